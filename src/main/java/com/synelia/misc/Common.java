/*
 * Static helpers for random numbers, array search, parsing of space-separated numbers, distances,
 * one-line stream reading, colour blending and rectangle hit tests.
 */
package com.synelia.misc;

import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class Common {

  private static Random rand = new Random();

  public static int randomInt() {
    return Math.abs(rand.nextInt());
  }

  public static int randomNum(int maxNum) {
    // Splits the range into buckets of Integer.MAX_VALUE / maxNum, for example 214748364 for
    // maxNum 10; maxNum must be positive, since zero throws ArithmeticException.
    return randomInt() / (Integer.MAX_VALUE / maxNum);
  }

  /**
   * Returns the first matching index, or -1 when val is absent or arr is empty.
   */
  public static int findArrayValue(int[] arr, int val) {
    int count = arr.length;
    int res = -1;
    for (int i = 0; i < count; i++) {
      if (arr[i] == val) {
        res = i;
        break;
      }
    }
    return res;
  }

  /**
   * The first pass counts tokens separated by runs of spaces to size the array, and the second
   * parses each token in the given radix. In base 16, "1  2 ff" gives [1, 2, 255], and a blank
   * string gives an empty array.
   */
  public static int[] strToIntArr(String str, int base) {
    int count = 0;
    boolean wasItem = false;
    for (int i = 0; i < str.length(); i++) {
      char ch = str.charAt(i);
      if (wasItem == true && ch == ' ') {
        wasItem = false;
        count++;
      } else if (ch != ' ') {
        wasItem = true;
      }
    }
    if (wasItem) {
      count++;
    }
    int[] res = new int[count];

    int currIndex = 0;
    String strNum = "";
    wasItem = false;
    for (int i = 0; i < str.length(); i++) {
      char ch = str.charAt(i);
      if (wasItem == true && ch == ' ') {
        wasItem = false;
        res[currIndex++] = Integer.parseInt(strNum, base);
        strNum = "";
      } else if (ch != ' ') {
        wasItem = true;
        strNum += ch;
      }
    }
    if (wasItem) {
      res[currIndex++] = Integer.parseInt(strNum, base);
    }
    return res;
  }

  public static int[] strToIntArr(String str) {
    return strToIntArr(str, 10);
  }

  public static byte[] strToByteArr(String str) {
    byte[] res = new byte[str.length()];
    for (int i = 0; i < str.length(); i++) {
      // Each char becomes its offset from '0', so "305" gives {3, 0, 5}.
      res[i] = (byte) (str.charAt(i) - '0');
    }
    return res;
  }

  public static int distance(int x1, int y1, int x2, int y2) {
    int xx = x1 - x2;
    int yy = y1 - y2;
    return (int) Math.sqrt(xx * xx + yy * yy);
  }

  public static float distance(float x1, float y1, float x2, float y2) {
    float xx = x1 - x2;
    float yy = y1 - y2;
    return (float) Math.sqrt(xx * xx + yy * yy);
  }

  /**
   * Reads one line, skipping '\r' and stopping at '\n' or end of stream; an IOException ends the
   * read and returns what was gathered.
   */
  public static String readString(InputStream is) {
    String res = "";
    char ch;
    try {
      while ((ch = (char) is.read()) != (char) -1) {
        if (ch == '\r') {
          continue;
        }
        if (ch == '\n') {
          break;
        }
        res += ch;
      }
    } catch (IOException e) {
    }
    return res;
  }

  public static int mixColors(int color1, int color2, float percent1) {
    float percent2 = 1 - percent1;
    int r = (int) (Color.red(color1) * percent1 + Color.red(color2) * percent2);
    int g = (int) (Color.green(color1) * percent1 + Color.green(color2) * percent2);
    int b = (int) (Color.blue(color1) * percent1 + Color.blue(color2) * percent2);
    // Alpha is dropped; with percent1 0.25, red 200 mixed with red 0 gives 50.
    return Color.rgb(r, g, b);
  }

  public static boolean checkBoxCollision(int x1, int y1, int w1, int h1, int x2,
      int y2, int w2, int h2) {
    // Edges that only touch, such as x1 + w1 == x2, do not count as overlap.
    if (x1 + w1 > x2 && x1 < x2 + w2 && y1 + h1 > y2 && y1 < y2 + h2) {
      return true;
    }
    return false;
  }

  public static boolean checkPointCollision(int px, int py, int x2, int y2,
      int w2, int h2) {
    // Points on the border count as outside.
    if (px > x2 && px < x2 + w2 && py > y2 && py < y2 + h2) {
      return true;
    }
    return false;
  }

}
