package com.cloud.cat.gaming.dialog;

/**
 *    desc   : Toast 对话框类型
 */
public enum ToastDialog$Type {
    /**
     * Declaration order fixes the ordinal values. Reordering changes any stored or compared
     * ordinal.
     */
    FINISH,
    ERROR,
    WARN
}
