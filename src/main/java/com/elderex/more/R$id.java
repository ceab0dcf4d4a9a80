/*
 * Gives each name in this list a fixed int value through one public static field, in a final class
 * that no other class can extend. Nothing here runs logic: callers only read the fields, and each
 * read returns whatever value the field holds at that moment. The fields are listed in ascending
 * value and in character-code order of their names, so every name here has its own value.
 */
package com.elderex.more;

/**
 * The dollar sign is part of the class name, so source code refers to this class as R$id. Because
 * it declares no constructor, it gets the default public one that Java supplies.
 */
public final class R$id {
    /**
     * None of these fields is final, so none is a constant expression. They can't serve as switch
     * case labels or annotation values, and code that branches on one must compare with if and
     * else instead.
     */
    public static int accountDetailsProgress=2131361846;
    /**
     * The fields are public and writable, so an assignment from anywhere changes the value every
     * later reader sees. Nothing in this class restores the literal.
     */
    public static int actionAccountDetailsFragmentToAccountEditFragment=2131361850;
    public static int actionAddAddressFragmentToDisplayAddressFragment=2131361851;
    public static int actionAddSafePlaceFragmentToPreferredNeighboursFragment=2131361852;
    public static int actionDisplayAddressFragmentToPreciseLocationFragment=2131361866;
    public static int actionMapPinFragmentFragmentToAddSafePlaceFragment=2131361880;
    public static int actionMoreMenuFragmentToAccountDetailsFragment=2131361881;
    public static int actionMoreMenuFragmentToMyPlacesFragment=2131361882;
    public static int actionMoreMenuFragmentToParcelShopFinderFragment=2131361883;
    public static int actionMoreMenuFragmentToSectionGuidesFragment=2131361884;
    public static int actionMyPlacesFragmentToAddressSummaryFragment=2131361885;
    public static int actionPreciseLocationFragmentToAddSafePlaceFragment=2131361914;
    public static int actionPreciseLocationFragmentToMapPinFragment=2131361915;
    public static int addAddressFragment=2131361983;
    public static int addSafePlaceFragment=2131361984;
    public static int addSafePlaceProgressView=2131361985;
    public static int address_title=2131362016;
    public static int arrow=2131362038;
    public static int cancel=2131362159;
    public static int cancel_button=2131362161;
    public static int chevron_next=2131362186;
    public static int contact_us=2131362266;
    public static int containerBottom=2131362268;
    public static int containerTop=2131362270;
    public static int delete_address=2131362312;
    public static int delete_safe_place_photo=2131362313;
    public static int delivery_notes_label=2131362320;
    public static int delivery_preference_title=2131362323;
    public static int details_close_account=2131362348;
    public static int details_device_settings=2131362349;
    /**
     * The first read of any field loads and initialises this class. After that, each read returns
     * the stored int with no further work.
     */
    public static int displayAddressFragment=2131362376;
    public static int displayAddressProgressView=2131362377;
    public static int dropOff=2131362453;
    public static int editDetails=2131362461;
    public static int edit_address_icon=2131362471;
    public static int email=2131362490;
    public static int fcv_more=2131362576;
    public static int fcv_my_place=2131362577;
    public static int firstName=2131362591;
    public static int firstNameError=2131362592;
    public static int help=2131362650;
    public static int lastName=2131362797;
    /**
     * Code must reference this field as lasttNameError, spelled exactly as declared, since a name
     * differing by one letter names no field here and won't compile.
     */
    public static int lasttNameError=2131362798;
    public static int legal=2131362807;
    public static int lineBetaText=2131362825;
    public static int lineChevronText=2131362826;
    public static int lineIcon=2131362827;
    public static int lineItemText=2131362828;
    /**
     * lineSeparator through lineSeparatorTop hold the consecutive values 2131362830 to 2131362837
     * only because of these literals. Deriving one from another by adding offsets holds just while
     * the literals stay as written.
     */
    public static int lineSeparator=2131362830;
    public static int lineSeparator1=2131362831;
    public static int lineSeparator2=2131362832;
    public static int lineSeparator3=2131362833;
    public static int lineSeparatorBottom=2131362834;
    public static int lineSeparatorBottomW3W=2131362835;
    public static int lineSeparatorBottom_no_pin=2131362836;
    public static int lineSeparatorTop=2131362837;
    /**
     * logOut and logout differ only by letter case yet hold different values, 2131362857 and
     * 2131362877, so choosing the wrong one yields a different id.
     */
    public static int logOut=2131362857;
    public static int logout=2131362877;
    public static int mapPinFragment=2131362899;
    public static int map_pin_location=2131362904;
    public static int map_pin_location_information=2131362905;
    public static int map_pin_mapView=2131362906;
    public static int map_pin_progress=2131362907;
    public static int map_pin_save_btn=2131362908;
    public static int map_pin_usage=2131362909;
    public static int mobileNo=2131362959;
    public static int mobileNoError=2131362960;
    public static int more_menu_container=2131362970;
    public static int myAccount=2131362999;
    public static int myPlaces=2131363000;
    public static int my_places_progress_view=2131363008;
    public static int my_places_recycler_view=2131363009;
    public static int neighbourListAddresses=2131363028;
    public static int neighbourListNotPreferred=2131363029;
    public static int neighbourListPreferred=2131363030;
    public static int nextLineSeparator=2131363045;
    public static int not_preferred_neighbour_chosen=2131363076;
    public static int not_preferred_neighbour_icon=2131363077;
    public static int notes_limit=2131363078;
    public static int open_camera=2131363096;
    public static int open_gallery=2131363097;
    public static int populated_item_subtitle=2131363239;
    public static int populated_item_title=2131363240;
    public static int preciseLocationFragment=2131363243;
    public static int preciseLocationInfoOutline=2131363244;
    public static int preciseLocationLatlongLabel=2131363245;
    public static int preciseLocationPinLabel=2131363247;
    public static int preciseLocationProgressView=2131363248;
    public static int preciseLocationSelectW3W=2131363249;
    public static int preciseLocationText=2131363250;
    public static int preciseLocationTitle=2131363251;
    public static int preciseLocationW3W=2131363252;
    public static int preciseLocationW3WArrowSearch=2131363253;
    public static int preciseLocationW3WExpandGroup=2131363254;
    public static int preciseLocationW3WLabel=2131363255;
    public static int preciseLocationW3WSearch=2131363256;
    public static int preciseLocationW3WText=2131363257;
    public static int preciseLocationW3WWebsiteGroup=2131363258;
    /**
     * Names here mix camelCase and underscore styles, such as preciseLocationPinLabel beside
     * precise_location_pin_group. Each is its own field, and the style carries no meaning in this
     * class.
     */
    public static int precise_location_pin_group=2131363259;
    public static int precise_location_pin_location=2131363260;
    public static int precise_location_select_pin=2131363261;
    public static int preferredNeighbourList=2131363265;
    public static int preferredNeighbourText=2131363266;
    public static int preferredNeighbourTitle=2131363267;
    public static int preferredNeighboursFragment=2131363268;
    public static int preferredNeighboursProgressView=2131363269;
    public static int preferred_neighbour_chosen=2131363270;
    public static int preferred_neighbour_group=2131363271;
    public static int preferred_neighbour_icon=2131363272;
    public static int preferred_neighbour_prompt=2131363273;
    public static int preferred_neighbour_title=2131363274;
    public static int progress_view=2131363334;
    public static int resetPassword=2131363398;
    public static int returningGuide=2131363460;
    public static int safe_place_chosen=2131363527;
    public static int safe_place_group=2131363528;
    public static int safe_place_icon=2131363529;
    public static int safe_place_image=2131363530;
    public static int safe_place_list=2131363532;
    public static int safe_place_notes=2131363533;
    public static int safe_place_notes_label=2131363534;
    public static int safe_place_photo=2131363535;
    public static int safe_place_photo_label=2131363536;
    public static int safe_place_photo_text=2131363537;
    public static int safe_place_progress=2131363538;
    public static int safe_place_prompt=2131363539;
    public static int safe_place_text=2131363542;
    public static int safe_place_title=2131363543;
    /**
     * Overlapping names such as save and save_safe_place are separate fields with separate values,
     * 2131363548 and 2131363561.
     */
    public static int save=2131363548;
    public static int saveAddressProgress=2131363549;
    public static int savePreciseLocationW3W=2131363550;
    public static int savePreciseProgress=2131363551;
    public static int savePreferredNeighbour=2131363552;
    public static int save_delivery_notes_progress=2131363556;
    public static int save_notes=2131363559;
    public static int save_safe_place=2131363561;
    public static int searchAddressProgressView=2131363586;
    public static int search_container=2131363593;
    public static int sectionGuides=2131363618;
    public static int select_preferred_neighbour=2131363624;
    public static int select_safe_place=2131363625;
    public static int selected_address=2131363628;
    public static int sendingGuide=2131363656;
    public static int separator=2131363671;
    public static int skipPreciseLocation=2131363703;
    public static int suggestionEditTextW3W=2131363768;
    public static int suggestionErrorW3W=2131363769;
    public static int suggestionPickerW3W=2131363770;
    public static int summary_location_title=2131363771;
    public static int summary_location_title_no_pin=2131363772;
    public static int summary_pin_label=2131363773;
    public static int summary_pin_label_no_pin=2131363774;
    public static int summary_pin_location=2131363775;
    public static int summary_pin_location_group=2131363776;
    public static int summary_pin_location_group_no_pin=2131363777;
    public static int summary_select_pin=2131363778;
    public static int summary_select_pin_no_pin=2131363779;
    public static int toggleNotifications=2131363916;
    public static int toolbar_my_place=2131363921;
    /**
     * Every value here falls between 2131361846 and 2131363938, a range that no value in the
     * drawable, layout, navigation, string or styleable classes of this package reaches. An int
     * from this class therefore can't equal one of theirs.
     */
    public static int trackingGuide=2131363938;
}
