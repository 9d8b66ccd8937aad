package Main;

import javax.microedition.lcdui.Font;

// Layout values for the 240x320 screen and the art's sizes
public class SetValues {
	/**
	 * Pixels per frame. One Logic call with up or down held moves the text by this much.
	 */
	static int stringRate = 3;// scroll step of about and help
	/**
	 * Width and height of the about and help text area. The height also sets where scrolling
	 * stops.
	 */
	static int textW = 200;
	static int textH = 220;
	static int textX = 0;
	static int textY = 0;
	static Font f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	static int LogoCol = 8;
	static int LogoRow = 5;
	static int menuStrY = 250;// main menu labels, under the eye and the spider
	static int eyeOffY = -30;
	static int menuExitOffY = 0;// titles
	static int modeOffY = -10;// puts the stage grid where pointerPressed taps it
	static int modeLastOneOffY = 0;
	static int modekuangOffX = 0;
	static int modekuangOffY = 1;
	static int ultimateOffX = -4;
	static int ultimateOffY = 4;
}
