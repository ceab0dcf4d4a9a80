/*
 * Single menu resource ID, exposed as a mutable static int field.
 */
package com.elderex.address.search;

public final class R$menu {
  public static int address_close = 2131689472;
}
