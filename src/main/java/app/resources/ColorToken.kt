/*
 * Maps a fixed set of named color tokens to Android color ints. A token's getColor builds a new
 * ResourceColorIdentifier from the token itself, the literal 3 and the caller's Context, then
 * unwraps getColorForType() with !!. A null result therefore surfaces as a NullPointerException in
 * the caller instead of a fallback color. resolveColor only forwards to getColor, so both return
 * the same int for the same token and Context. The enum declares no fields and no constant
 * overrides either method, so every token takes that one path and nothing is cached between calls.
 */
package app.resources

import android.content.Context

/**
 * Each constant's name property is exactly the identifier as written, case and underscores
 * included, and its ordinal is its position in this list counting from zero. valueOf is
 * case-sensitive and throws IllegalArgumentException for any text that matches no constant
 * exactly. values() returns the constants in the order written here.
 */
enum class ColorToken {
    /**
     * sys_primary_default is the first constant, so its ordinal is 0. Moving or inserting any
     * constant above another one changes the later constant's ordinal, but not its name.
     */
    sys_primary_default, sys_primary_selected, sys_content_primary, sys_content_secondary,
    sys_content_tertiary, sys_content_disabled, sys_surface_primary, sys_surface_secondary,
    sys_surface_tertiary, sys_container_primary, sys_container_secondary, sys_container_tertiary,
    /**
     * sys_color_red through sys_color_blue are separate constants from the unprefixed sys_red
     * through sys_blue further down. Each one passes a different receiver into
     * ResourceColorIdentifier, even where the names suggest the same hue.
     */
    sys_border_1, sys_border_2, sys_color_red, sys_color_orange, sys_color_yellow,
    sys_color_green, sys_color_purple, sys_color_mint, sys_color_teal,
    sys_color_cyan, sys_color_indigo, sys_color_blue, sys_black, sys_white, sys_grey, sys_color_wb,
    /**
     * The next line holds sys_icon_Tertiary and sys_icon_tertiary. These names differ only in the
     * case of one letter, so they are two distinct constants. valueOf("sys_icon_tertiary") returns
     * only the lowercase one.
     */
    sys_color_bw, sys_black_w, sys_white_b, sys_icon_grey, sys_icon_primary, sys_icon_secondary
    , sys_icon_Tertiary, sys_icon_tertiary, sys_searchbar_primary, sys_searchbar_secondary, gray,
    sys_overlay_bg_primary, sys_overlay_bg_secondary, sys_watermark_bg, sys_watermark_border,
    /**
     * The sys_scrollbar_* constants here and the fc_scrollbar_* constants later have matching
     * suffixes but are independent values. Changing how one is resolved does not affect the other.
     */
    sys_watermark_separator, sys_dropdown_bg, sys_scrollbar_bg_primary,
    sys_scrollbar_bg_secondary, sys_scrollbar_thumb_bg_primary,
    sys_scrollbar_thumb_bg_secondary, sys_highlighter_yellow_1,
    sys_highlighter_yellow_2, sys_status_chip_stroke, sys_info_banner_bg,
    /**
     * sys_banner_bg_secondary_offline is a different constant from fc_banner_bg_secondary_offline
     * declared further down. The prefix is part of the name, not a namespace the enum interprets.
     */
    sys_banner_bg_secondary_offline, sys_button_secondary_bg, sys_navbar_default,
    sys_navbar_selected, sys_call_missed_red, sys_call_missed_bg, sys_call_scheduled_orange,
    sys_call_scheduled_bg, sys_call_incoming_green, sys_call_incoming_bg, sys_call_outgoing_blue
    , sys_call_outgoing_bg, sys_call_cancelled_grey,
    sys_call_cancelled_bg, sys_call_overdue_purple, sys_call_overdue_bg, sys_task_inprogress_grey
    , sys_task_completed_green, sys_deal_probability_blue, sys_deal_probability_bg,
    sys_deal_won_green, sys_deal_lost_red, sys_picklist_border, sys_permission_phone_bg,
    sys_permission_contacts_bg, sys_permission_call_logs_bg,
    sys_permission_draw_over_other_apps_bg, sys_error_bg, sys_tip_bg,
    sys_threshold_warning_bg, sys_approve, sys_approve_bg, sys_delegate, sys_delegate_bg,
    sys_reject, sys_reject_bg, sys_telephony_no_internet_bg_top,
    sys_telephony_no_internet_bg_bottom, sys_whatsapp_green, sys_mmi_field_highlight_bg,
    sys_mmi_grouped_pin_primary, sys_mmi_grouped_pin_secondary,
    sys_table_header_bg, sys_default_button_bg, sys_outline_negative_button_bg,
    sys_outline_negative_button_stroke, sys_recommended_value_bg, sys_previous_value_bg
    , sys_swipe_active_primary, sys_swipe_active_secondary, sys_swipe_active_tertiary,
    sys_swipe_disable, sys_swipe_inactive_primary, sys_swipe_inactive_secondary,
    /**
     * The unprefixed indigo is a distinct constant alongside sys_indigo, sys_color_indigo and
     * shades_indigo. A lookup by name has to use the exact spelling of the intended one.
     */
    sys_swipe_inactive_tertiary, sys_card_topband_bg, indigo, sys_chip_selected_pressed,
    sys_chip_selected_bg, sys_chip_red_bg, sys_chip_red_fg_text, sys_chip_red_fg_icon,
    sys_chip_red_border, sys_chip_green_bg, sys_chip_green_fg_text, sys_chip_green_fg_icon,
    sys_chip_green_border, sys_chip_grey_fg_icon, sys_chip_grey_bg, sys_chip_grey_fg_text,
    sys_chip_grey_border, sys_chip_orange_bg, sys_chip_orange_fg_text, sys_chip_orange_fg_icon,
    sys_chip_orange_border, sys_chip_mint_bg, sys_chip_mint_fg_text, sys_chip_mint_fg_icon,
    sys_chip_mint_border, sys_chip_indigo_bg, sys_chip_indigo_fg_text, sys_chip_indigo_fg_icon,
    /**
     * The shades_* constants carry neither the sys_ nor the fc_ prefix. The enum gives prefixes no
     * meaning, so these tokens resolve through the same getColor as every other constant.
     */
    sys_chip_indigo_border, shades_orange, shades_red, shades_green, shades_blue, shades_gray,
    shades_indigo, sys_blue_100, sys_blue_200, sys_blue_300, sys_blue_400,
    sys_selection_blue, sys_selection_green, sys_selection_rose, sys_selection_indigo,
    sys_profile_stroke, sys_profile_bg, sys_profile_fg,
    sys_tags_grey, sys_tags_green, sys_tags_blue, sys_tags_orange, sys_tags_red,
    /**
     * fc_badge_bg_primary is the first constant on this line to use the fc_ prefix. From here on,
     * fc_ and sys_ names are mixed, and nothing in the enum groups or orders them by prefix.
     */
    sys_tags_pink, sys_tags_yellow, sys_tags_purple, sys_chip_hover_bg, fc_badge_bg_primary,
    fc_badge_bg_secondary, fc_badge_bg_red, fc_badge_bg_accent, fc_badge_text_primary,
    fc_badge_text_secondary, fc_badge_text_accent, fc_badge_text_white, fc_badge_text_black,
    fc_badge_icon_primary, fc_badge_icon_secondary,
    fc_badge_icon_accent, fc_badge_icon_white, fc_badge_icon_black, fc_badge_border_primary,
    fc_badge_border_secondary, fc_badge_border_red, fc_badge_border_accent,
    /**
     * fc_search_highlight_text and fc_search_highlight_bg are separate from
     * fc_search_text_highlight and fc_search_bg_highlight, declared later. Swapping the word order
     * gives a different constant, so name-based lookups must keep the order as written.
     */
    fc_search_highlight_text, fc_search_highlight_bg, fc_banner_bg_primary_offline,
    fc_banner_text_primary, fc_banner_text_secondary, fc_banner_border_primary,
    fc_banner_icon_leading_primary, fc_banner_icon_trailing_primary,
    fc_banner_bg_secondary_offline, fc_banner_bg_success,
    fc_banner_icon_leading_success, fc_banner_border_success,
    fc_banner_bg_destructive, fc_banner_icon_leading_destructive, fc_banner_border_destructive,
    fc_table_header_bg_primary_unselected, fc_table_header_icon_primary_unselected,
    fc_table_header_icon_accent_unselected, fc_table_header_border_secondary_unselected,
    fc_button_bg_primary, fc_button_bg_secondary, fc_button_fg_text_primary, fc_button_fg_text_secondary,
    fc_button_fg_icon_primary, fc_button_fg_icon_secondary, fc_button_border,
    fc_button_destructive_primary, fc_button_disabled_bg, fc_button_disabled_fg,
    fc_section_title_bg, fc_section_title_fg, fc_section_title_fg_text,
    fc_section_title_fg_icon, fc_section_title_border,
    fc_section_title_text_leading_primary, fc_section_title_text_leading_secondary,
    fc_section_title_text_leading_tertiary, fc_section_title_text_leading_accent,
    fc_section_title_text_leading_disabled,
    fc_section_title_text_trailing_primary,
    fc_section_title_text_trailing_secondary,
    fc_section_title_text_trailing_tertiary,
    fc_section_title_text_trailing_accent,
    fc_section_title_text_trailing_disabled,
    fc_dropdown_text_accent_selected, fc_dropdown_icon_trailing_accent_selected,
    fc_scrollbar_bg_primary, fc_scrollbar_bg_secondary, fc_scrollbar_thumb_bg_primary, fc_scrollbar_thumb_bg_secondary,
    /**
     * fc_tab_bg, fc_tab_bg_primary and fc_tab_bg_secondary are three separate constants. A lookup
     * for the plain name never returns one of the suffixed ones.
     */
    fc_tab_bg, fc_tab_bg_primary, fc_tab_bg_secondary, fc_tab_border, fc_tab_selected_bg,
    fc_tab_selected_fg_text, fc_tab_selected_fg_icon, fc_tab_selected_fg_line, fc_tab_unselected_bg,
    fc_tab_unselected_fg_text, fc_tab_unselected_fg_icon, fc_tab_unselected_fg_line, fc_tb_bg
    , fc_tb_border, fc_tb_text_primary, fc_tb_text_secondary, fc_tb_text_tertiary,
    fc_tb_icon_trailing_primary, fc_tb_icon_leading_primary, fc_tb_icon_signout,
    fc_tb_chip_selected_bg, fc_tb_chip_selected_border, fc_tb_chip_selected_separator,
    fc_tb_chip_selected_text_primary, fc_tb_chip_selected_text_primary_bg,
    fc_tb_chip_selected_text_primary_border, fc_tb_chip_selected_text_secondary,
    fc_tb_chip_selected_text_secondary_bg, fc_tb_chip_selected_text_secondary_border
    , fc_tb_chip_selected_icon_leading, fc_tb_chip_selected_icon_leading_bg,
    fc_tb_chip_selected_icon_leading_border, fc_tb_chip_selected_icon_trailing,
    fc_tb_chip_selected_icon_trailing_bg,
    fc_tb_chip_selected_trailing_border, fc_tb_chip_selected_icon_leading_primary,
    fc_tb_chip_unselected_icon_leading_primary, fc_tb_chip_unselected_bg,
    fc_tb_chip_unselected_bg_secondary, fc_tb_chip_unselected_bg_tertiary,
    fc_tb_chip_unselected_border, fc_tb_chip_unselected_border_accent,
    fc_tb_chip_unselected_border_primary, fc_tb_chip_unselected_separator
    , fc_tb_chip_unselected_text_primary, fc_tb_chip_unselected_text_accent,
    fc_tb_chip_unselected_text_primary_bg,
    fc_tb_chip_unselected_text_primary_border, fc_tb_chip_unselected_text_secondary,
    fc_tb_chip_unselected_text_secondary_bg,
    fc_tb_chip_unselected_text_secondary_border, fc_tb_chip_unselected_icon_leading,
    fc_tb_chip_unselected_icon_leading_accent,
    fc_tb_chip_unselected_icon_leading_secondary,
    fc_tb_chip_unselected_icon_leading_bg,
    fc_tb_chip_unselected_icon_leading_border,
    fc_tb_chip_unselected_icon_trailing,
    fc_tb_chip_unselected_icon_trailing_accent,
    fc_tb_chip_unselected_icon_trailing_bg,
    fc_tb_chip_unselected_icon_trailing_border,
    /**
     * The *_pressed constants from here on mirror the selected and unselected chip tokens above
     * them by name only. The enum has no link between a token and its pressed counterpart, so
     * callers choose the constant themselves.
     */
    fc_tb_chip_selected_bg_pressed, fc_tb_chip_selected_border_pressed,
    fc_tb_chip_selected_separator_pressed, fc_tb_chip_selected_text_primary_pressed,
    fc_tb_chip_selected_text_primary_bg_pressed,
    fc_tb_chip_selected_text_primary_border_pressed,
    fc_tb_chip_selected_text_secondary_pressed,
    fc_tb_chip_selected_text_secondary_bg_pressed,
    fc_tb_chip_selected_text_secondary_border_pressed,
    fc_tb_chip_selected_icon_leading_pressed,
    fc_tb_chip_selected_icon_leading_bg_pressed,
    fc_tb_chip_selected_icon_leading_border_pressed, fc_tb_chip_selected_icon_trailing_pressed,
    fc_tb_chip_selected_icon_trailing_bg_pressed, fc_tb_chip_selected_trailing_border_pressed,
    fc_tb_chip_unselected_bg_pressed, fc_tb_chip_unselected_border_pressed,
    fc_tb_chip_unselected_separator_pressed, fc_tb_chip_unselected_text_primary_pressed,
    fc_tb_chip_unselected_text_primary_bg_pressed,
    fc_tb_chip_unselected_text_primary_border_pressed,
    fc_tb_chip_unselected_text_secondary_pressed,
    fc_tb_chip_unselected_text_secondary_bg_pressed,
    fc_tb_chip_unselected_text_secondary_border_pressed, fc_tb_chip_unselected_icon_leading_pressed,
    fc_tb_chip_unselected_icon_leading_bg_pressed,
    fc_tb_chip_unselected_icon_leading_border_pressed,
    fc_tb_chip_unselected_icon_trailing_pressed, fc_tb_chip_unselected_icon_trailing_bg_pressed,
    fc_tb_chip_unselected_icon_trailing_border_pressed, fc_field_label_bg,
    fc_field_label_fg_text, fc_field_label_fg_icon, fc_field_label_border, fc_field_label_disabled_bg,
    fc_field_label_disabled_fg_text, fc_field_label_disabled_fg_icon,
    fc_field_label_icon_accent, fc_field_required, fc_field_border_active, fc_field_bg_active,
    fc_field_border_destructive, fc_field_bg_destructive, fc_field_value_bg,
    fc_field_value_fg_text, fc_field_value_fg_icon, fc_field_value_border,
    fc_field_value_disabled_bg, fc_field_value_disabled_text, fc_field_value_disabled_icon
    , fc_field_value_icon_accent,
    fc_bottombar_bg, fc_bottombar_border,
    fc_bottombar_unselected_bg, fc_bottombar_unselected_fg_text,
    fc_bottombar_unselected_fg_icon, fc_bottombar_unselected_fg_line,
    fc_bottombar_selected_bg, fc_bottombar_selected_fg_text,
    fc_bottombar_selected_fg_icon, fc_bottombar_selected_fg_line,
    fc_list_border, fc_list_bg, fc_list_fg_text_primary, fc_list_fg_text_secondary,
    fc_list_fg_icon, fc_list_selected_bg, fc_list_selected_text_primary,
    fc_list_selected_text_secondary, fc_list_selected_fg_icon,
    fc_card1_border, fc_card1_bg, fc_card1_fg_text_primary, fc_card1_fg_text_secondary,
    fc_card1_fg_icon, fc_card1_selected_bg, fc_card1_selected_text_primary,
    fc_card1_selected_text_secondary, fc_card1_selected_fg_icon, fc_card1_fg_text_tertiary,
    fc_card1_fg_text_accent, fc_card1_selected_fg_text_tertiary,
    fc_card1_selected_fg_text_accent,fc_card1_selected_fg_icon_tertiary,
    fc_card2_border, fc_card2_bg, fc_card2_fg_text_primary,
    fc_card2_fg_text_secondary, fc_card2_fg_text_tertiary, fc_card2_fg_text_accent,
    fc_card2_fg_text_disabled, fc_card2_fg_icon, fc_card2_fg_icon_disabled,
    fc_card2_fg_icon_primary, fc_card2_fg_icon_secondary, fc_card2_fg_icon_tertiary,
    fc_card2_selected_bg, fc_card2_selected_text_primary, fc_card2_selected_text_secondary,
    fc_card2_selected_text_tertiary, fc_card2_selected_text_accent,
    fc_card2_selected_fg_icon, fc_card2_selected_fg_icon_primary,
    fc_card2_selected_fg_icon_secondary, fc_card2_selected_fg_icon_tertiary,
    /**
     * Each fc_switch_* token has a sys_switch_* counterpart with the same suffix near the end of
     * the list. The two sets are independent constants with their own ordinals, and the fc_ set
     * includes border tokens that the sys_ set lacks.
     */
    fc_switch_on_bg, fc_switch_on_thumb_bg, fc_switch_on_thumb_fg, fc_switch_on_border,
    fc_switch_on_disabled_bg, fc_switch_on_thumb_disabled_bg,
    fc_switch_on_thumb_disabled_fg, fc_switch_on_disabled_border,
    fc_switch_off_bg, fc_switch_off_thumb_bg, fc_switch_off_thumb_fg, fc_switch_off_border,
    fc_switch_off_disabled_bg, fc_switch_off_thumb_disabled_bg,
    fc_switch_off_thumb_disabled_fg, fc_switch_off_disabled_border,
    fc_tooltip_bg, fc_tooltip_text, fc_tooltip_leading_icon, fc_tooltip_trailing_icon,
    fc_search_text_highlight, fc_search_bg_highlight, fc_search_bg_highlight_primary,
    fc_search_bg_highlight_secondary, fc_search_inactive_bg_primary,
    fc_search_inactive_bg_secondary, fc_search_inactive_icon_leading,
    fc_search_inactive_icon_trailing, fc_search_inactive_text, fc_search_inactive_text_primary
    , fc_search_inactive_text_secondary,
    fc_search_active_text_primary, fc_search_active_text_secondary,
    /**
     * The constant on this line named fc_search__active_icon_leading contains two consecutive
     * underscores. valueOf and name comparisons must use that exact text, and the
     * single-underscore spelling matches no constant here.
     */
    fc_search_active_bg_primary, fc_search_active_bg_secondary, fc_search__active_icon_leading,
    fc_search_active_icon_trailing, fc_search_active_text,
    fc_shimmer_start_bg_primary, fc_shimmer_start_bg_secondary, fc_shimmer_mid_bg_primary,
    fc_shimmer_mid_bg_secondary, fc_shimmer_end_bg_primary, fc_shimmer_end_bg_secondary,
    fc_shimmer_border_primary, fc_shimmer_border_secondary, fc_shimmer_icon_primary,
    fc_shimmer_icon_secondary, fc_overlay_bg_primary, fc_overlay_bg_secondary,
    fc_watermark_bg_primary, fc_watermark_text, fc_watermark_text_primary,
    fc_watermark_text_secondary,
    fc_watermark_border,  fc_watermark_separator,
    fc_swipe_active_primary_bg, fc_swipe_active_secondary_bg, fc_swipe_active_tertiary_bg,
    fc_swipe_active_text, fc_swipe_active_icon, fc_swipe_active_icon_bg,
    fc_swipe_active_icon_delete_bg,
    fc_swipe_active_icon_approve_bg, fc_swipe_active_icon_reject_bg, fc_swipe_active_icon_delegate_bg,
    fc_swipe_disable_bg, fc_swipe_disable_text, fc_swipe_disable_icon,
    fc_tag_text_primary,fc_tag_stroke,
    fc_kanban_bg_primary, fc_kanban_header_bg_primary, fc_kanban_header_border_primary,
    fc_kanban_header_text_primary, fc_kanban_header_text_secondary,
    fc_kanban_header_text_accent, fc_kanban_header_icon_primary, fc_kanban_header_icon_secondary,
    fc_kanban_header_icon_accent, fc_kanban_bg_selected, fc_kanban_bg_ondrag,
    fc_kanban_bg_ondrop, fc_kanban_border_ondrop,
    /**
     * The sys_kanban_* constants repeat the suffixes of most of the fc_kanban_* constants just
     * above them. Each one is still resolved on its own, because ResourceColorIdentifier receives
     * the specific constant as its first argument.
     */
    sys_kanban_bg, sys_kanban_header_bg, sys_kanban_header_border, sys_kanban_bg_selected,
    sys_kanban_bg_ondrag, sys_kanban_bg_ondrop, sys_kanban_border_ondrop,
    fc_jumpto_unselected_bg, fc_jumpto_selected_bg, fc_jumpto_unselected_text,
    fc_jumpto_selected_text, fc_jumpto_unselected_icon, fc_jumpto_selected_icon,
    fc_jumpto_header_bg, fc_jumpto_border, fc_toast_bg, fc_toast_text,
    fc_toast_text_accent, fc_toast_icon, fc_toast_icon_accent,
    fc_dropdown_bg_primary_unselected, fc_dropdown_bg_secondary_unselected,
    fc_dropdown_bg_secondary_unselected_disabled, fc_dropdown_text_primary_unselected,
    fc_dropdown_text_accent_unselected, fc_dropdown_text_secondary_unselected_disabled,
    fc_dropdown_border_primary_unselected, fc_dropdown_border_primary_selected,
    fc_dropdown_icon_trailing_primary_unselected, fc_dropdown_icon_trailing_secondary_unselected_disabled,
    fc_alert_bg_primary, fc_alert_bg_secondary, fc_alert_icon_primary,
    fc_alert_icon_secondary, fc_alert_icon_tertiary, fc_alert_text_primary,
    fc_alert_text_secondary, fc_alert_text_accent, fc_alert_text_destructive,
    fc_alert_separator_primary, fc_alert_separator_secondary, fc_alert_border_primary,
    /**
     * sys_jumpto_header_bg and sys_jumpto_border are distinct from fc_jumpto_header_bg and
     * fc_jumpto_border on the lines above. Passing one where the other is expected yields whatever
     * ResourceColorIdentifier produces for that other token.
     */
    fc_alert_border_secondary, sys_jumpto_header_bg, sys_jumpto_border,
    sys_popup_container_bg_primary,
    sys_popup_container_bg_secondary, sys_topbar, sys_topbar_icon_primary,
    sys_topbar_icon_secondary, sys_topbar_icon_signout, sys_icon_disabled, sys_border_primary,
    /**
     * sys_red, sys_orange, sys_yellow, sys_green and the unprefixed hues on the next line are
     * separate from the sys_color_* constants near the top. Each keeps its own ordinal and name.
     */
    sys_border_secondary, sys_bottombar_default, sys_red, sys_orange, sys_yellow, sys_green
    , sys_purple, sys_mint, sys_teal, sys_cyan, sys_indigo, sys_blue, sys_bottombar_selected,
    /**
     * sys_color_dark_blue and sys_dark_blue are two constants, not aliases. getColor on one never
     * reads from or writes to anything belonging to the other.
     */
    sys_color_dark_blue, sys_dark_blue,
    sys_button_primary, sys_button_secondary, sys_button_tertiary, sys_light_blue,
    sys_highlight_primary,
    sys_highlight_secondary, sys_profile_grey_bg,
    sys_switch_on_bg, sys_switch_on_thumb_bg, sys_switch_off_bg,
    sys_switch_off_thumb_bg, sys_switch_on_disabled_bg, sys_switch_on_thumb_disabled_bg,
    sys_switch_on_thumb_disabled_fg, sys_switch_off_disabled_bg,
    sys_switch_off_thumb_disabled_bg, sys_switch_off_thumb_disabled_fg,
    sys_separator_primary, sys_separator_secondary,
    /**
     * sys_dp_1 to sys_dp_10 take ten consecutive ordinals, and sys_dp_10 is the last constant. The
     * semicolon ends the constant list and is needed because the enum body declares functions
     * after it. Adding tokens just before it leaves every existing ordinal unchanged. Calling
     * getColor or resolveColor on any constant constructs one ResourceColorIdentifier per call,
     * with no memoization in the enum.
     */
    sys_dp_1, sys_dp_2, sys_dp_3, sys_dp_4, sys_dp_5, sys_dp_6, sys_dp_7, sys_dp_8, sys_dp_9, sys_dp_10;

    // Resolves this token to a color int for the given context.
    fun getColor(context: Context): Int = ResourceColorIdentifier(this, 3, context).getColorForType()!!

    // The same colour under the name the views call it by.
    fun resolveColor(context: Context): Int = getColor(context)
}
