/*
 * Carries one user's profile to the SDK's connect calls and across processes as a Parcelable. Both
 * constructors are package-private, so outside code gets a QNUser only from QNBleApi.buildUser,
 * after its checks. The WSP constructor calls the band one and then fills in the scale fields.
 * After building, only the user index can change.
 */
package com.yolanda.health.qnblesdk.out;

import android.os.Parcel;
import android.os.Parcelable;

import com.yolanda.health.qnblesdk.constant.UserGoal;
import com.yolanda.health.qnblesdk.constant.UserShape;

import java.util.Date;

/**
 * A user as QNBleApi.buildUser checked it: gender "male" or "female", height in cm, weight in kg;
 * for a WSP scale also its athlete type, shape, goal, clothes weight, its index on the scale and
 * its secret.
 */
public class QNUser implements Parcelable {

    private String userId;
    private int height;
    private String gender;
    private Date birthday;
    private double weight;
    private int athleteType;
    /**
     * Band users keep these defaults, so name() and ordinal() on shape and goal never meet null
     * for them.
     */
    private UserShape userShape = UserShape.SHAPE_NONE;
    private UserGoal userGoal = UserGoal.GOAL_NONE;
    private double clothesWeight;
    private int userIndex;
    private int secret;

    QNUser(String userId, int height, String gender, Date birthday, double weight) {
        this.userId = userId;
        this.height = height;
        this.gender = gender;
        this.birthday = birthday;
        this.weight = weight;
    }

    QNUser(String userId, int height, String gender, Date birthday, double weight, int athleteType, UserShape userShape,
           UserGoal userGoal, double clothesWeight, int userIndex, int secret) {
        this(userId, height, gender, birthday, weight);
        this.athleteType = athleteType;
        this.userShape = userShape;
        this.userGoal = userGoal;
        this.clothesWeight = clothesWeight;
        this.userIndex = userIndex;
        this.secret = secret;
    }

    protected QNUser(Parcel in) {
        userId = in.readString();
        height = in.readInt();
        gender = in.readString();
        long birth = in.readLong();
        // Long.MIN_VALUE marks a null birthday, matching what writeToParcel writes.
        birthday = birth == Long.MIN_VALUE ? null : new Date(birth);
        weight = in.readDouble();
        athleteType = in.readInt();
        // Shape and goal travel by enum name, so renaming a constant breaks reading parcels
        // written with the old name.
        userShape = UserShape.valueOf(in.readString());
        userGoal = UserGoal.valueOf(in.readString());
        clothesWeight = in.readDouble();
        userIndex = in.readInt();
        secret = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeInt(height);
        dest.writeString(gender);
        // Fields are written in exactly the order the parcel constructor reads them, so adding a
        // field means changing both.
        dest.writeLong(birthday == null ? Long.MIN_VALUE : birthday.getTime());
        dest.writeDouble(weight);
        dest.writeInt(athleteType);
        dest.writeString(userShape.name());
        dest.writeString(userGoal.name());
        dest.writeDouble(clothesWeight);
        dest.writeInt(userIndex);
        dest.writeInt(secret);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QNUser> CREATOR = new Creator<QNUser>() {
        @Override
        public QNUser createFromParcel(Parcel in) {
            return new QNUser(in);
        }

        @Override
        public QNUser[] newArray(int size) {
            return new QNUser[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public int getHeight() {
        return height;
    }

    public String getGender() {
        return gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public double getWeight() {
        return weight;
    }

    public int getAthleteType() {
        return athleteType;
    }

    public UserShape getUserShape() {
        return userShape;
    }

    public UserGoal getUserGoal() {
        return userGoal;
    }

    public double getClothesWeight() {
        return clothesWeight;
    }

    public int getUserIndex() {
        return userIndex;
    }

    /**
     * The only setter, so a user's slot on the scale can be changed after the user is built.
     */
    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    public int getSecret() {
        return secret;
    }
}
