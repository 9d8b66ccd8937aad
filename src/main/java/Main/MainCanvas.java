package Main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

// The game's canvas: runs the menu, then the game
public class MainCanvas extends GameCanvas implements Runnable {
	static final int MENU = 0;
	static final int GAME = 2;
	/**
	 * Held for one frame only: run frees the menu's resources, starts the music, then switches to
	 * GAME.
	 */
	static final int START = 12;// a stage was chosen in the menu
	int status = MENU;
	VolumeControl music;
	Menu menu;

	MainCanvas() {
		// With false, key events still reach keyPressed, while run also polls getKeyStates.
		super(false);
		setFullScreenMode(true);
		menu = new Menu(this);
		menu.status = menu.Logo1;
	}
	public void run() {
		while (true) {
			Graphics g = getGraphics();
			switch (status) {
			case MENU:
				menu.Logic(getKeyStates());
				menu.drawBack(g);
				menu.drawOther(g);
				menu.drawSoftkey(g);
				break;
			case START:
				menu.releaseRes();
				playMusic();
				status = GAME;
				break;
			case GAME:
				drawGame(g);
				break;
			}
			flushGraphics();
			// About 60 ms per frame, so at most around 16 frames a second.
			Func.slp(60);
		}
	}
	// Loops /music.mid at the menu's volume
	void playMusic() {
		try {
			Player player = Manager.createPlayer(getClass().getResourceAsStream("/music.mid"), "audio/midi");
			// -1 loops the tune forever.
			player.setLoopCount(-1);
			// The player must be realized before getControl can hand out its VolumeControl.
			player.realize();
			music = (VolumeControl) player.getControl("VolumeControl");
			// Scales the menu's level to 0..100. Example: Vol 5 of maxVol 6 gives 500 / 6 = 83.
			music.setLevel(menu.Vol * 100 / menu.maxVol);
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// Stand-in for the game, which is not part of this code: shows the stage it was handed
	void drawGame(Graphics g) {
		g.setClip(0, 0, Set.width, Set.height);
		g.setColor(0x204060);
		g.fillRect(0, 0, Set.width, Set.height);
		g.setFont(Menu.f);
		Func.drawOutLineString((menu.xunhuan ? "Endless run, stage " : "Stage ") + menu.stagenum, 20, 100, 0, g);
		Func.drawOutLineString("2 volume, 3 about, 4 help", 20, 130, 0, g);
	}
	protected void keyPressed(int keyCode) {
		if (status == MENU) {
			menu.menuKey(keyCode);
		} else if (status == GAME && keyCode >= KEY_NUM2 && keyCode <= KEY_NUM4) {
			// The game's pause screens are the menu's volume (2), about (3) and help (4),
			// opened as the main menu opens them
			menu.status = menu.MainMenu;
			// KEY_NUM0 to KEY_NUM9 are consecutive, so 2, 3 and 4 become menuId 2, 3 and 4.
			menu.menuId = keyCode - KEY_NUM0;
			menu.menuKey(Menu.KEY_FIRE);
			// From here run draws and drives the menu until it leaves that screen.
			status = MENU;
		}
	}
	protected void pointerPressed(int x, int y) {
		if (status == MENU)
			menu.pointerPressed(x, y);
	}
	protected void pointerDragged(int x, int y) {
		if (status == MENU)
			menu.pointerDragged(x, y);
	}
	protected void pointerReleased(int x, int y) {
		if (status == MENU)
			menu.pointerReleased(x, y);
	}
}
