/*
 * Builds a fixed, non-cancelable toast-style dialog from dialog_toast; setType picks the icon,
 * setMessage the text, and show() displays it, then schedules its own dismissal on the message
 * view.
 */
package com.cloud.cat.gaming.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cloud.cat.gaming.common.BaseDialog;
import com.cloud.cat.gaming.world.R;

/**
 * A short message with a finish, error or warning icon that closes by itself after two seconds.
 */
public final class ToastDialogBuilder extends BaseDialog<ToastDialogBuilder> {

    private final TextView messageView;
    private final ImageView iconView;

    public ToastDialogBuilder(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_toast);
        setAnimStyle(android.R.style.Animation_Toast);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // findViewById works only because setContentView ran first in this constructor.
        messageView = (TextView) findViewById(R.id.tv_toast_message);
        iconView = (ImageView) findViewById(R.id.iv_toast_icon);
    }

    public ToastDialogBuilder setType(ToastDialog.Type type) {
        // A null type throws here; without any setType call, the layout's own icon stays.
        switch (type) {
            case FINISH:
                iconView.setImageResource(R.drawable.congratulation_icon);
                break;
            case ERROR:
                iconView.setImageResource(R.drawable.sth_wrong_icon);
                break;
            case WARN:
                iconView.setImageResource(R.drawable.warning_icon);
                break;
        }
        return this;
    }

    public ToastDialogBuilder setMessage(CharSequence text) {
        messageView.setText(text);
        return this;
    }

    public void show() {
        // Calling show() twice posts two dismiss tasks for the same dialog, since create() returns
        // the one instance.
        create().show();
        messageView.postDelayed(() -> {
            // Skipped when the window already went away with its activity.
            if (messageView.isAttachedToWindow()) {
                getDialog().dismiss();
            }
        }, 2000);
    }
}
