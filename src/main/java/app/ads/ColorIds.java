/*
 * Maps color resource names to integer ids, one public static final int per name, for code that
 * looks colors up by id. Twenty-five of the 27 ids are written inline, the other two get their
 * values in the static initializer, and every value in the table is distinct.
 */
package app.ads;

public final class ColorIds {
    public static final int common_action_bar_splitter = 2131296265;
    public static final int common_signin_btn_dark_text_default = 2131296256;
    public static final int common_signin_btn_dark_text_disabled = 2131296258;
    public static final int common_signin_btn_dark_text_focused = 2131296259;
    public static final int common_signin_btn_dark_text_pressed = 2131296257;
    public static final int common_signin_btn_default_background = 2131296264;
    public static final int common_signin_btn_light_text_default = 2131296260;
    public static final int common_signin_btn_light_text_disabled = 2131296262;
    public static final int common_signin_btn_light_text_focused = 2131296263;
    public static final int common_signin_btn_light_text_pressed = 2131296261;
    /**
     * These two have no initializer, so they are not compile-time constants. Callers read them at
     * run time instead of having the value copied in, and they cannot be used as switch case
     * labels.
     */
    public static final int common_signin_btn_text_dark;
    public static final int common_signin_btn_text_light;
    public static final int wallet_bright_foreground_disabled_holo_light = 2131296271;
    public static final int wallet_bright_foreground_holo_dark = 2131296266;
    public static final int wallet_bright_foreground_holo_light = 2131296272;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2131296268;
    public static final int wallet_dim_foreground_holo_dark = 2131296267;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131296270;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131296269;
    public static final int wallet_highlighted_text_holo_dark = 2131296276;
    public static final int wallet_highlighted_text_holo_light = 2131296275;
    public static final int wallet_hint_foreground_holo_dark = 2131296274;
    public static final int wallet_hint_foreground_holo_light = 2131296273;
    public static final int wallet_holo_blue_light = 2131296277;
    public static final int wallet_link_text_light = 2131296278;
    public static final int wallet_primary_text_holo_light = 2131296299;
    public static final int wallet_secondary_text_holo_dark = 2131296300;

    static {
        // Each blank final must be assigned exactly once here; leaving one out or assigning it
        // twice stops the class from compiling.
        common_signin_btn_text_dark = 2131296295;
        common_signin_btn_text_light = 2131296296;
    }

}
