/*
 * Maps layout names to int ids ascending from 2131558466 to 2131558851. Each id goes to an
 * inflation call such as LayoutInflater.inflate, which throws Resources.NotFoundException if no
 * layout with that id is packaged.
 */
package com.elderex.design;

public final class R$layout {
  public static int activity_test = 2131558466;

  /**
   * dialog_mercury_rate_bottom and dialog_nick_name_bottom are consecutive, 2131558507 and
   * 2131558508.
   */
  public static int dialog_mercury_rate_bottom = 2131558507;

  public static int dialog_nick_name_bottom = 2131558508;

  public static int item_quick_actions = 2131558655;

  public static int item_tracked_parcel = 2131558660;

  public static int mercury_custom_search_view = 2131558702;

  public static int view_add_nick_name = 2131558791;

  public static int view_bullet_point = 2131558795;

  public static int view_custom_header = 2131558797;

  public static int view_error = 2131558806;

  public static int view_input_layout = 2131558812;

  public static int view_instructions = 2131558813;

  /**
   * The mercury layouts for bottom sheet dialog, day selection, dialog, snackbar, tabbar and
   * toolbar take six consecutive ids, 2131558814 to 2131558819.
   */
  public static int view_mercury_bottom_sheet_dialog = 2131558814;

  public static int view_mercury_day_selection = 2131558815;

  public static int view_mercury_dialog = 2131558816;

  public static int view_mercury_snackbar = 2131558817;

  public static int view_mercury_tabbar = 2131558818;

  public static int view_mercury_toolbar = 2131558819;

  public static int view_price = 2131558831;

  public static int view_progress_button = 2131558832;

  public static int view_progress_payment_button = 2131558833;

  public static int view_quick_actions = 2131558834;

  public static int view_select = 2131558841;

  public static int view_step_text = 2131558845;

  public static int view_tab_cell = 2131558846;

  public static int view_text_area = 2131558848;

  public static int view_tracked_parcels = 2131558849;

  public static int view_tracking = 2131558850;

  public static int view_underline_text = 2131558851;
}
