/*
 * Attribute ID arrays for LoadingImageView and SignInButton, each with index constants that give
 * an attribute's position in its array. For example, SignInButton_scopeUris = 2 selects the third
 * ID in SignInButton.
 */
package signin.resources;

public final class Styleables {
    public static final int LoadingImageView_circleCrop = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int[] LoadingImageView;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    public static final int SignInButton_buttonSize;
    public static final int SignInButton_colorScheme;
    public static final int SignInButton_scopeUris = 2;
    public static final int[] SignInButton;

    static {
        SignInButton_buttonSize = 0;
        SignInButton_colorScheme = 1;
        // The order of IDs in these arrays must match the index constants above.
        LoadingImageView = new int[]{2130903223, 2130903473, 2130903474};
        SignInButton = new int[]{2130903180, 2130903259, 2130903769};
    }
}
