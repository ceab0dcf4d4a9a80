/*
 * Exposes one static int attribute resource identifier as a mutable field.
 */
package androidx.recyclerview;

public final class R$attr {
  public static int recyclerViewStyle = 2130969712;
}
