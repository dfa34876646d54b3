/*
 * Builds recoloured copies of a font strip image and draws strings from them. factory maps opaque
 * white pixels to a palette entry's first colour and other opaque pixels to its second. drawString
 * takes one of those copies by palette index.
 */
package project;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/** One cell a character from the space on, recoloured into one image a palette entry. */
public class FontClass {
    Image[] images;

    public static FontClass factory(String name, int[][] palette) throws IOException {
        Image sheet = Image.createImage(name);
        int w = sheet.getWidth(), h = sheet.getHeight();
        int[] rgb = new int[w * h];
        FontClass font = new FontClass();
        font.images = new Image[palette.length];
        for (int p = 0; p < palette.length; p++) {
            // Re-read on each pass, because the previous pass overwrote rgb in place.
            sheet.getRGB(rgb, 0, w, 0, 0, w, h);
            for (int i = 0; i < rgb.length; i++) {
                if ((rgb[i] >>> 24) != 0) {
                    rgb[i] = 0xff000000 | palette[p][(rgb[i] & 0xffffff) == 0xffffff ? 0 : 1];
                }
            }
            font.images[p] = Image.createRGBImage(rgb, w, h, true);
        }
        return font;
    }

    public void drawString(Graphics g, String s, int x, int y, int color) {
        Image image = images[color];
        // The strip holds 95 equal-width cells, one per printable ASCII character from space to
        // tilde.
        int cw = image.getWidth() / 95;
        for (int i = 0; i < s.length(); i++) {
            // Characters outside that range are not drawn but still advance x by one cell.
            int c = s.charAt(i) - ' ';
            if (c >= 0 && c < 95) {
                g.drawRegion(image, c * cw, 0, cw, image.getHeight(), Sprite.TRANS_NONE, x + i * cw, y, Graphics.TOP | Graphics.LEFT);
            }
        }
    }
}
