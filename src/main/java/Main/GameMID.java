/*
 * Keeps the MIDlet in a static field for other code; startApp builds the canvas, shows it and runs
 * its loop on its own thread.
 */
package Main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// The MIDlet the phone starts
public class GameMID extends MIDlet {
	static GameMID gm;
	MainCanvas mc;

	public GameMID() {
		gm = this;
	}
	protected void startApp() {
		// The null check stops a resume after pause from starting a second loop.
		if (mc == null) {
			mc = new MainCanvas();
			Display.getDisplay(this).setCurrent(mc);
			new Thread(mc).start();
		}
	}
	protected void pauseApp() {
	}
	protected void destroyApp(boolean unconditional) {
	}
}
