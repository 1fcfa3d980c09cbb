/*
 * Renders text from a bitmap font sheet, where each supported character maps to a charWidth by
 * charHeight cell and a backtick before certain letters picks an alternate glyph without taking
 * width. textOut word-wraps a string and hands each line to singleLineOut for drawing.
 * getPossibleShowedLength repeats the same wrapping without drawing to find how much text fits
 * above a given height. All width math uses a fixed advance of charWidth plus charsDist per
 * character.
 */
package com.synelia.misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class DrawFont {

  public final static int ALIGN_LEFT = 0;
  public final static int ALIGN_CENTER = 1;
  public final static int ALIGN_RIGHT = 2;

  private int charWidth, charHeight, charsPerSrcLine, charsDist;
  private Bitmap img;

  public DrawFont(Bitmap bmp, int width, int height, int spaceHorz) {
    charWidth = width;
    charHeight = height;
    charsDist = spaceHorz;
    img = bmp;
    // Glyph cells per sheet row; a 70-pixel sheet with width 7 holds 10.
    charsPerSrcLine = bmp.getWidth() / charWidth;
  }

  /**
   * Counts backticks, which are markers and are left out of the width math.
   */
  private int calcUniCodes(String str) {
    int num = 0;
    if (str.length() > 0) {
      for (int i = 0; i < str.length(); i++) {
        if (str.charAt(i) == '`') {
          num++;
        }
      }
    }
    return num;
  }

  private int singleLineOut(Canvas canvas, int baseX, int baseY, String str,
          int alignment) {
    int curX = baseX;
    boolean unicode = false;
    int uniCodes = calcUniCodes(str);
    // With advance 6 (width 7, spacing -1), "AB" is 12 pixels wide, so centring starts 6 pixels
    // left of baseX.
    int textW = (charWidth + charsDist) * (str.length() - uniCodes);
    if (alignment == ALIGN_CENTER) {
      curX -= 0.5 * textW;
    } else if (alignment == ALIGN_RIGHT) {
      curX -= textW;
    }
    if (str.length() > 0) {
      int curY = baseY;
      for (int i = 0; i < str.length(); i++) {
        char ch = str.charAt(i);
        // a backtick selects the accented glyph for the following letter
        if (ch == '`') {
          unicode = true;
          continue;
        }
        // Indices are one-based so that 0 can mean no glyph; characters with no glyph, spaces
        // included, draw nothing but still advance curX.
        int charIndex = 0;
        if (unicode == true && (ch == 'a' || ch == 'A')) {
          charIndex = 48;
        } else if (unicode == true && (ch == 'c' || ch == 'C')) {
          charIndex = 49;
        } else if (unicode == true && (ch == 'e' || ch == 'E')) {
          charIndex = 50;
        } else if (unicode == true && (ch == 'g' || ch == 'G')) {
          charIndex = 51;
        } else if (unicode == true && (ch == 'i' || ch == 'I')) {
          charIndex = 52;
        } else if (unicode == true && (ch == 'k' || ch == 'K')) {
          charIndex = 53;
        } else if (unicode == true && (ch == 'l' || ch == 'L')) {
          charIndex = 54;
        } else if (unicode == true && (ch == 'n' || ch == 'N')) {
          charIndex = 55;
        } else if (unicode == true && (ch == 's' || ch == 'S')) {
          charIndex = 56;
        } else if (unicode == true && (ch == 'z' || ch == 'Z')) {
          charIndex = 57;
        } else if (unicode == true && (ch == 'u' || ch == 'U')) {
          charIndex = 91;
        } else if (ch >= 1040 && ch <= 1071) {
          charIndex = ch - 1040 + 58;
        } else if (ch >= 1072 && ch <= 1103) {
          charIndex = ch - 1072 + 58;
        } else if (ch >= 'A' && ch <= 'Z') {
          charIndex = ch - 'A' + 1;
        } else if (ch >= 'a' && ch <= 'z') {
          charIndex = ch - 'a' + 1;
        } else if (ch >= '0' && ch <= '9') {
          charIndex = ch - '0' + 27;
        } else if (ch == '.') {
          charIndex = 37;
        } else if (ch == ',') {
          charIndex = 38;
        } else if (ch == '-') {
          charIndex = 39;
        } else if (ch == '!') {
          charIndex = 40;
        } else if (ch == ':') {
          charIndex = 41;
        } else if (ch == '/') {
          charIndex = 42;
        } else if (ch == ')') {
          charIndex = 43;
        } else if (ch == '(') {
          charIndex = 44;
        } else if (ch == '_') {
          charIndex = 45;
        } else if (ch == '"' || ch == '\'') {
          charIndex = 46;
        } else if (ch == '?') {
          charIndex = 47;
        } else if (ch == '%') {
          charIndex = 90;
        }
        if (charIndex > 0) {
          charIndex--;
          // After the decrement, 'C' (index 2) with 10 cells per row is read from column 2 of row
          // 0, so srcX is 2 * charWidth.
          int srcX = (charIndex % charsPerSrcLine) * charWidth;
          int srcY = (charIndex / charsPerSrcLine) * charHeight;
          canvas.drawBitmap(img, new Rect(srcX, srcY,
                  srcX + charWidth, srcY + charHeight),
                  new Rect(curX, curY, curX + charWidth, curY + charHeight), null);
        }
        // The marker applies to one character only, even one without an alternate glyph.
        unicode = false;
        curX += charWidth + charsDist;
      }
    }
    return textW - uniCodes;
  }

  public int getTextWidth(String str) {
    return (charWidth + charsDist) * (str.length() - calcUniCodes(str));
  }

  public void textOut(Canvas canvas, int baseX, int baseY, String str,
          int verticalSpace, int maxWidth, int alignment) {
    int lenStr = str.length();
    if (lenStr > 0) {
      String restStr = "";
      String sectionStr = "";
      int uniCodes = 0;
      for (int i = 0; i < str.length(); i++) {
        char ch = str.charAt(i);
        // Before each character, the line plus a space and the pending word are measured, and the
        // line is flushed first if they pass maxWidth; a maxWidth of zero or less turns wrapping
        // off. With advance 6 and maxWidth 30, "abc def" flushes "abc" just before 'f', because 3
        // + 1 + 2 characters make 36 pixels.
        if (maxWidth > 0 && restStr.length() > 0
                && (restStr.length() + (sectionStr.length() > 0 ? 1 : 0)
                + sectionStr.length() - uniCodes) * (charWidth + charsDist) > maxWidth) {
          singleLineOut(canvas, baseX, baseY, restStr, alignment);
          restStr = "";
          baseY += charHeight + verticalSpace;
          uniCodes = 0;
        }
        // A space commits the pending word, adding a separator only between words.
        if (ch == ' ') {
          if (!restStr.isEmpty()) {
            restStr += " ";
          }
          restStr += sectionStr;
          sectionStr = "";
        } else if (ch == '\n') {
          if (!restStr.isEmpty()) {
            restStr += " ";
          }
          restStr += sectionStr;
          sectionStr = "";
          // A newline forces the line out, however short it is.
          singleLineOut(canvas, baseX, baseY, restStr, alignment);
          baseY += charHeight + verticalSpace;
          restStr = "";
          uniCodes = 0;
        } else {
          if (ch == '`') {
            uniCodes++;
          }
          sectionStr += ch;
        }
      }
      if (!restStr.isEmpty()) {
        restStr += " ";
      }
      restStr += sectionStr;
      // What remains after the loop is drawn as the last line.
      singleLineOut(canvas, baseX, baseY, restStr, alignment);
    }
  }

  /**
   * Returns {top of the last line reached, index where showing should stop}; an empty string gives
   * {0, 0}, and a string that fits gives its full length.
   */
  public int[] getPossibleShowedLength(String str, int verticalSpace, int maxWidth,
          int bottomPosition) {
    int lenStr = str.length();
    int[] res = new int[2];
    if (lenStr > 0) {
      int baseY = 0;
      String restStr = "";
      String sectionStr = "";
      int uniCodes = 0;
      int curSpaceStop = 0;
      int curMaxStop = 0;
      for (int i = 0; i < str.length(); i++) {
        char ch = str.charAt(i);
        if (maxWidth > 0 && restStr.length() > 0
                && (restStr.length() + (sectionStr.length() > 0 ? 1 : 0)
                + sectionStr.length() - uniCodes) * (charWidth + charsDist) > maxWidth) {
          restStr = "";
          baseY += charHeight + verticalSpace;
          uniCodes = 0;
          // On a wrap, the stop moves to the latest space or newline, so the cut falls at a word
          // boundary.
          curMaxStop = curSpaceStop;
        }
        if (ch == ' ') {
          if (!restStr.isEmpty()) {
            restStr += " ";
          }
          restStr += sectionStr;
          sectionStr = "";
          curSpaceStop = i;
        } else if (ch == '\n') {
          if (!restStr.isEmpty()) {
            restStr += " ";
          }
          restStr += sectionStr;
          sectionStr = "";
          baseY += charHeight + verticalSpace;
          curSpaceStop = i;
          curMaxStop = i;
          restStr = "";
          uniCodes = 0;
        } else {
          if (ch == '`') {
            uniCodes++;
          }
          sectionStr += ch;
        }
        if (baseY + charHeight + verticalSpace >= bottomPosition) {
          res[0] = baseY;
          res[1] = curMaxStop;
          return res;
        }
      }
      res[0] = baseY;
      res[1] = str.length();
      return res;
    }
    res[0] = 0;
    res[1] = 0;
    return res;
  }

}
