/*
 * Collects twelve settings for one fast-setting command and moves them through a Parcel. The four
 * switches go first, each as one byte. Then come the goal, three unit codes, gender and age as
 * ints, weight as a double and height as an int, and the parcel constructor reads them in exactly
 * this order. Because most neighbouring fields share a type, reordering only one side would swap
 * values without any error, so both methods must change together.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fast setting: switches, goal, units and the user's body, in one command.
 */
public class WristSectionState implements Parcelable {

    private boolean enableAutoHeart;
    private boolean enableRecognition;
    private boolean enableFind;
    private boolean enableLost;
    private int sportGoal;
    /**
     * The three unit codes and gender are plain ints stored as given; this class assigns no
     * meaning to their values.
     */
    private int weightUnit;
    private int languageUnit;
    private int timeUnit;
    private int gender;
    private int age;
    /**
     * The only double among the numeric fields, so a fractional weight survives the parcel.
     */
    private double weight;
    private int height;

    public WristSectionState() {
    }

    protected WristSectionState(Parcel in) {
        // Four bytes restore the switches in order. For example, with only enableFind set,
        // writeToParcel wrote 0, 0, 1, 0, and the third read gives true.
        enableAutoHeart = in.readByte() != 0;
        enableRecognition = in.readByte() != 0;
        enableFind = in.readByte() != 0;
        enableLost = in.readByte() != 0;
        sportGoal = in.readInt();
        weightUnit = in.readInt();
        languageUnit = in.readInt();
        timeUnit = in.readInt();
        gender = in.readInt();
        age = in.readInt();
        // Must be readDouble to match the writeDouble; otherwise height would not be read from the
        // right place.
        weight = in.readDouble();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each switch is written as 1 or 0, since the reader turns any nonzero byte back into
        // true.
        dest.writeByte((byte) (enableAutoHeart ? 1 : 0));
        dest.writeByte((byte) (enableRecognition ? 1 : 0));
        dest.writeByte((byte) (enableFind ? 1 : 0));
        dest.writeByte((byte) (enableLost ? 1 : 0));
        // The ints follow the four switch bytes in field order, with weight as a double between
        // age and height.
        dest.writeInt(sportGoal);
        dest.writeInt(weightUnit);
        dest.writeInt(languageUnit);
        dest.writeInt(timeUnit);
        dest.writeInt(gender);
        dest.writeInt(age);
        dest.writeDouble(weight);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristSectionState> CREATOR = new Creator<WristSectionState>() {
        @Override
        public WristSectionState createFromParcel(Parcel in) {
            return new WristSectionState(in);
        }

        @Override
        public WristSectionState[] newArray(int size) {
            return new WristSectionState[size];
        }
    };

    public boolean isEnableAutoHeart() {
        return enableAutoHeart;
    }

    public void setEnableAutoHeart(boolean enableAutoHeart) {
        this.enableAutoHeart = enableAutoHeart;
    }

    public boolean isEnableRecognition() {
        return enableRecognition;
    }

    public void setEnableRecognition(boolean enableRecognition) {
        this.enableRecognition = enableRecognition;
    }

    public boolean isEnableFind() {
        return enableFind;
    }

    public void setEnableFind(boolean enableFind) {
        this.enableFind = enableFind;
    }

    public boolean isEnableLost() {
        return enableLost;
    }

    public void setEnableLost(boolean enableLost) {
        this.enableLost = enableLost;
    }

    public int getSportGoal() {
        return sportGoal;
    }

    public void setSportGoal(int sportGoal) {
        this.sportGoal = sportGoal;
    }

    public int getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    public int getLanguageUnit() {
        return languageUnit;
    }

    public void setLanguageUnit(int languageUnit) {
        this.languageUnit = languageUnit;
    }

    public int getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(int timeUnit) {
        this.timeUnit = timeUnit;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
