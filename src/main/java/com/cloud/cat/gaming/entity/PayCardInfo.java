/*
 * A serializable banner item that holds only a platinum flag, which starts false.
 */
package com.cloud.cat.gaming.entity;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.io.Serializable;

public class PayCardInfo implements Serializable, BaseBannerInfo {

    private boolean isPlatinum;

    public boolean isPlatinum() {
        return isPlatinum;
    }

    public void setPlatinum(boolean platinum) {
        isPlatinum = platinum;
    }


    /**
     * Both banner methods return null for every instance, so the item supplies neither an image
     * nor a title.
     */
    @Override
    public Object getXBannerUrl() {
        return null;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
