/*
 * Carries a single success flag as a Parcelable, encoded through writeByte as 1 or 0.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether the band let the user go.
 */
public class WristUnbindResult implements Parcelable {

    private boolean unbindSuccess;

    /**
     * The flag starts false, so an unfilled result reads as a failed unbind.
     */
    public WristUnbindResult() {
    }

    protected WristUnbindResult(Parcel in) {
        // Any nonzero byte reads as true; only 0 gives false.
        unbindSuccess = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (unbindSuccess ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so this returns 0.
        return 0;
    }

    /**
     * Android rebuilds instances through this CREATOR and the protected constructor.
     */
    public static final Creator<WristUnbindResult> CREATOR = new Creator<WristUnbindResult>() {
        @Override
        public WristUnbindResult createFromParcel(Parcel in) {
            return new WristUnbindResult(in);
        }

        @Override
        public WristUnbindResult[] newArray(int size) {
            return new WristUnbindResult[size];
        }
    };

    public boolean isUnbindSuccess() {
        return unbindSuccess;
    }

    public void setUnbindSuccess(boolean unbindSuccess) {
        this.unbindSuccess = unbindSuccess;
    }
}
