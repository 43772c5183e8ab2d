/*
 * Shows two kinds of feedback for a screen: a modal wait dialog while loading, or a HintLayout
 * with an icon and text for empty, error and network states. Both are made lazily and then reused:
 * the dialog is built on the first showLoading, and the HintLayout is found on the first showHint
 * by searching the given root view. Showing a hint dismisses the loading dialog, and hide clears
 * both.
 */
package app.ui.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.cat.widget.layout.HintLayout;
import com.cloud.cat.gaming.dialog.WaitDialog;
import com.cloud.cat.gaming.world.R;

public final class HintHelper {

    private Dialog dialog;

    private HintLayout hintLayout;

    public void showLoading(FragmentActivity activity) {
        showLoading(activity, activity.getString(R.string.common_loading));
    }
    public void showNetworkError(View rootView) {
        // The network check picks the icon and text: connected means the request failed, not
        // connected means a network error.
        if (isNetworkAvailable(rootView.getContext())) {
            showHint(rootView, R.drawable.icon_hint_request,R.string.hint_layout_error_request );
        } else {
            showHint(  rootView, R.drawable.icon_hint_nerwork,R.string.hint_layout_error_network );
        }
    }

    public void showLoading(FragmentActivity activity, CharSequence message) {
        // Finishing or null activities are skipped so no dialog is shown on a window that is going
        // away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The message is applied only when the dialog is first built, so a later call with
        // different text still shows the first message.
        if (dialog == null) {
            WaitDialog builder = new WaitDialog(activity);
            builder.setMessage(message);
            dialog = builder.create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (hintLayout != null && hintLayout.isShowing()) {
            hintLayout.hide();
        }
    }
    public void showEmpty(View rootView) {
        showHint(rootView, R.drawable.icon_hint_empty, R.string.hint_layout_no_data);
    }
    public void showHint(View rootView, @DrawableRes int drawableId, @StringRes int hintId) {
        showHint(rootView, ContextCompat.getDrawable(rootView.getContext(), drawableId), rootView.getResources().getString(hintId));
    }
    public void showHint(View rootView, Drawable icon, CharSequence hint) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Once cached, this HintLayout is reused even if a different rootView is passed later.
        if (hintLayout == null) {
            if (rootView instanceof HintLayout) {
                this.hintLayout = (HintLayout) rootView;
            } else if (rootView instanceof ViewGroup){
                this.hintLayout = findHintLayout((ViewGroup) rootView);
            }
            if (hintLayout == null) {
                // Thrown when the tree holds no HintLayout, for example when the root is a plain
                // TextView.
                throw new IllegalStateException("You didn't add this HintLayout to your layout");
            }
        }
        hintLayout.show();
        hintLayout.setIcon(icon);
        hintLayout.setHint(hint);
    }

    private static HintLayout findHintLayout(ViewGroup rootView) {
        // Depth-first search that returns the first HintLayout in child order.
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View view = rootView.getChildAt(i);
            if (view instanceof HintLayout) {
                return (HintLayout) view;
            } else if (view instanceof ViewGroup) {
                HintLayout hintLayout = findHintLayout((ViewGroup) view);
                if (hintLayout != null) {
                    return hintLayout;
                }
            }
        }
        return null;
    }

    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
