/*
 * Holds the two texts that the menu wraps into lines and scrolls on its about and help screens.
 */
package Main;

// The texts of the about and help screens
public class SetLanguage {
	String aboutStr = "Nine stages to clear one after another, and an endless run that starts again from stage 1 and goes on. "
			+ "The best score of each stage is kept on the phone and shown on the stage grid.";
	/**
	 * These bindings are the ones MenuTest checks. For example, the right soft key on the sound
	 * prompt sets volume 0, and 2, 3 and 4 in the game open the volume, about and help screens.
	 */
	String helpStr = "SOUND: left soft key or fire plays with sound, right soft key plays without it; or tap the lower corners. "
			+ "MAIN MENU: left and right, or 4 and 6, slide through the labels; fire or 5 opens the one shown. Tap an arrow to slide, the label to open it. "
			+ "STAGES: the arrows move the frame across the grid and down to the cell under it; fire starts the framed stage, or the endless run on the cell under the grid. "
			+ "A tap on a stage starts it, a tap on the cell under the grid shows the full picture; the right soft key hides the picture, then goes back to the main menu. "
			+ "VOLUME: left and right, or 4 and 6, set the level; the left soft key, fire or 5 goes back. Tap the arrows or the soft key too. "
			+ "ABOUT AND HELP: hold up or down, or drag, to scroll the text; the right soft key goes back. "
			+ "EXIT: the left soft key quits the game, the right one goes back to the main menu. "
			+ "IN THE GAME: 2 opens the volume, 3 about and 4 this help; their soft keys go back to the game.";
}
