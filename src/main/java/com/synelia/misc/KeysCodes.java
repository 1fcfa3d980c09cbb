/*
 * Integer ids for four input keys, numbered zero through three.
 */
package com.synelia.misc;

public class KeysCodes {

  public final static int KEY_LEFT = 0;
  public final static int KEY_RIGHT = 1;
  public final static int KEY_A = 2;
  public final static int KEY_B = 3;

}
