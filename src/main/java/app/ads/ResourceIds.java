/*
 * Holds int resource ids. AdmobBanner passes the admob ones to Context.getString to read ad unit
 * ids and keywords.
 */
package app.ads;

public final class ResourceIds {
	public static final int accept = 2131230722;
	/**
	 * Default comma-separated keyword string, used when neither online keyword property is set.
	 */
	public static final int admob_keywords = 2131230792;
	/**
	 * Ad unit id for the NONE ad set. It is also the fallback whenever the chosen id is empty.
	 */
	public static final int admob_publisherid = 2131230781;
	public static final int admob_publisherid_interstitial = 2131230786;
	public static final int admob_publisherid_interstitial_set1 = 2131230787;
	public static final int admob_publisherid_interstitial_set2 = 2131230788;
	public static final int admob_publisherid_interstitial_set3 = 2131230789;
	public static final int admob_publisherid_interstitial_set4 = 2131230790;
	/**
	 * Ad unit id used in kids mode, whatever the ad set.
	 */
	public static final int admob_publisherid_kidsMode = 2131230791;
	/**
	 * Ad unit id chosen for SET1 outside kids mode.
	 */
	public static final int admob_publisherid_set1 = 2131230782;
	/**
	 * Ad unit id chosen for SET2 outside kids mode.
	 */
	public static final int admob_publisherid_set2 = 2131230783;
	/**
	 * Ad unit id chosen for SET3 outside kids mode.
	 */
	public static final int admob_publisherid_set3 = 2131230784;
	/**
	 * Ad unit id chosen for SET4 outside kids mode.
	 */
	public static final int admob_publisherid_set4 = 2131230785;
	public static final int app_misconfigured = 2131230765;
	public static final int button_ok = 2131230775;
	public static final int button_sendemail = 2131230774;
	public static final int canceled_purchase = 2131230778;
	public static final int common_android_wear_notification_needs_update_text = 2131230729;
	public static final int common_android_wear_update_text = 2131230742;
	public static final int common_android_wear_update_title = 2131230740;
	public static final int common_google_play_services_enable_button = 2131230738;
	public static final int common_google_play_services_enable_text = 2131230737;
	public static final int common_google_play_services_enable_title = 2131230736;
	public static final int common_google_play_services_error_notification_requested_by_msg = 2131230731;
	public static final int common_google_play_services_install_button = 2131230735;
	public static final int common_google_play_services_install_text_phone = 2131230733;
	public static final int common_google_play_services_install_text_tablet = 2131230734;
	public static final int common_google_play_services_install_title = 2131230732;
	public static final int common_google_play_services_invalid_account_text = 2131230746;
	public static final int common_google_play_services_invalid_account_title = 2131230745;
	public static final int common_google_play_services_needs_enabling_title = 2131230730;
	public static final int common_google_play_services_network_error_text = 2131230744;
	public static final int common_google_play_services_network_error_title = 2131230743;
	public static final int common_google_play_services_notification_needs_installation_title = 2131230727;
	public static final int common_google_play_services_notification_needs_update_title = 2131230728;
	public static final int common_google_play_services_notification_ticker = 2131230726;
	public static final int common_google_play_services_sign_in_failed_text = 2131230756;
	public static final int common_google_play_services_sign_in_failed_title = 2131230755;
	public static final int common_google_play_services_unknown_issue = 2131230747;
	public static final int common_google_play_services_unsupported_text = 2131230749;
	public static final int common_google_play_services_unsupported_title = 2131230748;
	public static final int common_google_play_services_update_button = 2131230750;
	public static final int common_google_play_services_update_text = 2131230741;
	public static final int common_google_play_services_update_title = 2131230739;
	public static final int common_open_on_phone = 2131230753;
	public static final int common_signin_button_text = 2131230751;
	public static final int common_signin_button_text_long = 2131230752;
	public static final int commono_google_play_services_api_unavailable_text = 2131230754;
	public static final int create_calendar_message = 2131230725;
	public static final int create_calendar_title = 2131230724;
	public static final int decline = 2131230723;
	public static final int errordialog_out_of_memory_message = 2131230773;
	public static final int errordialog_out_of_memory_title = 2131230772;
	public static final int errordialog_title = 2131230771;
	public static final int ga_trackingId = 2131230758;
	public static final int gamehelper_app_misconfigured = 2131230761;
	public static final int gamehelper_license_failed = 2131230762;
	public static final int gamehelper_sign_in_failed = 2131230760;
	public static final int gamehelper_unknown_error = 2131230763;
	public static final int license_failed = 2131230766;
	public static final int market_url_ownad = 2131230779;
	public static final int market_url_prefix = 2131230770;
	public static final int ad_text = 2131230780;
	public static final int prefKeyFullscreen = 2131230768;
	public static final int refunded_purchase = 2131230777;
	public static final int sign_in_failed = 2131230764;
	public static final int store_picture_message = 2131230721;
	public static final int store_picture_title = 2131230720;
	public static final int successful_purchase = 2131230776;
	public static final int unknown_error = 2131230767;
	public static final int versionType = 2131230769;
	public static final int wallet_buy_button_place_holder = 2131230757;
	public static final int com_crashlytics_android_build_id = 2131230759;
}
