/*
 * Holds ten boolean capability flags reported by the band and moves them through a Parcel, each
 * written as a byte of 1 or 0. A new object starts with every flag false until the setters fill
 * it. The constructor and writeToParcel must keep the same flag order, since each flag is
 * identified only by its position.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the band's firmware supports.
 */
public class WristSupportFunctionData implements Parcelable {

    /**
     * Each flag defaults to false, so one the producer never sets reads back as false after
     * parcelling.
     */
    private boolean supportEnableSport;
    private boolean supportSportDataUpload;
    private boolean supportUniqueBind;
    private boolean supportNewOTA;
    private boolean supportRunning;
    private boolean supportWalk;
    private boolean supportFitness;
    private boolean supportBall;
    private boolean supportSwim;
    private boolean supportRide;

    /**
     * Leaves all ten flags false.
     */
    public WristSupportFunctionData() {
    }

    /**
     * Reads one byte value per flag in the write order; any nonzero value becomes true and 0
     * becomes false.
     */
    protected WristSupportFunctionData(Parcel in) {
        // Position matters here: Parcel stores no names, so swapping two reads would swap those
        // flags without any error.
        supportEnableSport = in.readByte() != 0;
        supportSportDataUpload = in.readByte() != 0;
        supportUniqueBind = in.readByte() != 0;
        supportNewOTA = in.readByte() != 0;
        supportRunning = in.readByte() != 0;
        supportWalk = in.readByte() != 0;
        supportFitness = in.readByte() != 0;
        supportBall = in.readByte() != 0;
        supportSwim = in.readByte() != 0;
        supportRide = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes 1 or 0. The order here defines the layout the constructor reads back,
        // so a new flag must be added at the same position in both methods.
        dest.writeByte((byte) (supportEnableSport ? 1 : 0));
        dest.writeByte((byte) (supportSportDataUpload ? 1 : 0));
        dest.writeByte((byte) (supportUniqueBind ? 1 : 0));
        dest.writeByte((byte) (supportNewOTA ? 1 : 0));
        dest.writeByte((byte) (supportRunning ? 1 : 0));
        dest.writeByte((byte) (supportWalk ? 1 : 0));
        dest.writeByte((byte) (supportFitness ? 1 : 0));
        dest.writeByte((byte) (supportBall ? 1 : 0));
        dest.writeByte((byte) (supportSwim ? 1 : 0));
        // Last flag written, matching the last read in the constructor.
        dest.writeByte((byte) (supportRide ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are held.
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild instances through the protected constructor; newArray
     * only allocates nulls.
     */
    public static final Creator<WristSupportFunctionData> CREATOR = new Creator<WristSupportFunctionData>() {
        @Override
        public WristSupportFunctionData createFromParcel(Parcel in) {
            return new WristSupportFunctionData(in);
        }

        @Override
        public WristSupportFunctionData[] newArray(int size) {
            return new WristSupportFunctionData[size];
        }
    };

    public boolean isSupportEnableSport() {
        return supportEnableSport;
    }

    public void setSupportEnableSport(boolean supportEnableSport) {
        this.supportEnableSport = supportEnableSport;
    }

    public boolean isSupportSportDataUpload() {
        return supportSportDataUpload;
    }

    public void setSupportSportDataUpload(boolean supportSportDataUpload) {
        this.supportSportDataUpload = supportSportDataUpload;
    }

    public boolean isSupportUniqueBind() {
        return supportUniqueBind;
    }

    public void setSupportUniqueBind(boolean supportUniqueBind) {
        this.supportUniqueBind = supportUniqueBind;
    }

    public boolean isSupportNewOTA() {
        return supportNewOTA;
    }

    public void setSupportNewOTA(boolean supportNewOTA) {
        this.supportNewOTA = supportNewOTA;
    }

    public boolean isSupportRunning() {
        return supportRunning;
    }

    public void setSupportRunning(boolean supportRunning) {
        this.supportRunning = supportRunning;
    }

    public boolean isSupportWalk() {
        return supportWalk;
    }

    public void setSupportWalk(boolean supportWalk) {
        this.supportWalk = supportWalk;
    }

    public boolean isSupportFitness() {
        return supportFitness;
    }

    public void setSupportFitness(boolean supportFitness) {
        this.supportFitness = supportFitness;
    }

    public boolean isSupportBall() {
        return supportBall;
    }

    public void setSupportBall(boolean supportBall) {
        this.supportBall = supportBall;
    }

    public boolean isSupportSwim() {
        return supportSwim;
    }

    public void setSupportSwim(boolean supportSwim) {
        this.supportSwim = supportSwim;
    }

    public boolean isSupportRide() {
        return supportRide;
    }

    public void setSupportRide(boolean supportRide) {
        this.supportRide = supportRide;
    }
}
