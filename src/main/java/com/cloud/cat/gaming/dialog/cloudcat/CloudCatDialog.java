/*
 * Builds a general prompt dialog with a title, an icon, body text, and either one action button or
 * a left and right pair. It is configured through chained setters that each return the dialog. The
 * constructor inflates dialog_cloud_cat and caches its views, so the setters work only on a
 * constructed instance. One shared handler routes the close icon and all three buttons by view id,
 * dismissing and then calling whichever callback was registered.
 */
package com.cloud.cat.gaming.dialog.cloudcat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import app.image.ImageRequest;

import com.cloud.cat.gaming.common.BaseDialog;
import com.cloud.cat.gaming.world.R;

public final class CloudCatDialog extends BaseDialog<CloudCatDialog> {

    private AppCompatImageView closeIcon;
    private AppCompatTextView titleText;
    private AppCompatImageView iconImage;
    private AppCompatTextView contentText;
    private AppCompatTextView singleButton;
    private LinearLayout doubleButtonLayout;
    private AppCompatTextView leftButton;
    private AppCompatTextView rightButton;
    /**
     * Read only for the single button. It starts true, so by default that button closes the dialog
     * before its callback runs.
     */
    private boolean dismissOnSingleClick = true;
    private SingleClickListener singleClickListener;
    private LeftClickListener leftClickListener;
    private RightClickListener rightClickListener;

    /**
     * Shared by the four views wired in initViews. Any other view id falls through the switch and
     * does nothing. A null listener leaves a button with only its dismiss behaviour.
     */
    private final View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.close_iv:
                getDialog().dismiss();
                break;
            case R.id.left_click_btn:
                getDialog().dismiss();
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
                break;
            case R.id.right_click_btn:
                getDialog().dismiss();
                if (rightClickListener != null) {
                    rightClickListener.onClick();
                }
                break;
            // Unlike left and right, dismissal here depends on dismissOnSingleClick, while the
            // callback fires either way.
            case R.id.single_click_btn:
                if (dismissOnSingleClick) {
                    getDialog().dismiss();
                }
                if (singleClickListener != null) {
                    singleClickListener.onClick();
                }
                break;
        }
    };

    /**
     * initViews looks its views up in the layout set here, so these two calls must stay in this
     * order.
     */
    public CloudCatDialog(FragmentActivity context) {
        super(context);
        setContentView(R.layout.dialog_cloud_cat);
        initViews();
    }

    /**
     * Only the close icon and the three buttons get clickListener. The title, icon and content
     * views are display-only.
     */
    private void initViews() {
        closeIcon = (AppCompatImageView) findViewById(R.id.close_iv);
        closeIcon.setOnClickListener(clickListener);
        titleText = (AppCompatTextView) findViewById(R.id.dialog_title);
        iconImage = (AppCompatImageView) findViewById(R.id.dialog_icon);
        contentText = (AppCompatTextView) findViewById(R.id.dialog_content);
        singleButton = (AppCompatTextView) findViewById(R.id.single_click_btn);
        singleButton.setOnClickListener(clickListener);
        doubleButtonLayout = (LinearLayout) findViewById(R.id.double_click_layout);
        leftButton = (AppCompatTextView) findViewById(R.id.left_click_btn);
        leftButton.setOnClickListener(clickListener);
        rightButton = (AppCompatTextView) findViewById(R.id.right_click_btn);
        rightButton.setOnClickListener(clickListener);
    }

    public CloudCatDialog setContent(String content) {
        contentText.setText(content);
        return this;
    }

    public CloudCatDialog setLeftText(String text) {
        leftButton.setText(text);
        return this;
    }

    /**
     * True shows singleButton and removes doubleButtonLayout from the layout with GONE. False does
     * the reverse, so exactly one button style takes up space.
     */
    public CloudCatDialog setSingleButtonMode(boolean isSingle) {
        if (isSingle) {
            singleButton.setVisibility(View.VISIBLE);
            doubleButtonLayout.setVisibility(View.GONE);
        } else {
            singleButton.setVisibility(View.GONE);
            doubleButtonLayout.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CloudCatDialog setSingleText(String text) {
        singleButton.setText(text);
        return this;
    }

    public CloudCatDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public CloudCatDialog setIcon(int resId) {
        ImageRequest.with(getContext()).resId(resId).into(iconImage);
        return this;
    }

    public CloudCatDialog setSingleButtonBackground(int resId) {
        singleButton.setBackgroundResource(resId);
        return this;
    }

    /**
     * The listener setters only store the callback, which is read at click time. A listener can
     * therefore be set or replaced after the dialog is showing.
     */
    public CloudCatDialog setSingleClickListener(SingleClickListener listener) {
        singleClickListener = listener;
        return this;
    }

    public CloudCatDialog setLeftClickListener(LeftClickListener listener) {
        leftClickListener = listener;
        return this;
    }

    public CloudCatDialog setRightClickListener(RightClickListener listener) {
        rightClickListener = listener;
        return this;
    }

    public CloudCatDialog setRightText(String text) {
        rightButton.setText(text);
        return this;
    }

    public interface LeftClickListener {
        void onClick();
    }

    public interface RightClickListener {
        void onClick();
    }

    public interface SingleClickListener {
        void onClick();
    }
}
