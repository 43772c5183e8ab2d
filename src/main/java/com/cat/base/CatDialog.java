/*
 * Dialog that reports its dismissal with itself as a CatDialog rather than as a plain
 * DialogInterface.
 */
package com.cat.base;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog a BaseDialog builder creates.
 */
public class CatDialog extends Dialog {

    public CatDialog(Context context) {
        super(context);
    }

    /**
     * Called with this dialog whenever it is dismissed.
     */
    public void setDismissListener(DismissListener listener) {
        // Replaces any earlier dismiss listener; a null listener is only dereferenced, and then
        // fails, when the dialog closes.
        setOnDismissListener(dialog -> listener.onDismiss(this));
    }

    public interface DismissListener {
        void onDismiss(CatDialog dialog);
    }
}
