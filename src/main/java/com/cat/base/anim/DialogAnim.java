/*
 * Style resource ids to pass to BaseDialog.setAnimStyle; being resource ids, neither is 0, the
 * value BaseDialog reads as keeping the default animation.
 */
package com.cat.base.anim;

import com.cloud.cat.gaming.world.R;

/**
 * Window animation styles for dialogs shown in the centre or at the bottom.
 */
public final class DialogAnim {

    public static final int CENTER = R.style.DialogAnim_Center;

    public static final int BOTTOM = R.style.DialogAnim_Bottom;

    private DialogAnim() {
    }
}
