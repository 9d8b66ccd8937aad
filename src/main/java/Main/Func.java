package Main;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Helpers shared by the menu
public class Func {
	static Random random = new Random();

	// Loads an image from the resources
	static Image crtImg(String path) {
		try {
			return Image.createImage(path);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	// A random int from min to max, both included
	static int getRandom(int min, int max) {
		// max must not be below min, or nextInt gets a bound of zero or less and throws. Example:
		// getRandom(3, 5) is 3 + nextInt(3), so 3, 4 or 5.
		return min + random.nextInt(max - min + 1);
	}
	static void slp(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}
	// Light text with a dark outline
	static void drawOutLineString(String str, int x, int y, int anchor, Graphics g) {
		// The black copies go one pixel left, right, up and down first, so the white text drawn
		// last sits on top of them.
		g.setColor(0x000000);
		g.drawString(str, x - 1, y, anchor);
		g.drawString(str, x + 1, y, anchor);
		g.drawString(str, x, y - 1, anchor);
		g.drawString(str, x, y + 1, anchor);
		g.setColor(0xffffff);
		g.drawString(str, x, y, anchor);
	}
	// Wraps text into lines no wider than width, breaking at sep; a word wider than width is
	// broken by characters
	static Vector getSubsection(String text, Font font, int width, String sep) {
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		// Uses <= so the word after the last separator is still taken: end becomes text.length(),
		// then start passes it and the loop stops.
		while (start <= text.length()) {
			int end = text.indexOf(sep, start);
			if (end < 0)
				end = text.length();
			String word = text.substring(start, end);
			start = end + sep.length();
			String joined = line.length() == 0 ? word : line + sep + word;
			if (font.stringWidth(joined) <= width) {
				line = joined;
				continue;
			}
			// The word does not fit after the current line, so that line is finished first.
			if (line.length() > 0)
				lines.addElement(line);
			line = "";
			for (int i = 0; i < word.length(); i++) {
				// Only breaks when the line already has a character. A single character wider than
				// width still gets a line of its own, so the loop always moves on.
				if (font.stringWidth(line + word.charAt(i)) > width && line.length() > 0) {
					lines.addElement(line);
					line = "";
				}
				line += word.charAt(i);
			}
		}
		if (line.length() > 0)
			lines.addElement(line);
		return lines;
	}
}
