/*
 * Exposes one static int resource identifier as a mutable field.
 */
package androidx.recyclerview;

public final class R$id {
  public static int item_touch_helper_previous_elevation = 2131362736;
}
