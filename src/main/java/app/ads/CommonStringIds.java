/*
 * Maps 38 string resource names to integer ids. Only seven are written inline as compile-time
 * constants. The other 31 are blank finals that the static initializer fills in when the class is
 * first initialized. Every name here also appears in StringIds with the same value, so either
 * table gives the same id for a shared name.
 */
package app.ads;

public final class CommonStringIds {
    /**
     * This is a blank final. Unlike the inline ids, reading it goes through class initialization,
     * so its value is not copied into callers and it cannot serve as a switch case label.
     */
    public static final int accept;
    /**
     * This is an inline compile-time constant, so its value is copied into any class that reads
     * it. A change to the value only reaches those callers once they are rebuilt.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131230729;
    public static final int common_android_wear_update_text;
    public static final int common_android_wear_update_title;
    public static final int common_google_play_services_enable_button;
    public static final int common_google_play_services_enable_text;
    public static final int common_google_play_services_enable_title;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131230731;
    public static final int common_google_play_services_install_button;
    public static final int common_google_play_services_install_text_phone;
    public static final int common_google_play_services_install_text_tablet;
    public static final int common_google_play_services_install_title;
    public static final int common_google_play_services_invalid_account_text;
    public static final int common_google_play_services_invalid_account_title;
    public static final int common_google_play_services_network_error_text;
    public static final int common_google_play_services_network_error_title;
    public static final int common_google_play_services_needs_enabling_title = 2131230730;
    public static final int common_google_play_services_notification_needs_installation_title = 2131230727;
    public static final int common_google_play_services_notification_needs_update_title = 2131230728;
    public static final int common_google_play_services_notification_ticker = 2131230726;
    public static final int common_google_play_services_sign_in_failed_text;
    public static final int common_google_play_services_sign_in_failed_title;
    public static final int common_google_play_services_unknown_issue;
    public static final int common_google_play_services_unsupported_text;
    public static final int common_google_play_services_unsupported_title;
    public static final int common_google_play_services_update_button;
    public static final int common_google_play_services_update_text;
    public static final int common_google_play_services_update_title;
    public static final int common_open_on_phone = 2131230753;
    public static final int common_signin_button_text;
    public static final int common_signin_button_text_long;
    /**
     * The name is used as it stands. StringIds declares the same spelling with the same value, so
     * a rename here would stop the two from matching.
     */
    public static final int commono_google_play_services_api_unavailable_text;
    public static final int create_calendar_message;
    public static final int create_calendar_title;
    public static final int decline;
    public static final int store_picture_message;
    public static final int store_picture_title;
    public static final int wallet_buy_button_place_holder;

    static {
        // The block runs once, when the class is initialized. Each assignment is a plain literal,
        // so their order has no effect, but each of the 31 blank finals must be assigned exactly
        // once or the class does not compile.
        accept = 2131230722;
        common_android_wear_update_text = 2131230742;
        common_android_wear_update_title = 2131230740;
        common_google_play_services_enable_button = 2131230738;
        common_google_play_services_enable_text = 2131230737;
        common_google_play_services_enable_title = 2131230736;
        common_google_play_services_install_button = 2131230735;
        common_google_play_services_install_text_phone = 2131230733;
        common_google_play_services_install_text_tablet = 2131230734;
        common_google_play_services_install_title = 2131230732;
        common_google_play_services_invalid_account_text = 2131230746;
        common_google_play_services_invalid_account_title = 2131230745;
        common_google_play_services_network_error_text = 2131230744;
        common_google_play_services_network_error_title = 2131230743;
        common_google_play_services_sign_in_failed_text = 2131230756;
        common_google_play_services_sign_in_failed_title = 2131230755;
        common_google_play_services_unknown_issue = 2131230747;
        common_google_play_services_unsupported_text = 2131230749;
        common_google_play_services_unsupported_title = 2131230748;
        common_google_play_services_update_button = 2131230750;
        common_google_play_services_update_text = 2131230741;
        common_google_play_services_update_title = 2131230739;
        common_signin_button_text = 2131230751;
        common_signin_button_text_long = 2131230752;
        commono_google_play_services_api_unavailable_text = 2131230754;
        create_calendar_message = 2131230725;
        create_calendar_title = 2131230724;
        decline = 2131230723;
        store_picture_message = 2131230721;
        store_picture_title = 2131230720;
        // The assignments are not in value order. Values in this class run from 2131230720 for
        // store_picture_title up to 2131230757 for this field, the largest id here.
        wallet_buy_button_place_holder = 2131230757;
    }
}
