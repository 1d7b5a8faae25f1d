/*
 * Holds int constants named after string resources, grouped under a nested string class in the
 * same layout as an R class. BeaconRegionNotifier reads app_name from here for the notification
 * title.
 */
package com.quaridor.beaconplugin;

public final class R2 {

    /**
     * The values are plain literals used where Android expects resource ids. Each one works only
     * while it equals the id the app's resources give that name. A stale value makes getString
     * return another string or throw Resources.NotFoundException.
     */
    public static final class string {
        /**
         * These are static final int literals, so the compiler inlines them at each use. Changing
         * a value means recompiling every class that reads it.
         */
        public static final int abc_action_bar_home_description = 2131361792;
        public static final int abc_action_bar_home_description_format = 2131361793;
        public static final int abc_action_bar_home_subtitle_description_format = 2131361794;
        public static final int abc_action_bar_up_description = 2131361795;
        public static final int abc_action_menu_overflow_description = 2131361796;
        public static final int abc_action_mode_done = 2131361797;
        public static final int abc_activity_chooser_view_see_all = 2131361798;
        public static final int abc_activitychooserview_choose_application = 2131361799;
        public static final int abc_capital_off = 2131361800;
        public static final int abc_capital_on = 2131361801;
        public static final int abc_search_hint = 2131361802;
        public static final int abc_searchview_description_clear = 2131361803;
        public static final int abc_searchview_description_query = 2131361804;
        public static final int abc_searchview_description_search = 2131361805;
        public static final int abc_searchview_description_submit = 2131361806;
        public static final int abc_searchview_description_voice = 2131361807;
        public static final int abc_shareactionprovider_share_with = 2131361808;
        public static final int abc_shareactionprovider_share_with_application = 2131361809;
        public static final int abc_toolbar_collapse_description = 2131361810;
        public static final int search_menu_title = 2131361847;
        public static final int status_bar_notification_info_overflow = 2131361852;

        /**
         * The only constant the shown code reads; notifyBeacon passes it to getString for the
         * notification title.
         */
        public static final int app_name = 2131361859;
        public static final int abc_font_family_body_1_material = 2131361897;
        public static final int abc_font_family_body_2_material = 2131361898;
        public static final int abc_font_family_button_material = 2131361899;
        public static final int abc_font_family_caption_material = 2131361900;
        public static final int abc_font_family_display_1_material = 2131361901;
        public static final int abc_font_family_display_2_material = 2131361902;
        public static final int abc_font_family_display_3_material = 2131361903;
        public static final int abc_font_family_display_4_material = 2131361904;
        public static final int abc_font_family_headline_material = 2131361905;
        public static final int abc_font_family_menu_material = 2131361906;
        public static final int abc_font_family_subhead_material = 2131361907;
        public static final int abc_font_family_title_material = 2131361908;
    }
}
