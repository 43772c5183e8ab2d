package app.core.base.lib.util;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Input checks.
 */
public final class ValidateUtils {

    private ValidateUtils() {
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
