/*
 * Pairs a twelve-entry array of attribute resource identifiers with index fields that give each
 * attribute's position in that array. For example, RecyclerView_layoutManager = 8 selects the
 * ninth entry of RecyclerView.
 */
package androidx.recyclerview;

public final class R$styleable {
  public static int RecyclerView_android_clipToPadding;
  
  public static int RecyclerView_android_descendantFocusability;
  
  public static int RecyclerView_android_orientation = 0;
  
  public static int RecyclerView_fastScrollEnabled = 3;
  
  public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
  
  public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
  
  public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
  
  public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
  
  public static int RecyclerView_layoutManager = 8;
  
  public static int RecyclerView_reverseLayout = 9;
  
  public static int RecyclerView_spanCount = 10;
  
  public static int RecyclerView_stackFromEnd = 11;
  
  public static int[] RecyclerView = new int[] { 
      16842948, 16842987, 16842993, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969329, 2130969724, 
      2130969838, 2130969853 };
  
  static {
    // These two indices are set in the static initializer rather than at declaration, but they
    // hold 1 and 2 before any other code can read the class.
    RecyclerView_android_clipToPadding = 1;
    RecyclerView_android_descendantFocusability = 2;
  }
}
