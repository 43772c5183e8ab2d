/*
 * Each public method reads a page URL from string resources and hands it to a view intent, so the
 * system picks whichever installed app can show it.
 */
package app.core.base.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cloud.cat.gaming.world.R;

/**
 * Opens the app's community pages in the browser or the matching app.
 */
public final class SocialLinks {

    private SocialLinks() {
    }

    public static void openFacebook(Context context) {
        open(context, context.getString(R.string.facebook_page_url));
    }

    public static void openDiscord(Context context) {
        open(context, context.getString(R.string.discord_invite_url));
    }

    private static void open(Context context, String url) {
        try {
            // A failure to find any handler is printed and swallowed, so callers get no sign of
            // whether the page opened.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No browser on the device: nothing to open it with.
            e.printStackTrace();
        }
    }
}
