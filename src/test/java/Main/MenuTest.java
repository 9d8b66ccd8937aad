/*
 * Starts the MIDlet once in a headless MicroEmulator, then drives the menu through key, pointer
 * and Logic calls and checks the states and values that follow. Tests run in name order. test1 and
 * test2 use the live canvas while its thread moves from the logos to the sound prompt. The later
 * tests build fresh canvases with canvas(), whose menus share the static store Menu.rms.
 */
package Main;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStoreNotOpenException;

import org.microemu.MIDletBridge;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Runs the MIDlet in a headless MicroEmulator and presses the phone's keys
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
	@BeforeClass
	public static void startPhone() {
		// GameMID's constructor sets gm, so the emulator is started only once per test run.
		if (GameMID.gm == null)
			new Thread() {
				public void run() {
					org.microemu.app.Headless.main(new String[] { "--usesystemclassloader", "Main.GameMID" });
				}
			}.start();
		// Polls for up to 100 × 50 ms = 5 s until the display shows the canvas.
		for (int i = 0; i < 100 && live() == null; i++)
			Func.slp(50);
	}
	static MainCanvas live() {
		return GameMID.gm == null ? null : (MainCanvas) Display.getDisplay(GameMID.gm).getCurrent();
	}
	// A new canvas and menu, as the MIDlet builds them, on the given menu screen
	static MainCanvas canvas(int status) {
		// This canvas is neither shown nor given a thread, so its state changes only on the test's
		// own calls.
		MainCanvas mc = new MainCanvas();
		mc.menu.status = status;
		return mc;
	}
	static void waitFor(MainCanvas mc, int status, int ms) {
		// Checks in 20 ms steps, so ms is only an upper bound; the assert fails if the state is
		// never reached.
		for (int t = 0; t < ms && mc.status != status; t += 20)
			Func.slp(20);
		assertEquals(status, mc.status);
	}
	static int waitForMenu(Menu m, int status, int ms) {
		for (int t = 0; t < ms && m.status != status; t += 20)
			Func.slp(20);
		return m.status;
	}

	@Test
	public void test1StartShowsLogosThenSoundPrompt() {
		Menu m = live().menu;
		// The live canvas begins on the first logo, and its 60 ms frames move it on within the 8 s
		// waits.
		assertEquals(m.Logo1, m.status);
		assertEquals(m.Logo2, waitForMenu(m, m.Logo2, 8000));
		assertNull(m.logo1);
		assertEquals(m.Sound, waitForMenu(m, m.Sound, 8000));
	}

	@Test
	public void test2SoundPrompt() {
		MainCanvas mc = live();
		// By now the live canvas sits at the sound prompt, where the right soft key means play
		// without sound.
		mc.keyPressed(Menu.SOFT_R);
		assertEquals(0, mc.menu.Vol);
		assertEquals(mc.menu.MainMenu, mc.menu.status);
		mc = canvas(mc.menu.Sound);
		mc.keyPressed(Menu.SOFT_L);
		assertEquals(3, mc.menu.Vol);
		assertEquals(mc.menu.MainMenu, mc.menu.status);
	}

	@Test
	public void test3MainMenu() {
		MainCanvas mc = canvas(0);
		Menu m = mc.menu;
		// With labels 1 to 5, RIGHT from 5 wraps to 1 and LEFT wraps back to 5.
		m.menuId = 5;
		mc.keyPressed(Menu.KEY_RIGHT);
		assertEquals(1, m.menuId);
		mc.keyPressed(Menu.KEY_LEFT);
		assertEquals(5, m.menuId);
		mc.pointerPressed(188, 260);// the right arrow
		assertEquals(1, m.menuId);
		mc.keyPressed(Menu.KEY_FIRE);
		assertEquals(m.Mode, m.status);
	}

	@Test
	public void test4StageGrid() {
		MainCanvas mc = canvas(6);
		Menu m = mc.menu;
		// Trace on a 3x3 grid of cells 0 to 8, starting at 0: LEFT wraps 0 to 2, UP wraps 0 to 6,
		// DOWN from 7 wraps to 1.
		int[] keys = { Menu.KEY_LEFT, Menu.KEY_RIGHT, Menu.KEY_UP, Menu.KEY_DOWN, Menu.KEY_RIGHT, Menu.KEY_RIGHT, Menu.KEY_DOWN, Menu.KEY_DOWN, Menu.KEY_LEFT, Menu.KEY_DOWN, Menu.KEY_UP, Menu.KEY_UP };
		int[] want = { 2, 0, 6, 0, 1, 2, 5, 8, 7, 1, 7, 4 };
		for (int i = 0; i < keys.length; i++) {
			mc.keyPressed(keys[i]);
			assertEquals("key " + i, want[i], m.modeselect);
		}
		// DOWN from 8 reaches cell 11 under the grid, LEFT there does nothing, and DOWN from 11
		// returns to 2. Fire on 2 starts stage 3.
		m.modeselect = 8;
		mc.keyPressed(Menu.KEY_DOWN);
		assertEquals(11, m.modeselect);
		mc.keyPressed(Menu.KEY_LEFT);
		assertEquals(11, m.modeselect);
		mc.keyPressed(Menu.KEY_DOWN);
		assertEquals(2, m.modeselect);
		mc.keyPressed(Menu.KEY_FIRE);
		assertEquals(3, m.stagenum);
		assertFalse(m.xunhuan);
		assertEquals(MainCanvas.START, mc.status);
		// The thread runs the START branch, which releases the menu's art and starts the music
		// before switching to GAME.
		new Thread(mc).start();
		waitFor(mc, MainCanvas.GAME, 2000);
		assertNull(m.mainback);
		assertNotNull(mc.music);

		mc = canvas(6);
		m = mc.menu;
		// A preset stage 5 shows that cell 11 restarts from stage 1 in the endless run.
		m.stagenum = 5;
		m.modeselect = 11;
		mc.keyPressed(Menu.KEY_FIRE);
		assertEquals(1, m.stagenum);
		assertTrue(m.xunhuan);
		assertEquals(MainCanvas.START, mc.status);

		mc = canvas(6);
		m = mc.menu;
		mc.pointerPressed(175, 225);// the extra cell
		assertTrue(m.fv);
		assertEquals(MainCanvas.MENU, mc.status);
		mc.keyPressed(Menu.KEY_FIRE);
		assertEquals(MainCanvas.MENU, mc.status);// nothing starts under the picture
		// The first right soft key only hides the picture; the second leaves the grid.
		mc.keyPressed(Menu.SOFT_R);
		assertFalse(m.fv);
		assertEquals(m.Mode, m.status);
		mc.keyPressed(Menu.SOFT_R);
		assertEquals(m.MainMenu, m.status);
	}

	@Test
	public void test5Volume() {
		MainCanvas mc = canvas(0);
		Menu m = mc.menu;
		m.menuId = 2;
		mc.keyPressed(Menu.KEY_FIRE);
		assertEquals(m.Music, m.status);
		// Four lefts from 3 stop at 0, and seven rights stop at 6.
		for (int i = 0; i < 4; i++)
			mc.keyPressed(Menu.KEY_LEFT);
		assertEquals(0, m.Vol);
		for (int i = 0; i < 7; i++)
			mc.keyPressed(Menu.KEY_RIGHT);
		assertEquals(6, m.Vol);
		mc.keyPressed(Menu.SOFT_L);
		assertEquals(m.MainMenu, m.status);

		// from the game
		final int[] level = { -1 };
		// Plays the part of a running game: the art is freed as START frees it, and a recording
		// control stands in for the player's volume.
		mc.status = MainCanvas.GAME;
		m.releaseRes();
		mc.music = new VolumeControl() {
			public int setLevel(int l) {
				return level[0] = l;
			}
			public int getLevel() {
				return level[0];
			}
			public void setMute(boolean b) {
			}
			public boolean isMuted() {
				return false;
			}
		};
		mc.keyPressed(Canvas.KEY_NUM2);
		assertEquals(m.Music, m.status);
		mc.keyPressed(Menu.KEY_LEFT);
		// One LEFT from 6 gives level 5, sent as 5 * 100 / 6 = 83.
		assertEquals(5 * 100 / 6, level[0]);
		mc.keyPressed(Menu.SOFT_L);
		assertEquals(MainCanvas.GAME, mc.status);
	}

	@Test
	public void test6AboutAndHelp() {
		MainCanvas mc = canvas(0);
		Menu m = mc.menu;
		m.menuId = 3;
		mc.keyPressed(Menu.KEY_FIRE);
		assertEquals(m.About, m.status);
		assertTrue(m.lines.size() > 1);
		mc.keyPressed(Menu.SOFT_R);
		m.menuId = 4;
		mc.keyPressed(Menu.KEY_FIRE);
		assertEquals(m.Help, m.status);
		Font f = Menu.f;
		for (int i = 0; i < m.lines.size(); i++)
			assertTrue(f.stringWidth((String) m.lines.elementAt(i)) <= m.textW);
		for (int i = 0; i < 10; i++)
			m.lines.addElement("more");// a text longer than the screen
		// Lines sit 4/5 of a font height apart. With a 15-pixel font and 30 lines, end = 29 * 12 +
		// 15 - 220 = 143.
		int end = (m.lines.size() - 1) * (f.getHeight() * 4 / 5) + f.getHeight() - m.textH;// last line's bottom
		assertTrue(end > 0);
		m.Logic(GameCanvas.DOWN_PRESSED);
		// One frame with the key held moves the text by stringRate.
		assertEquals(m.stringRate, m.stringYOff);
		for (int i = 0; i < 1000; i++)
			m.Logic(GameCanvas.DOWN_PRESSED);
		assertEquals(end, m.stringYOff);
		for (int i = 0; i < 1000; i++)
			m.Logic(GameCanvas.UP_PRESSED);
		assertEquals(0, m.stringYOff);
		// Dragging 50 pixels upward scrolls the text down by 50.
		mc.pointerPressed(120, 200);
		mc.pointerDragged(120, 150);
		assertEquals(50, m.stringYOff);
		// Once the pointer is released, drags are ignored until the next press.
		mc.pointerReleased(120, 150);
		mc.pointerDragged(120, 100);
		assertEquals(50, m.stringYOff);
		mc.pointerPressed(120, 200);
		mc.pointerDragged(120, -5000);
		assertEquals(end, m.stringYOff);
		mc.keyPressed(Menu.SOFT_R);
		assertEquals(m.MainMenu, m.status);
	}

	@Test
	public void test7ScoresAndLock() {
		MainCanvas mc = canvas(0);
		Menu m = mc.menu;
		m.scores[4] = 357;
		// saveScores must close the store again, so the read that follows throws
		// RecordStoreNotOpenException.
		m.saveScores(4);
		try {
			Menu.rms.rs.getNumRecords();
			fail("store left open");
		} catch (RecordStoreNotOpenException e) {
		}
		m.lock = 12;
		m.savelock();
		// A new Menu reads the scores and the lock back from the store.
		Menu again = new Menu(mc);
		assertEquals(357, again.scores[4]);
		assertEquals(0, again.scores[3]);
		assertEquals(12, again.lock);
		m.lock = 5;
		m.savelock();
		// Saving 5 after 12 reads back as 9.
		assertEquals(9, new Menu(mc).lock);
	}

	@Test
	public void test8RecordStore() {
		// A store apart from the menu's, expected to start empty.
		GameRMS r = new GameRMS("test");
		r.rs = r.OpenRMS();
		assertFalse(r.isHaveRMS());
		for (int i = 0; i < 10; i++)
			r.addInt(0);
		// Record ids start at 1, so id 3 is the third of the ten records.
		r.setInt(-70000, 3);
		r.closeRMS();
		r.rs = r.OpenRMS();
		assertTrue(r.isHaveRMS());
		assertEquals(0, r.ReadInt(1));
		assertEquals(-70000, r.ReadInt(3));
		// ReadInt catches the failed lookup and gives 0.
		assertEquals(0, r.ReadInt(11));// no such record
		r.closeRMS();
	}

	@Test
	public void test8Subsection() {
		Font f = Menu.f;
		// The width fits "aa bb" exactly, so "cc" starts a second line.
		Vector v = Func.getSubsection("aa bb cc", f, f.stringWidth("aa bb"), " ");
		assertEquals(2, v.size());
		assertEquals("aa bb", v.elementAt(0));
		assertEquals("cc", v.elementAt(1));
		// "abcdefgh" is wider than the width, so it is split by characters into pieces that join
		// back into the word.
		v = Func.getSubsection("x abcdefgh", f, f.stringWidth("abc"), " ");
		assertEquals("x", v.elementAt(0));
		String joined = "";
		for (int i = 1; i < v.size(); i++) {
			assertTrue(f.stringWidth((String) v.elementAt(i)) <= f.stringWidth("abc"));
			joined += v.elementAt(i);
		}
		assertEquals("abcdefgh", joined);
	}

	@Test
	public void test9Exit() {
		MainCanvas mc = canvas(5);
		mc.keyPressed(Menu.SOFT_R);
		assertEquals(mc.menu.MainMenu, mc.menu.status);
		mc.menu.status = mc.menu.Exit;
		assertNotNull(MIDletBridge.getMIDletContext(GameMID.gm));
		// The left soft key on the exit screen ends the live MIDlet, and the emulator then drops
		// its context.
		mc.keyPressed(Menu.SOFT_L);
		assertNull(MIDletBridge.getMIDletContext(GameMID.gm));// ended
	}
}
