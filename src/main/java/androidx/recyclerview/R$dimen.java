/*
 * Exposes six static int dimension resource identifiers. The fields are not final, so they are not
 * compile-time constants and are read from the class at runtime rather than inlined.
 */
package androidx.recyclerview;

public final class R$dimen {
  public static int fastscroll_default_thickness = 2131165416;
  
  public static int fastscroll_margin = 2131165417;
  
  public static int fastscroll_minimum_range = 2131165418;
  
  public static int item_touch_helper_max_drag_scroll_per_frame = 2131165437;
  
  public static int item_touch_helper_swipe_escape_max_velocity = 2131165438;
  
  public static int item_touch_helper_swipe_escape_velocity = 2131165439;
}
