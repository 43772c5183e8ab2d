/*
 * Namespace for the Type enum; the private constructor keeps the class itself from being
 * instantiated.
 */
package com.cloud.cat.gaming.dialog;

/**
 * The kinds of toast dialog ToastDialogBuilder shows.
 */
public final class ToastDialog {

    private ToastDialog() {
    }

    /**
     *    desc   : Toast 对话框类型
     */
    public enum Type {
        /**
         * Declaration order fixes the ordinal values. Reordering changes any stored or compared
         * ordinal.
         */
        FINISH,
        ERROR,
        WARN
    }
}
