/*
 * Lists four attribute ids in MoreLineItemView, and the index fields name slots in that array, so
 * showSeparator, 2, selects 2130969806.
 */
package com.elderex.more;

public final class R$styleable {
    public static int[] MoreLineItemView={2130969022, 2130969225, 2130969806, 2130969969};
    public static int MoreLineItemView_disabled=0;
    public static int MoreLineItemView_showSeparator=2;
    public static int MoreLineItemView_text=3;
}
