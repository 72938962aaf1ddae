/*
 * Converts between boolean and int flags: true is 1, and any nonzero int is true.
 */
package com.jalnetor.yura.commons.util;

public class BoolInts {

  public static int toInt(boolean b) {
    return b ? 1 : 0;
  }

  public static boolean toBoolean(int i) {
    return i != 0;
  }
}
