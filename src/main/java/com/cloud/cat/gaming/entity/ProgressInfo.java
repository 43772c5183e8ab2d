/*
 * Describes one progress step with description text, an int status, an optional tip with a flag to
 * show it, and a whiteLine flag; unlike the other entities here, it is not Serializable.
 */
package com.cloud.cat.gaming.entity;

public class ProgressInfo {

    private String des;
    private int status;
    private boolean showTip;
    private String tip;
    private boolean whiteLine;

    /**
     * This is the only constructor, so all five values must be given up front; the setters can
     * change them later.
     */
    public ProgressInfo(String des, int status, boolean showTip, String tip, boolean whiteLine) {
        this.des = des;
        this.status = status;
        this.showTip = showTip;
        this.tip = tip;
        this.whiteLine = whiteLine;
    }

    public String getDes() {
        return des;
    }

    public int getStatus() {
        return status;
    }

    public String getTip() {
        return tip;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public boolean isWhiteLine() {
        return whiteLine;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setWhiteLine(boolean whiteLine) {
        this.whiteLine = whiteLine;
    }
}
