/*
 * Integer resource IDs for the sign-in button's text colours, in dark and light variants with
 * default, disabled, focused and pressed states, plus a tint.
 */
package signin.resources;

public final class SignInResources {
    /**
     * This field and the other two set in the static block are not constant expressions. Code that
     * uses them reads the field at run time, whereas the initialised constants are copied into the
     * classes that use them.
     */
    public static final int common_google_signin_btn_text_dark;
    public static final int common_google_signin_btn_text_dark_default = 2131034252;
    public static final int common_google_signin_btn_text_dark_disabled = 2131034253;
    public static final int common_google_signin_btn_text_dark_focused = 2131034254;
    public static final int common_google_signin_btn_text_dark_pressed = 2131034255;
    public static final int common_google_signin_btn_text_light;
    public static final int common_google_signin_btn_text_light_default = 2131034257;
    public static final int common_google_signin_btn_text_light_disabled = 2131034258;
    public static final int common_google_signin_btn_text_light_focused = 2131034259;
    public static final int common_google_signin_btn_text_light_pressed = 2131034260;
    public static final int common_google_signin_btn_tint;

    static {
        common_google_signin_btn_text_dark = 2131034251;
        common_google_signin_btn_text_light = 2131034256;
        common_google_signin_btn_tint = 2131034261;
    }
}
