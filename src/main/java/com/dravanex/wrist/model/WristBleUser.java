/*
 * Holds the wearer's body data for the band and passes it through a Parcel. setUser sends gender,
 * height and weight, and the Parcel also keeps the user id and the birthday.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Date;

/**
 * The user the band counts for; gender 0 is female, 1 male.
 */
public class WristBleUser implements Parcelable {

    /**
     * setUser sends it as tenths, rounded, in two little-endian bytes; e.g. 70.25 gives
     * Math.round(702.5) = 703, sent as BF 02.
     */
    private double weight;
    private int gender;
    /**
     * setUser sends it as one byte, so values above 255 wrap.
     */
    private int height;
    private String userId;
    private Date birthday;

    public WristBleUser() {
    }

    protected WristBleUser(Parcel in) {
        weight = in.readDouble();
        gender = in.readInt();
        height = in.readInt();
        userId = in.readString();
        // Long.MIN_VALUE marks a missing birthday, so a Date set to exactly that instant would
        // come back as null.
        long birthdayTime = in.readLong();
        birthday = birthdayTime == Long.MIN_VALUE ? null : new Date(birthdayTime);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(weight);
        dest.writeInt(gender);
        dest.writeInt(height);
        dest.writeString(userId);
        // A null birthday is written as the Long.MIN_VALUE marker, because a long cannot hold
        // null; the constructor turns it back into null.
        dest.writeLong(birthday == null ? Long.MIN_VALUE : birthday.getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild a user from a parcel.
     */
    public static final Creator<WristBleUser> CREATOR = new Creator<WristBleUser>() {
        @Override
        public WristBleUser createFromParcel(Parcel in) {
            return new WristBleUser(in);
        }

        @Override
        public WristBleUser[] newArray(int size) {
            return new WristBleUser[size];
        }
    };

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }
}
