/*
 * Maps drawable resource names to integer ids for lookup by id. Of the 32 fields, 28 carry inline
 * values and four are assigned in the static initializer, and all 32 values are distinct.
 */
package app.ads;

public final class DrawableIds {
    public static final int common_full_open_on_phone = 2130837507;
    public static final int common_ic_googleplayservices = 2130837508;
    /**
     * This blank final is set in the static block, so it is not a compile-time constant. Its
     * value, 2130837509, sits between those of its two neighbours, and with it the values from
     * 2130837507 to 2130837532 form an unbroken run.
     */
    public static final int common_signin_btn_icon_dark;
    public static final int common_signin_btn_icon_disabled_dark = 2130837510;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837511;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837512;
    public static final int common_signin_btn_icon_disabled_light = 2130837513;
    public static final int common_signin_btn_icon_focus_dark = 2130837514;
    public static final int common_signin_btn_icon_focus_light = 2130837515;
    public static final int common_signin_btn_icon_light;
    public static final int common_signin_btn_icon_normal_dark = 2130837517;
    public static final int common_signin_btn_icon_normal_light = 2130837518;
    public static final int common_signin_btn_icon_pressed_dark = 2130837519;
    public static final int common_signin_btn_icon_pressed_light = 2130837520;
    public static final int common_signin_btn_text_dark;
    public static final int common_signin_btn_text_disabled_dark = 2130837522;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837523;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837524;
    public static final int common_signin_btn_text_disabled_light = 2130837525;
    public static final int common_signin_btn_text_focus_dark = 2130837526;
    public static final int common_signin_btn_text_focus_light = 2130837527;
    public static final int common_signin_btn_text_light;
    public static final int common_signin_btn_text_normal_dark = 2130837529;
    public static final int common_signin_btn_text_normal_light = 2130837530;
    public static final int common_signin_btn_text_pressed_dark = 2130837531;
    public static final int common_signin_btn_text_pressed_light = 2130837532;
    /**
     * The plus-one ids leave a gap in the numbering.
     */
    public static final int ic_plusone_medium_off_client = 2130837534;
    public static final int ic_plusone_small_off_client = 2130837535;
    public static final int ic_plusone_standard_off_client = 2130837536;
    public static final int ic_plusone_tall_off_client = 2130837537;
    /**
     * A second gap follows the plus-one ids: no field here takes any value from 2130837538 to
     * 2130837541.
     */
    public static final int powered_by_google_dark = 2130837542;
    public static final int powered_by_google_light = 2130837543;

    static {
        // The block runs once on class initialization. The four assignments are literals, so their
        // order does not matter, but each blank final must be assigned exactly once for the class
        // to compile.
        common_signin_btn_icon_dark = 2130837509;
        common_signin_btn_icon_light = 2130837516;
        common_signin_btn_text_dark = 2130837521;
        common_signin_btn_text_light = 2130837528;
    }
}
