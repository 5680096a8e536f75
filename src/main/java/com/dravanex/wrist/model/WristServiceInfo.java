/*
 * Pairs a title with its content text for the band. Unlike most models here it does not implement
 * Parcelable, so it cannot be written to a Parcel the way they are.
 */
package com.dravanex.wrist.model;

/**
 * A service text shown on the band.
 */
public class WristServiceInfo {

    private String wristServiceTitle;
    private String wristServiceContent;

    public WristServiceInfo() {
    }

    public String getWristServiceTitle() {
        return wristServiceTitle;
    }

    public void setWristServiceTitle(String wristServiceTitle) {
        this.wristServiceTitle = wristServiceTitle;
    }

    public String getWristServiceContent() {
        return wristServiceContent;
    }

    public void setWristServiceContent(String wristServiceContent) {
        this.wristServiceContent = wristServiceContent;
    }
}
