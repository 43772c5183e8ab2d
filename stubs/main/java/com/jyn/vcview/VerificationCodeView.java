/*
 * Stand-in for the VerificationCodeView library (com.jyn.vcview, not served here): a row of one-digit boxes for a
 * code, which reports the code typed so far to its listener. It has six boxes (the length the app's code checks), so
 * layouts need no custom attributes.
 */
package com.jyn.vcview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Typing a digit moves to the next box and delete on an empty box to the previous one. */
public class VerificationCodeView extends LinearLayout {

    /** Told the code after every change, and once every box is filled. */
    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }

    private static final int BOX_COUNT = 6;

    private final EditText[] boxes = new EditText[BOX_COUNT];
    private OnCodeFinishListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < BOX_COUNT; i++) {
            boxes[i] = createBox(i);
            addView(boxes[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private EditText createBox(int index) {
        EditText box = new EditText(getContext());
        box.setGravity(Gravity.CENTER);
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        box.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
        // The method's body is empty here, so boxes keep the platform cursor, whereas the real
        // view applies a configured cursor drawable.
        setEditTextCursorDrawable(box);
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1 && index < BOX_COUNT - 1) {
                    boxes[index + 1].requestFocus();
                }
                reportCode();
            }
        });
        box.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && box.length() == 0 && index > 0) {
                boxes[index - 1].requestFocus();
                boxes[index - 1].setText("");
                return true;
            }
            return false;
        });
        return box;
    }

    /** Sets the cursor look of a box; called for each box while the view is built. */
    public void setEditTextCursorDrawable(EditText editText) {
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }

    private void reportCode() {
        StringBuilder code = new StringBuilder();
        for (EditText box : boxes) {
            code.append(box.getText());
        }
        if (listener != null) {
            listener.onTextChange(this, code.toString());
            if (code.length() == BOX_COUNT) {
                listener.onComplete(this, code.toString());
            }
        }
    }
}
