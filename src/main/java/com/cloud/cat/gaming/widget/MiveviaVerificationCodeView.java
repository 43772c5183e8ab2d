/*
 * A VerificationCodeView that overrides the library's setEditTextCursorDrawable hook to give each
 * edit text the app's cursor drawable. It uses the public setter from API 29 on and reflection on
 * TextView below that.
 */
package com.cloud.cat.gaming.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.cloud.cat.gaming.world.R;
import com.jyn.vcview.VerificationCodeView;

import java.lang.reflect.Field;

public class MiveviaVerificationCodeView extends VerificationCodeView {

    public MiveviaVerificationCodeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }




    @Override
    public void setEditTextCursorDrawable(EditText editText) {
        // Any failure, such as the field not existing on a given platform build, is swallowed, and
        // the edit text keeps the cursor it already has.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                editText.setTextCursorDrawable(getContext().getDrawable(R.drawable.cursor_bg));
            } else {
                // Before API 29 the cursor drawable can only be set through the hidden field,
                // which TextView declares
                Field cursorDrawableField = TextView.class.getDeclaredField("mCursorDrawableRes");
                cursorDrawableField.setAccessible(true);
                // The field holds a drawable resource id, so the id is stored rather than a
                // Drawable.
                cursorDrawableField.set(editText, R.drawable.cursor_bg);
            }
        } catch (Exception ignored) {
        }
    }
}
