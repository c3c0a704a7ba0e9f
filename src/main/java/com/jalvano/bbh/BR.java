/*
 * Holds the one binding variable id, `_all`, set to zero.
 */
package com.jalvano.bbh;

public class BR {
  public static final int _all = 0;
}
