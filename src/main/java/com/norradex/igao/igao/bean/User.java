/*
 * A user profile that can travel between Android components in a Parcel. The constructor that
 * reads a Parcel takes the fields in exactly the order writeToParcel writes them, so any new field
 * must go in at the same place in both.
 */
package com.norradex.igao.igao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The profile handed to the scale and the band.
 */
public class User implements Parcelable {

    private String userId;
    private int height;
    private String gender;
    private Date birthDay;
    private Double weight;
    private int choseShape;
    private int choseGoal;
    private int athleteType;
    private double clothesWeight;

    public User() {
    }

    protected User(Parcel in) {
        userId = in.readString();
        height = in.readInt();
        gender = in.readString();
        // Long.MIN_VALUE marks a null birthday, since writeLong cannot carry null; a date at
        // exactly that instant would also read back as null.
        long birth = in.readLong();
        birthDay = birth == Long.MIN_VALUE ? null : new Date(birth);
        // weight is a boxed Double that may be null, so it goes through writeValue and readValue,
        // which record its type and whether it is null.
        weight = (Double) in.readValue(Double.class.getClassLoader());
        choseShape = in.readInt();
        choseGoal = in.readInt();
        athleteType = in.readInt();
        clothesWeight = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeInt(height);
        dest.writeString(gender);
        dest.writeLong(birthDay == null ? Long.MIN_VALUE : birthDay.getTime());
        dest.writeValue(weight);
        dest.writeInt(choseShape);
        dest.writeInt(choseGoal);
        dest.writeInt(athleteType);
        dest.writeDouble(clothesWeight);
    }

    @Override
    public int describeContents() {
        // 0 because the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild a User from a Parcel, or to make
     * arrays of them.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Date getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(Date birthDay) {
        this.birthDay = birthDay;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    /** 1 slim, 2 normal, 3 strong, 4 plim; anything else none. */
    public int getChoseShape() {
        return choseShape;
    }

    /** 1-6 as the scale's goals; anything else none. */
    public int getChoseGoal() {
        return choseGoal;
    }

    public int getAthleteType() {
        return athleteType;
    }

    public double getClothesWeight() {
        return clothesWeight;
    }
}
