package Main;

// The screen this build is laid out for
public class Set {
	/**
	 * Fixed sizes, not read from the device. Layout values and tap positions assume 240 by 320.
	 */
	static final int width = 240;
	static final int height = 320;
}
