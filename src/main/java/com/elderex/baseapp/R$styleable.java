/*
 * Groups attribute ids by custom view: each int[] lists the attributes that view reads, and each
 * Name_attr int is an index into that array. obtainStyledAttributes returns a TypedArray in the
 * array's order, so values are read back by these indices.
 */
package com.elderex.baseapp;

public final class R$styleable {
    public static int[] CollectionInformationView = new int[]{2130968855, 2130969056};
    public static int CollectionInformationView_collectionInfoType = 0;
    public static int CollectionInformationView_editEnabled = 1;
    public static int[] IndexFastScrollRecyclerView = new int[]{2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783};
    /**
     * Thirteen entries, indexed 0 to 12, with the two android_ entries first;
     * JourneyProgressView_android_textSize = 0 reads the first element, and activeCircleColor = 2
     * reads the third. Reordering the array without changing the indices would make each read
     * return another attribute.
     */
    public static int[] JourneyProgressView = new int[]{16842901, 16842904, 2130968615, 2130968616, 2130968617, 2130968618, 2130968778, 2130968779, 2130968817, 2130968819, 2130968821, 2130969404, 2130969407};
    public static int JourneyProgressView_activeCircleColor = 2;
    public static int JourneyProgressView_activeCircleWidth = 3;
    public static int JourneyProgressView_activeTextColor = 4;
    public static int JourneyProgressView_activeTextSize = 5;
    public static int JourneyProgressView_android_textColor = 1;
    public static int JourneyProgressView_android_textSize = 0;
    public static int JourneyProgressView_centreColor = 6;
    public static int JourneyProgressView_centreDot = 7;
    public static int JourneyProgressView_circleColor = 8;
    public static int JourneyProgressView_circleLineThickness = 9;
    public static int JourneyProgressView_circleWidth = 10;
    public static int JourneyProgressView_lineColor = 11;
    public static int JourneyProgressView_lineThickness = 12;
    /**
     * Three entries, indexed 0 to 2; if a layout leaves start_as_loading (index 2) unset,
     * TypedArray.getBoolean returns the default passed to it.
     */
    public static int[] ProgressView = new int[]{2130969427, 2130969610, 2130969863};
    public static int ProgressView_loading_status_bar_color = 0;
    public static int ProgressView_override_default_color = 1;
    public static int ProgressView_start_as_loading = 2;
    public static int[] ReturnsToolBar = new int[]{2130969199, 2130969450, 2130969694, 2130969695, 2130969811, 2130969814, 2130969815};
    public static int ReturnsToolBar_header_text = 0;
    public static int ReturnsToolBar_main_title = 1;
    public static int ReturnsToolBar_progress_active = 2;
    public static int ReturnsToolBar_progress_count = 3;
    public static int ReturnsToolBar_show_main_title = 4;
    public static int ReturnsToolBar_show_progress = 5;
    public static int ReturnsToolBar_show_retailer = 6;
    /**
     * Declaring this index before its array changes nothing, and 0 is the only valid index into
     * the one-element array.
     */
    public static int SmartToggleButton_group = 0;
    public static int[] SmartToggleButton = new int[]{2130969194};
    public static int[] WrapContentHeightViewPager = new int[]{2130969719};
}
