/*
 * Mutable holder for an integer screen position plus a scale factor.
 */
package com.synelia.misc;

public class CanvasPositions {
  public int x, y;
  public float scale;
}
