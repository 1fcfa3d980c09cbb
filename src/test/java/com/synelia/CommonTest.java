/*
 * Checks the static helpers in Common with plain JUnit and no Android runtime: reading lines from
 * a stream, splitting text into integers, point-in-rectangle tests, integer and float distance,
 * and a linear array search.
 */
package com.synelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.synelia.misc.Common;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class CommonTest {

    @Test
    public void readStringReadsOneLineWithoutLineEnds() {
        // The input mixes a CRLF end, an LF end, a blank line and a last line with no end. The
        // expected values show that the carriage return is dropped along with the newline, that
        // the blank line reads as "", and that reading past the end also gives "".
        InputStream in = new ByteArrayInputStream("12 3\r\nff 0A\n\nlast".getBytes(StandardCharsets.US_ASCII));
        assertEquals("12 3", Common.readString(in));
        assertEquals("ff 0A", Common.readString(in));
        assertEquals("", Common.readString(in));
        assertEquals("last", Common.readString(in));
        assertEquals("", Common.readString(in));
    }

    @Test
    public void strToIntArrSplitsOnRunsOfSpacesInTheGivenBase() {
        assertArrayEquals(new int[] {1, 2, 30}, Common.strToIntArr("1  2 30"));
        assertArrayEquals(new int[] {7, -4}, Common.strToIntArr("  7 -4  "));
        assertArrayEquals(new int[0], Common.strToIntArr(""));
        // In base 16, "ff" is 255, "0A" is 10 and "10" is 16. The one-argument form reads decimal,
        // so "30" above is thirty.
        assertArrayEquals(new int[] {255, 10, 16}, Common.strToIntArr("ff 0A 10", 16));
    }

    @Test
    public void pointCollisionDistanceAndArraySearch() {
        assertTrue(Common.checkPointCollision(5, 5, 0, 0, 10, 10));
        // Points on the rectangle's edges count as outside: x 0, x 10 and y 10 all give false, as
        // does a point above the rectangle.
        assertFalse(Common.checkPointCollision(0, 5, 0, 0, 10, 10));
        assertFalse(Common.checkPointCollision(10, 5, 0, 0, 10, 10));
        assertFalse(Common.checkPointCollision(5, 10, 0, 0, 10, 10));
        assertFalse(Common.checkPointCollision(5, -1, 0, 0, 10, 10));

        // A 3-4 triangle gives exactly 5. For (-7, 7) the distance is about 9.899 and the int form
        // returns 9, so the fraction is dropped, not rounded.
        assertEquals(5, Common.distance(1, 1, 4, 5));
        assertEquals(9, Common.distance(0, 0, -7, 7));
        assertEquals(Math.sqrt(2), Common.distance(0f, 0f, 1f, 1f), 1e-6);

        // With a duplicate 8, the first index (1) is returned. A missing value or an empty array
        // gives -1.
        assertEquals(1, Common.findArrayValue(new int[] {4, 8, 8}, 8));
        assertEquals(-1, Common.findArrayValue(new int[] {4, 8}, 5));
        assertEquals(-1, Common.findArrayValue(new int[0], 0));
    }
}
