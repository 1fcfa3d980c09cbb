/*
 * Checks DrawFont's text layout through a recording Canvas instead of real glyph images. Each
 * glyph blit is turned back into a character at a text row and column, so the expected strings
 * show wrapping, line spacing and alignment. textOut results are compared with
 * getPossibleShowedLength and getTextWidth on the same text.
 */
package com.synelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.synelia.misc.DrawFont;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class DrawFontTest {

    /**
     * Glyph cells are 10 by 12 pixels, ten to a row in the font bitmap. Its ten rows give 100
     * cells.
     */
    private static final int W = 10, H = 12, PER_ROW = 10;

    private final DrawFont font = new DrawFont(Bitmap.createBitmap(W * PER_ROW, H * 10, Bitmap.Config.ARGB_8888), W, H, 0);

    /** Records each glyph cell; letters a-z read back as themselves, any other glyph as '#'. */
    private static class Page extends Canvas {
        final Map<Integer, StringBuilder> lines = new TreeMap<>();
        int firstX = Integer.MAX_VALUE;

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            // Turns the source rectangle into a 1-based cell number. For example, left 0 and top 0
            // give 1, which reads as 'a'; left 20 and top 12 give 1 * 10 + 2 + 1 = 13, which reads
            // as 'm'.
            int glyph = src.top / H * PER_ROW + src.left / W + 1;
            StringBuilder line = lines.computeIfAbsent(dst.top, y -> new StringBuilder());
            // Pads with spaces up to column dst.left / W, so a space in the text shows as a gap.
            // For example, dst.left 30 puts the glyph after three characters.
            while (line.length() < dst.left / W) {
                line.append(' ');
            }
            line.append(glyph <= 26 ? (char) ('a' + glyph - 1) : '#');
            firstX = Math.min(firstX, dst.left);
        }

        @Override
        public String toString() {
            StringJoiner out = new StringJoiner("|");
            lines.forEach((y, text) -> out.add(y + ":" + text));
            return out.toString();
        }
    }

    private String layout(String text, int verticalSpace, int maxWidth) {
        Page page = new Page();
        font.textOut(page, 0, 0, text, verticalSpace, maxWidth, DrawFont.ALIGN_LEFT);
        return page.toString();
    }

    @Test
    public void linesWrapAtSpacesWithinTheWidth() {
        // The width of 50 holds exactly five cells, so "ab cd" fits and "ef" wraps to y 12. A max
        // width of 0 turns wrapping off.
        assertEquals("0:ab cd|12:ef", layout("ab cd ef", 0, 5 * W));
        assertEquals("0:ab cd ef", layout("ab cd ef", 0, 0));

        // The second value counts text characters, here 11 for "ab cd ef gh", so the height limit
        // of 30 leaves "ij" out.
        assertArrayEquals(new int[] {24, 11}, font.getPossibleShowedLength("ab cd ef gh ij", 0, 5 * W, 30));
    }

    @Test
    public void wordWiderThanTheWidthTakesOneLine() {
        // The eight-letter word is wider than 50, but it is not split; it gets a line to itself.
        assertEquals("0:ab|12:abcdefgh|24:cd", layout("ab abcdefgh cd", 0, 5 * W));
        assertArrayEquals(new int[] {24, 14}, font.getPossibleShowedLength("ab abcdefgh cd", 0, 5 * W, 100));
    }

    @Test
    public void newlineStartsALineBelowWithTheVerticalSpace() {
        // Both newlines and wraps move down by H plus the vertical space, 12 + 3 = 15.
        assertEquals("0:ab|15:cd ef|30:gh", layout("ab\ncd ef gh", 3, 5 * W));
        // All 8 characters are counted with a limit of 100. With 40, the count stops at 5,
        // "ab\ncd".
        assertArrayEquals(new int[] {30, 8}, font.getPossibleShowedLength("ab\ncd\nef", 3, 0, 100));
        assertArrayEquals(new int[] {30, 5}, font.getPossibleShowedLength("ab\ncd\nef", 3, 0, 40));
    }

    @Test
    public void backticksMarkAccentsAndTakeNoWidth() {
        // "`e`s" draws two glyphs outside the a-z cells, which read as '#'. The backticks take no
        // width, so "ab ##" still fits in 50. The count of 10 includes the backticks.
        assertEquals("0:ab ##|12:cd", layout("ab `e`s cd", 0, 5 * W));
        assertArrayEquals(new int[] {12, 10}, font.getPossibleShowedLength("ab `e`s cd", 0, 5 * W, 100));

        Page page = new Page();
        // "`a`c" is two glyphs wide (20 pixels), so centring at x 100 puts the first glyph at 90.
        font.textOut(page, 100, 0, "`a`c", 0, 0, DrawFont.ALIGN_CENTER);
        assertEquals(100 - W, page.firstX);
        assertEquals(2 * W, font.getTextWidth("`a`c"));
    }
}
