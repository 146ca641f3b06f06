/*
 * Holds 258 integer identifier constants as public static final int fields of one final class,
 * with no methods, mutable state or instances. Each field is a compile-time constant, so the Java
 * compiler copies its value into every class that reads it, and such a reader keeps the old number
 * until it is recompiled too. The values form one unbroken run from 0x7f070006 to 0x7f070107,
 * rising by exactly one from each field to the next. The fields also appear in ascending ASCII
 * order of their names, so a field's place in that order fixes its number.
 */
package com.GARTALOR;

/**
 * All members are static, so no instance is ever needed to read them, and being final the class
 * cannot be extended; Java still gives it an implicit public no-argument constructor because none
 * is declared.
 */
public final class R$drawable {

  /**
   * Smallest value of the run: the field k places after this one, counting from zero, holds
   * 0x7f070006 + k, so the last field, at k = 257 (0x101), holds 0x7f070107.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  public static final int abc_btn_check_material = 0x7f070009;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000a;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000b;

  public static final int abc_btn_colored_material = 0x7f07000c;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000d;

  public static final int abc_btn_radio_material = 0x7f07000e;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000f;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070010;

  /**
   * Digits at the end of a name have no arithmetic link to the value: the 00001 and 00012 suffixes
   * here and on the next field sit on consecutive identifiers 0x7f070011 and 0x7f070012.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070011;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070012;

  public static final int abc_cab_background_internal_bg = 0x7f070013;

  public static final int abc_cab_background_top_material = 0x7f070014;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070015;

  public static final int abc_control_background_material = 0x7f070016;

  public static final int abc_dialog_material_background = 0x7f070017;

  public static final int abc_edit_text_material = 0x7f070018;

  public static final int abc_ic_ab_back_material = 0x7f070019;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001a;

  public static final int abc_ic_clear_material = 0x7f07001b;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001c;

  public static final int abc_ic_go_search_api_material = 0x7f07001d;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001e;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001f;

  public static final int abc_ic_menu_overflow_material = 0x7f070020;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070021;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070022;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070023;

  public static final int abc_ic_search_api_material = 0x7f070024;

  public static final int abc_ic_star_black_16dp = 0x7f070025;

  public static final int abc_ic_star_black_36dp = 0x7f070026;

  public static final int abc_ic_star_black_48dp = 0x7f070027;

  public static final int abc_ic_star_half_black_16dp = 0x7f070028;

  public static final int abc_ic_star_half_black_36dp = 0x7f070029;

  public static final int abc_ic_star_half_black_48dp = 0x7f07002a;

  public static final int abc_ic_voice_search_api_material = 0x7f07002b;

  public static final int abc_item_background_holo_dark = 0x7f07002c;

  public static final int abc_item_background_holo_light = 0x7f07002d;

  public static final int abc_list_divider_material = 0x7f07002e;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07002f;

  public static final int abc_list_focused_holo = 0x7f070030;

  public static final int abc_list_longpressed_holo = 0x7f070031;

  public static final int abc_list_pressed_holo_dark = 0x7f070032;

  public static final int abc_list_pressed_holo_light = 0x7f070033;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070034;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070035;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070036;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070037;

  public static final int abc_list_selector_holo_dark = 0x7f070038;

  public static final int abc_list_selector_holo_light = 0x7f070039;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003a;

  public static final int abc_popup_background_mtrl_mult = 0x7f07003b;

  public static final int abc_ratingbar_indicator_material = 0x7f07003c;

  public static final int abc_ratingbar_material = 0x7f07003d;

  public static final int abc_ratingbar_small_material = 0x7f07003e;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003f;

  /**
   * As with the switch fields above, the 000 and 005 suffixes are part of the name only; the two
   * values differ by one, 0x7f070040 and 0x7f070041.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070040;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070041;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070042;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070043;

  public static final int abc_seekbar_thumb_material = 0x7f070044;

  public static final int abc_seekbar_tick_mark_material = 0x7f070045;

  public static final int abc_seekbar_track_material = 0x7f070046;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070047;

  public static final int abc_spinner_textfield_background_material = 0x7f070048;

  public static final int abc_switch_thumb_material = 0x7f070049;

  public static final int abc_switch_track_mtrl_alpha = 0x7f07004a;

  public static final int abc_tab_indicator_material = 0x7f07004b;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004c;

  public static final int abc_text_cursor_material = 0x7f07004d;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004e;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004f;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070050;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070051;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070052;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070053;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070054;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070055;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070056;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070057;

  public static final int abc_textfield_search_material = 0x7f070058;

  public static final int abc_vector_test = 0x7f070059;

  /**
   * Worked check of the run: this field is at k = 84 (0x54), so its value is 0x7f070006 + 0x54 =
   * 0x7f07005a. It follows every abc_ name because at the third character c (0x63) is below o
   * (0x6F).
   */
  public static final int about = 0x7f07005a;

  public static final int add_butn_sele = 0x7f07005b;

  public static final int app_background = 0x7f07005c;

  public static final int avd_hide_password = 0x7f07005d;

  public static final int avd_show_password = 0x7f07005e;

  public static final int background_logo = 0x7f07005f;

  /**
   * Name kept as it stands; it follows background_logo because at the second character a (0x61) is
   * below g (0x67), and its value 0x7f070060 is one above that field's 0x7f07005f.
   */
  public static final int bg = 0x7f070060;

  public static final int button_backspace = 0x7f070061;

  public static final int button_backspace_prs = 0x7f070062;

  public static final int button_call = 0x7f070063;

  public static final int button_call_pressed = 0x7f070064;

  public static final int button_call_prs = 0x7f070065;

  public static final int button_contract = 0x7f070066;

  public static final int button_contract_prs = 0x7f070067;

  public static final int button_default = 0x7f070068;

  public static final int button_indicator = 0x7f070069;

  public static final int button_pressed = 0x7f07006a;

  public static final int call_btn = 0x7f07006b;

  public static final int call_butn_sele = 0x7f07006c;

  /**
   * Sorts after call_butn_sele because at the fifth character i (0x69) is above _ (0x5F), and
   * before calllog because i is below l (0x6C), giving it the value between theirs.
   */
  public static final int callingform_header_background = 0x7f07006d;

  public static final int calllog = 0x7f07006e;

  public static final int cleanup = 0x7f07006f;

  public static final int contact_icon = 0x7f070070;

  public static final int contact_option_divider = 0x7f070071;

  public static final int contact_tab_menu = 0x7f070072;

  public static final int contact_tab_menu_inside = 0x7f070073;

  public static final int contact_tab_menu_selected = 0x7f070074;

  public static final int contact_tab_menu_selected2 = 0x7f070075;

  public static final int contact_tab_menu_unselected = 0x7f070076;

  public static final int custom_ripple = 0x7f070077;

  public static final int del_butn_sele = 0x7f070078;

  public static final int design_bottom_navigation_item_background = 0x7f070079;

  public static final int design_fab_background = 0x7f07007a;

  public static final int design_ic_visibility = 0x7f07007b;

  public static final int design_ic_visibility_off = 0x7f07007c;

  public static final int design_password_eye = 0x7f07007d;

  public static final int design_snackbar_background = 0x7f07007e;

  public static final int dial = 0x7f07007f;

  /**
   * Digits sort by ASCII code too, so dial_key_0 through dial_key_9 run upward in numeric order,
   * each plain name directly followed by its _prs name, since a name that is a prefix of another
   * sorts first. The plain name for digit d holds 0x7f070080 + 2d and its partner one more; for d
   * = 3 that gives 0x7f070086 and 0x7f070087.
   */
  public static final int dial_key_0 = 0x7f070080;

  public static final int dial_key_0_prs = 0x7f070081;

  public static final int dial_key_1 = 0x7f070082;

  public static final int dial_key_1_prs = 0x7f070083;

  public static final int dial_key_2 = 0x7f070084;

  public static final int dial_key_2_prs = 0x7f070085;

  public static final int dial_key_3 = 0x7f070086;

  public static final int dial_key_3_prs = 0x7f070087;

  public static final int dial_key_4 = 0x7f070088;

  public static final int dial_key_4_prs = 0x7f070089;

  public static final int dial_key_5 = 0x7f07008a;

  public static final int dial_key_5_prs = 0x7f07008b;

  public static final int dial_key_6 = 0x7f07008c;

  public static final int dial_key_6_prs = 0x7f07008d;

  public static final int dial_key_7 = 0x7f07008e;

  public static final int dial_key_7_prs = 0x7f07008f;

  public static final int dial_key_8 = 0x7f070090;

  public static final int dial_key_8_prs = 0x7f070091;

  public static final int dial_key_9 = 0x7f070092;

  public static final int dial_key_9_prs = 0x7f070093;

  /**
   * The two symbol names come after all ten digits because lowercase letters have higher ASCII
   * codes than digits, and pound precedes star because p (0x70) is below s (0x73).
   */
  public static final int dial_key_pound = 0x7f070094;

  public static final int dial_key_pound_prs = 0x7f070095;

  public static final int dial_key_star = 0x7f070096;

  public static final int dial_key_star_prs = 0x7f070097;

  /**
   * Placed after every dial_ field because at the fifth character e (0x65) is above _ (0x5F); the
   * underscore sorting below lowercase letters is what keeps whole dial_ groups ahead of longer
   * words that share the dial stem.
   */
  public static final int dialer_butn_sele = 0x7f070098;

  public static final int diallogo = 0x7f070099;

  public static final int dialpad_background = 0x7f07009a;

  public static final int dialpad_default = 0x7f07009b;

  public static final int dialpad_pressed = 0x7f07009c;

  public static final int down_add = 0x7f07009d;

  public static final int down_delete = 0x7f07009e;

  public static final int end_call_butn_sele = 0x7f07009f;

  public static final int endcall_normal = 0x7f0700a0;

  public static final int endcall_pressed = 0x7f0700a1;

  public static final int erase = 0x7f0700a2;

  public static final int exit = 0x7f0700a3;

  public static final int exit_option = 0x7f0700a4;

  public static final int home_normal = 0x7f0700a5;

  public static final int home_selected = 0x7f0700a6;

  public static final int ic_action_add = 0x7f0700a7;

  public static final int ic_bluetooth = 0x7f0700a8;

  public static final int ic_bluetooth_on = 0x7f0700a9;

  public static final int ic_call = 0x7f0700aa;

  public static final int ic_call_end = 0x7f0700ab;

  public static final int ic_call_speaker_checked = 0x7f0700ac;

  public static final int ic_call_speaker_normal = 0x7f0700ad;

  public static final int ic_caller = 0x7f0700ae;

  public static final int ic_dialpad_call = 0x7f0700af;

  public static final int ic_dialpad_delete = 0x7f0700b0;

  public static final int ic_dialpad_invite = 0x7f0700b1;

  public static final int ic_keypad = 0x7f0700b2;

  public static final int ic_keypad_on = 0x7f0700b3;

  public static final int ic_logout = 0x7f0700b4;

  public static final int ic_mic = 0x7f0700b5;

  public static final int ic_mic_disable = 0x7f0700b6;

  public static final int ic_mtrl_chip_checked_black = 0x7f0700b7;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0700b8;

  public static final int ic_mtrl_chip_close_circle = 0x7f0700b9;

  public static final int ic_offline_email = 0x7f0700ba;

  public static final int ic_offline_msg = 0x7f0700bb;

  public static final int ic_settings = 0x7f0700bc;

  public static final int ic_speaker = 0x7f0700bd;

  public static final int ic_speaker_normal = 0x7f0700be;

  public static final int ic_tab_calllog_checked = 0x7f0700bf;

  public static final int ic_tab_calllog_normal = 0x7f0700c0;

  public static final int ic_tab_contact_checked = 0x7f0700c1;

  public static final int ic_tab_contact_normal = 0x7f0700c2;

  public static final int ic_tab_dialpad_checked = 0x7f0700c3;

  public static final int ic_tab_dialpad_normal = 0x7f0700c4;

  public static final int ic_tab_mms_checked = 0x7f0700c5;

  public static final int ic_tab_mms_normal = 0x7f0700c6;

  public static final int ic_viewer_email = 0x7f0700c7;

  /**
   * Follows all ic_ fields because at the third character o (0x6F) is above _ (0x5F); icon, two
   * fields later, comes after ico_ for the same reason, since n (0x6E) is above _.
   */
  public static final int ico_tab_more_normal = 0x7f0700c8;

  public static final int ico_tab_more_pressed = 0x7f0700c9;

  public static final int icon = 0x7f0700ca;

  public static final int incall_dtmf = 0x7f0700cb;

  public static final int incall_dtmf2 = 0x7f0700cc;

  public static final int incall_mic = 0x7f0700cd;

  public static final int incall_mic2 = 0x7f0700ce;

  public static final int light = 0x7f0700cf;

  public static final int login_button = 0x7f0700d0;

  public static final int login_icon = 0x7f0700d1;

  public static final int messagecomposer = 0x7f0700d2;

  public static final int mtrl_snackbar_background = 0x7f0700d3;

  public static final int mtrl_tabs_default_indicator = 0x7f0700d4;

  public static final int navigation_empty_icon = 0x7f0700d5;

  public static final int notification_action_background = 0x7f0700d6;

  public static final int notification_bg = 0x7f0700d7;

  public static final int notification_bg_low = 0x7f0700d8;

  public static final int notification_bg_low_normal = 0x7f0700d9;

  public static final int notification_bg_low_pressed = 0x7f0700da;

  public static final int notification_bg_normal = 0x7f0700db;

  public static final int notification_bg_normal_pressed = 0x7f0700dc;

  public static final int notification_icon_background = 0x7f0700dd;

  public static final int notification_template_icon_bg = 0x7f0700de;

  public static final int notification_template_icon_low_bg = 0x7f0700df;

  public static final int notification_tile_bg = 0x7f0700e0;

  /**
   * Follows every notification_ field because at the sixth character y (0x79) is above i (0x69),
   * and it is the only field here whose name starts with notify.
   */
  public static final int notify_panel_notification_icon_bg = 0x7f0700e1;

  public static final int online = 0x7f0700e2;

  public static final int reconnect = 0x7f0700e3;

  public static final int reconnect_option = 0x7f0700e4;

  public static final int search = 0x7f0700e5;

  public static final int search_normal = 0x7f0700e6;

  public static final int search_selected = 0x7f0700e7;

  public static final int settings = 0x7f0700e8;

  public static final int settings_option = 0x7f0700e9;

  public static final int splash_screen = 0x7f0700ea;

  public static final int status_selection = 0x7f0700eb;

  public static final int sym_action_call = 0x7f0700ec;

  /**
   * Single-letter name kept as it stands. Being a prefix of every tab_ name, it sorts ahead of all
   * of them; at k = 231 (0xE7) its value is 0x7f070006 + 0xE7 = 0x7f0700ed.
   */
  public static final int t = 0x7f0700ed;

  public static final int tab_calllog = 0x7f0700ee;

  public static final int tab_contact = 0x7f0700ef;

  public static final int tab_contact_active = 0x7f0700f0;

  public static final int tab_contact_inactive = 0x7f0700f1;

  public static final int tab_dialer_active = 0x7f0700f2;

  public static final int tab_dialer_inactive = 0x7f0700f3;

  public static final int tab_dialpad = 0x7f0700f4;

  public static final int tab_focus = 0x7f0700f5;

  public static final int tab_history_active = 0x7f0700f6;

  public static final int tab_history_inactive = 0x7f0700f7;

  public static final int tab_indicator = 0x7f0700f8;

  public static final int tab_more = 0x7f0700f9;

  public static final int tab_more_active = 0x7f0700fa;

  public static final int tab_more_inactive = 0x7f0700fb;

  public static final int tab_press = 0x7f0700fc;

  public static final int tab_selected = 0x7f0700fd;

  public static final int tab_setting_active = 0x7f0700fe;

  public static final int tab_setting_inactive = 0x7f0700ff;

  /**
   * Comes after tab_setting_inactive because at the twelfth character s (0x73) is above _ (0x5F).
   * Its value steps from 0x7f0700ff to 0x7f070100, a carry into the third hex digit from the
   * right; the difference is still one, so the run stays unbroken, but the low byte alone restarts
   * at 0x00 and only the full int tells neighbouring fields apart.
   */
  public static final int tab_settings = 0x7f070100;

  public static final int tab_sms = 0x7f070101;

  public static final int tab_unselected = 0x7f070102;

  public static final int tooltip_frame_dark = 0x7f070103;

  public static final int tooltip_frame_light = 0x7f070104;

  public static final int transparent = 0x7f070105;

  public static final int user = 0x7f070106;

  /**
   * Largest value of the run, placed directly after user because a shorter prefix sorts first.
   * Keeping both the name order and the unbroken run while adding a field means renumbering every
   * field that sorts after the new name; for example, a name placed between t and tab_calllog
   * would take 0x7f0700ee and push this field to 0x7f070108. Because the constants are inlined,
   * classes compiled against the old numbers would still hold the old values until they are
   * rebuilt.
   */
  public static final int userbig = 0x7f070107;
}
