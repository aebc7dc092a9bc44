/*
 * Holds the integer ids by which data binding names variables: _all covers every variable, and
 * page covers the one called page.
 */
package com.garbevo.langjing;

/**
 * Data-binding variable ids of the app module.
 */
public class BR {
  public static final int _all = 0;

  public static final int page = 1;
}
