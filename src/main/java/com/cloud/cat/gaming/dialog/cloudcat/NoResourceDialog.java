/*
 * Shows a simple notice dialog with a logo image and one button. The button and the close icon
 * share one handler whose only action is to dismiss.
 */
package com.cloud.cat.gaming.dialog.cloudcat;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import app.image.ImageRequest;

import com.cloud.cat.gaming.common.BaseDialog;
import com.cloud.cat.gaming.world.R;

public final class NoResourceDialog extends BaseDialog<NoResourceDialog> {

    private AppCompatImageView closeIcon;
    private AppCompatImageView dialogIcon;
    private AppCompatTextView singleButton;

    private final View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.close_iv:
            // close_iv falls through into this case, so both views behave the same.
            case R.id.single_click_btn:
                getDialog().dismiss();
                break;
        }
    };

    public NoResourceDialog(FragmentActivity context) {
        super(context);
        setContentView(R.layout.dialog_no_resource);
        dialogIcon = (AppCompatImageView) findViewById(R.id.dialog_icon);
        closeIcon = (AppCompatImageView) findViewById(R.id.close_iv);
        closeIcon.setOnClickListener(clickListener);
        singleButton = (AppCompatTextView) findViewById(R.id.single_click_btn);
        singleButton.setOnClickListener(clickListener);
    }

    /**
     * Loads the bundled cloud_cat_logo mipmap, rounded by the dp16 dimension truncated to whole
     * pixels.
     */
    public NoResourceDialog loadLogo(String url) {
        ImageRequest.with(getContext())
                .resId(R.mipmap.cloud_cat_logo)
                .radius((int) getResources().getDimension(R.dimen.dp16))
                .into(dialogIcon);
        return this;
    }

    /**
     * Only CENTER and CENTER_VERTICAL pick an animation here. BOTTOM and any other value keep the
     * previously set style before the base class applies the gravity.
     */
    @Override
    public NoResourceDialog setGravity(int gravity) {
        if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
            setAnimStyle(com.cat.base.anim.DialogAnim.CENTER);
        }
        super.setGravity(gravity);
        return this;
    }
}
