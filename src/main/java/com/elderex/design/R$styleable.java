/*
 * Pairs int arrays of attribute ids with int index constants, the form that
 * Context.obtainStyledAttributes takes. The array picks which attributes to read, and each index
 * gives one attribute's position in that array and so in the returned TypedArray. An index is only
 * valid with its own array: TextAreaView_android_inputType is 2 and InputLayout_android_inputType
 * is 1, though both read 16843296.
 */
package com.elderex.design;

public final class R$styleable {
  /**
   * CustomHeaderView has a single attribute, so its only index, CustomHeaderView_imageDrawable, is
   * 0.
   */
  public static int[] CustomHeaderView = {2130969256};

  public static int CustomHeaderView_imageDrawable = 0;

  /**
   * The DaySelection indices 0 to 4 cover all five entries; for example, DaySelection_month, 3,
   * reads 2130969530.
   */
  public static int[] DaySelection = {2130968998, 2130968999, 2130969084, 2130969530, 2130969769};

  public static int DaySelection_day_name = 0;

  public static int DaySelection_day_number = 1;

  public static int DaySelection_error = 2;

  public static int DaySelection_month = 3;

  public static int DaySelection_selected = 4;

  /**
   * The first four entries are the framework ids named by the android_ indices. Eighteen ids
   * follow, rising from 2130969235 to 2130969252, and positions 17 and 18 hold the R$attr values
   * il_state_error and il_state_success.
   */
  public static int[] InputLayout = {16842766, 16843296, 16843364, 16844118, 2130969235, 2130969236, 2130969237,
      2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
      2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252};

  public static int InputLayout_android_autofillHints = 3;

  /**
   * InputLayout_android_enabled, 0, reads 16842766, the same id that TextAreaView_android_enabled,
   * 0, reads in its own array.
   */
  public static int InputLayout_android_enabled = 0;

  public static int InputLayout_android_imeOptions = 2;

  public static int InputLayout_android_inputType = 1;

  public static int InputLayout_il_characterLimit = 4;

  public static int InputLayout_il_enableAnimation = 5;

  public static int InputLayout_il_errorText = 6;

  public static int InputLayout_il_helperText = 7;

  public static int InputLayout_il_hideCharacterLimitFeedback = 8;

  public static int InputLayout_il_hideError = 9;

  public static int InputLayout_il_imageRightEnd = 10;

  public static int InputLayout_il_imageStart = 11;

  public static int InputLayout_il_isClearButtonEnabled = 12;

  public static int InputLayout_il_isDate = 13;

  public static int InputLayout_il_isUppercase = 14;

  public static int InputLayout_il_labelText = 15;

  public static int InputLayout_il_retainFocus = 16;

  /**
   * InputLayout_il_text is 19, not 17, because positions 17 and 18 are taken by the two state
   * attributes.
   */
  public static int InputLayout_il_text = 19;

  public static int InputLayout_il_textEnd = 20;

  public static int InputLayout_il_textStart = 21;

  public static int[] InstructionsView = {2130969307, 2130969308};

  /**
   * InstructionsView_iv_title is 1 and reads 2130969308; the attribute at position 0, 2130969307,
   * has no index constant here.
   */
  public static int InstructionsView_iv_title = 1;

  public static int[] MercuryRatingBar = {2130969039, 2130969041};

  public static int MercuryRatingBar_drawableHeight = 0;

  public static int MercuryRatingBar_drawablePadding = 1;

  /**
   * MercurySnackbarView holds exactly the three R$attr msv_state ids, 2130969577 to 2130969579,
   * and no index constants are declared for them.
   */
  public static int[] MercurySnackbarView = {2130969577, 2130969578, 2130969579};

  public static int[] PaymentProgressButton = {2130969069, 2130969426};

  /**
   * PaymentProgressButton_enabled_ reads 2130969069, not the 2130969068 read by
   * ProgressButton_enabled, so the two enabled attributes are distinct. The same holds for
   * loading_ at 2130969426 and loading at 2130969425.
   */
  public static int PaymentProgressButton_enabled_ = 0;

  public static int PaymentProgressButton_loading_ = 1;

  /**
   * ProgressButton begins with the framework text attribute 16843087, which TabCellView index 0
   * and UnderlineTextView index 1 also read.
   */
  public static int[] ProgressButton = {16843087, 2130969068, 2130969425, 2130969696, 2130970031};

  public static int ProgressButton_android_text = 0;

  public static int ProgressButton_enabled = 1;

  public static int ProgressButton_loading = 2;

  public static int ProgressButton_progress_drawable = 3;

  public static int ProgressButton_text_style = 4;

  public static int[] SelectView = {2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904,
      2130969905, 2130969906, 2130969907, 2130969908, 2130969909};

  public static int SelectView_sv_action_button = 0;

  public static int SelectView_sv_action_button_text = 1;

  public static int SelectView_sv_iconAction = 2;

  public static int SelectView_sv_imageStart = 3;

  public static int SelectView_sv_imageStartSize = 4;

  public static int SelectView_sv_subtitle = 5;

  public static int SelectView_sv_subtitleTextSize = 6;

  public static int SelectView_sv_text = 7;

  public static int SelectView_sv_textSize = 8;

  public static int SelectView_sv_title = 9;

  public static int SelectView_sv_titleTextSize = 10;

  public static int[] SwipeToDelete_Layout = {2130968733, 2130968828, 2130969193, 2130969399, 2130969726, 2130969876,
      2130969877, 2130969911};

  /**
   * The SwipeToDelete_Layout indices 0 to 7 follow the array order; for example,
   * SwipeToDelete_Layout_gravity, 2, reads 2130969193.
   */
  public static int SwipeToDelete_Layout_bring_to_clamp = 0;

  public static int SwipeToDelete_Layout_clamp = 1;

  public static int SwipeToDelete_Layout_gravity = 2;

  public static int SwipeToDelete_Layout_left_swipe_enabled = 3;

  public static int SwipeToDelete_Layout_right_swipe_enabled = 4;

  public static int SwipeToDelete_Layout_sticky = 5;

  public static int SwipeToDelete_Layout_sticky_sensitivity = 6;

  public static int SwipeToDelete_Layout_swipe_enabled = 7;

  public static int[] TabCellView = {16843087, 2130969965};

  public static int TabCellView_android_text = 0;

  public static int TabCellView_tcv_errorCount = 1;

  public static int[] TextAreaView = {16842766, 16843072, 16843296, 16843364, 2130969920, 2130969921, 2130969922,
      2130969923, 2130969924, 2130969925, 2130969926, 2130969927, 2130969928, 2130969929, 2130969930, 2130969931,
      2130969932, 2130969933};

  /**
   * TextAreaView entries 0 to 3 are framework ids. minHeight at position 1 puts inputType and
   * imeOptions one place later than in InputLayout.
   */
  public static int TextAreaView_android_enabled = 0;

  public static int TextAreaView_android_minHeight = 1;

  public static int TextAreaView_android_inputType = 2;

  public static int TextAreaView_android_imeOptions = 3;

  public static int TextAreaView_ta_characterLimit = 4;

  public static int TextAreaView_ta_characterLimit_paddingBottom = 5;

  public static int TextAreaView_ta_characterLimit_paddingEnd = 6;

  public static int TextAreaView_ta_characterLimit_paddingStart = 7;

  public static int TextAreaView_ta_characterLimit_paddingTop = 8;

  public static int TextAreaView_ta_enableAnimation = 9;

  public static int TextAreaView_ta_errorText = 10;

  public static int TextAreaView_ta_helperText = 11;

  /**
   * TextAreaView_ta_labelText is 13, so position 12, 2130969928, has no index constant. Positions
   * 15 and 16 hold the R$attr values ta_state_error and ta_state_success.
   */
  public static int TextAreaView_ta_labelText = 13;

  public static int TextAreaView_ta_retainFocus = 14;

  public static int TextAreaView_ta_text = 17;

  /**
   * TrackingView holds twelve consecutive ids, 2130970114 to 2130970125, and indices 0 to 11 cover
   * each in order.
   */
  public static int[] TrackingView = {2130970114, 2130970115, 2130970116, 2130970117, 2130970118, 2130970119,
      2130970120, 2130970121, 2130970122, 2130970123, 2130970124, 2130970125};

  public static int TrackingView_tv_bottom_error_message = 0;

  public static int TrackingView_tv_bottom_helper_message = 1;

  public static int TrackingView_tv_bottom_input_label = 2;

  public static int TrackingView_tv_button_title = 3;

  public static int TrackingView_tv_characterLimit = 4;

  public static int TrackingView_tv_elevation = 5;

  public static int TrackingView_tv_error_message = 6;

  public static int TrackingView_tv_helper_message = 7;

  public static int TrackingView_tv_hide_characters_limit = 8;

  public static int TrackingView_tv_input_label = 9;

  public static int TrackingView_tv_subtitle = 10;

  public static int TrackingView_tv_title = 11;

  /**
   * The UnderlineTextView indices 0 to 5 cover all six entries: android_textSize, 0, reads
   * 16842901 and utv_textColor, 5, reads 2130970148.
   */
  public static int[] UnderlineTextView = {16842901, 16843087, 2130970145, 2130970146, 2130970147, 2130970148};

  public static int UnderlineTextView_android_textSize = 0;

  public static int UnderlineTextView_android_text = 1;

  public static int UnderlineTextView_utv_imageEnd = 2;

  public static int UnderlineTextView_utv_imageStart = 3;

  public static int UnderlineTextView_utv_imageTint = 4;

  public static int UnderlineTextView_utv_textColor = 5;
}
