/*
 * Shows a modal waiting dialog with a looping loading image and an optional message; the message
 * text view is hidden whenever no text is set.
 */
package com.cloud.cat.gaming.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.cloud.cat.gaming.common.BaseDialog;
import com.cloud.cat.gaming.world.R;

import app.image.ImageRequest;

/**
 * @desc : 等待弹窗
 */
public final class WaitDialog extends BaseDialog<WaitDialog> {

    private final TextView messageView;
    private final AppCompatImageView loadingView;

    public WaitDialog(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_wait);
        setAnimStyle(android.R.style.Animation_Toast);
        // Neither back nor an outside touch closes it, so the caller has to dismiss it explicitly.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        messageView = (TextView) findViewById(R.id.tv_wait_message);
        loadingView = (AppCompatImageView) findViewById(R.id.loading_iv);

        ImageRequest.with(getContext()).resId(R.drawable.cloud_cat_loading).into(loadingView);
    }

    public WaitDialog setMessage(@Nullable CharSequence text) {
        messageView.setText(text);
        // Only null hides the view; an empty string keeps it visible with no text. Returning this
        // lets calls be chained.
        messageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }
}
