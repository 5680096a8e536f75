/*
 * Holds one boolean result and carries it through a Parcel as a single byte, 1 for true and 0 for
 * false. On reading, any nonzero byte comes back as true.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether a bind in progress was cancelled.
 */
public class WristCancelBindResult implements Parcelable {

    /**
     * False by default, so a new instance reports that nothing was cancelled until the setter is
     * called.
     */
    private boolean cancleBindSuccess;

    public WristCancelBindResult() {
    }

    protected WristCancelBindResult(Parcel in) {
        // Reads the one byte written by writeToParcel; there is no other field to keep in step.
        cancleBindSuccess = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (cancleBindSuccess ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristCancelBindResult> CREATOR = new Creator<WristCancelBindResult>() {
        @Override
        public WristCancelBindResult createFromParcel(Parcel in) {
            return new WristCancelBindResult(in);
        }

        @Override
        public WristCancelBindResult[] newArray(int size) {
            return new WristCancelBindResult[size];
        }
    };

    public boolean isCancleBindSuccess() {
        return cancleBindSuccess;
    }

    public void setCancleBindSuccess(boolean cancleBindSuccess) {
        this.cancleBindSuccess = cancleBindSuccess;
    }
}
