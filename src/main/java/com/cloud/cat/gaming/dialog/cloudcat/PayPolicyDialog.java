/*
 * Displays the dialog_pay_policy layout with a close icon as its only control, which dismisses it.
 */
package com.cloud.cat.gaming.dialog.cloudcat;

import android.view.Gravity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.cloud.cat.gaming.common.BaseDialog;
import com.cloud.cat.gaming.world.R;

public final class PayPolicyDialog extends BaseDialog<PayPolicyDialog> {

    private AppCompatImageView closeIcon;

    public PayPolicyDialog(FragmentActivity context) {
        super(context);
        setContentView(R.layout.dialog_pay_policy);
        closeIcon = (AppCompatImageView) findViewById(R.id.close_iv);
        closeIcon.setOnClickListener(view -> getDialog().dismiss());
    }

    /**
     * Center gravities select the center animation and BOTTOM the bottom one, by exact match. Any
     * other gravity keeps the previous style.
     */
    @Override
    public PayPolicyDialog setGravity(int gravity) {
        if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
            setAnimStyle(com.cat.base.anim.DialogAnim.CENTER);
        } else if (gravity == Gravity.BOTTOM) {
            setAnimStyle(com.cat.base.anim.DialogAnim.BOTTOM);
        }
        super.setGravity(gravity);
        return this;
    }
}
