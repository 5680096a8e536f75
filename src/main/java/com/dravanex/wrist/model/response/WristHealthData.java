/*
 * Holds the band's health totals for one user id and passes them between Android components as a
 * Parcelable. Scalar totals for steps, distance, calories, sleep and heart rate sit beside three
 * free-form record strings and five exercise blocks. Each exercise block is a few int totals plus
 * a list of WristDaySportDataDetail entries. The Parcel constructor and writeToParcel walk the
 * fields in one fixed order, and CREATOR hands incoming parcels to that constructor, so those two
 * methods must always change together. The detail-list setters store a fresh ArrayList, while the
 * getters return the stored list itself.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * One day of health data from the band: sport, sleep, heart rate and the exercise sessions
 * of each kind, for the user it was recorded for.
 */
public class WristHealthData implements Parcelable {

    /**
     * Read and written with readString and writeString, so a null id survives a parcel round trip;
     * nothing in this class checks that it was set.
     */
    private String b_user_id;
    /**
     * A long, unlike most totals around it, so it must stay readLong and writeLong on both sides
     * of the parcel.
     */
    private long dayTimeStamp;
    private int distance;
    private int burn_calories;
    private int walk_step;
    /**
     * Stored on its own, apart from the per-exercise active times further down; nothing here
     * compares it with their sum.
     */
    private int total_active_time;
    /**
     * Kept as an opaque string that this class never parses, so its format is whatever the
     * producer put in; sleep_record and heart_rate_record are handled the same way.
     */
    private String sport_record;
    /**
     * sleep_start_time and sleep_end_time are both longs; the class does not check that the end
     * comes after the start.
     */
    private long sleep_start_time;
    private long sleep_end_time;
    /**
     * The four sleep-stage ints are independent fields; nothing here sums them or checks them
     * against the sleep start and end times.
     */
    private int deep_sleep_time;
    private int light_sleep_time;
    private int conscious_sleep_time;
    private int active_sleep_time;
    private String sleep_record;
    private int current_heart_rate;
    private int average_heart_rate;
    private int rest_heart_rate;
    /**
     * peak_exercise, cardiopul_monary_exercise and fat_exercise are three plain ints parcelled in
     * that order; the class does no arithmetic on them.
     */
    private int peak_exercise;
    private int cardiopul_monary_exercise;
    private int fat_exercise;
    private String heart_rate_record;
    /**
     * Running block: five int totals followed by its detail list. The walk block has the same
     * shape, while fitness, ball and swim have three ints each before their lists.
     */
    private int running_active_time;
    private int running_step;
    private int running_distance;
    private int running_calories;
    private int running_maxRate;
    /**
     * Starts as an empty ArrayList, so a freshly built object returns an empty list rather than
     * null; the Parcel constructor and the setter replace this instance rather than filling it.
     */
    private List<WristDaySportDataDetail> runningDetails = new ArrayList<>();
    private int walk_active_time;
    /**
     * Separate from walk_step near the top; the two are stored and parcelled independently and
     * never reconciled here.
     */
    private int walk_mode_step;
    private int walk_distance;
    private int walk_calories;
    private int walk_maxRate;
    private List<WristDaySportDataDetail> walkDetails = new ArrayList<>();
    /**
     * The fitness block has no step or distance total, only time, calories and max rate, then its
     * list; the ball and swim blocks match it.
     */
    private int fitness_active_time;
    private int fitness_calories;
    private int fitness_maxRate;
    private List<WristDaySportDataDetail> fitnessDetails = new ArrayList<>();
    private int ball_active_time;
    private int ball_calories;
    private int ball_maxRate;
    private List<WristDaySportDataDetail> ballDetails = new ArrayList<>();
    private int swim_active_time;
    private int swim_calories;
    private int swim_maxRate;
    private List<WristDaySportDataDetail> swimDetails = new ArrayList<>();

    /**
     * Leaves numbers at zero, strings null and every detail list empty until the setters fill
     * them.
     */
    public WristHealthData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel stores no field names,
     * so a reordered, added or skipped read shifts every later value into the wrong field without
     * raising an error.
     */
    protected WristHealthData(Parcel in) {
        b_user_id = in.readString();
        // readLong pairs with writeLong; reading an int here instead would take only part of the
        // long and misalign every read after it.
        dayTimeStamp = in.readLong();
        distance = in.readInt();
        burn_calories = in.readInt();
        walk_step = in.readInt();
        total_active_time = in.readInt();
        sport_record = in.readString();
        sleep_start_time = in.readLong();
        sleep_end_time = in.readLong();
        deep_sleep_time = in.readInt();
        light_sleep_time = in.readInt();
        conscious_sleep_time = in.readInt();
        active_sleep_time = in.readInt();
        sleep_record = in.readString();
        current_heart_rate = in.readInt();
        average_heart_rate = in.readInt();
        rest_heart_rate = in.readInt();
        peak_exercise = in.readInt();
        cardiopul_monary_exercise = in.readInt();
        fat_exercise = in.readInt();
        heart_rate_record = in.readString();
        running_active_time = in.readInt();
        running_step = in.readInt();
        running_distance = in.readInt();
        running_calories = in.readInt();
        running_maxRate = in.readInt();
        // createTypedArrayList reads a count and then builds each element through
        // WristDaySportDataDetail.CREATOR, replacing the empty initial list; it yields null when a
        // null list was written.
        runningDetails = in.createTypedArrayList(WristDaySportDataDetail.CREATOR);
        walk_active_time = in.readInt();
        walk_mode_step = in.readInt();
        walk_distance = in.readInt();
        walk_calories = in.readInt();
        walk_maxRate = in.readInt();
        walkDetails = in.createTypedArrayList(WristDaySportDataDetail.CREATOR);
        fitness_active_time = in.readInt();
        fitness_calories = in.readInt();
        fitness_maxRate = in.readInt();
        fitnessDetails = in.createTypedArrayList(WristDaySportDataDetail.CREATOR);
        ball_active_time = in.readInt();
        ball_calories = in.readInt();
        ball_maxRate = in.readInt();
        ballDetails = in.createTypedArrayList(WristDaySportDataDetail.CREATOR);
        swim_active_time = in.readInt();
        swim_calories = in.readInt();
        swim_maxRate = in.readInt();
        // Last read of the layout; any field added to the format has to go after this in both this
        // constructor and writeToParcel.
        swimDetails = in.createTypedArrayList(WristDaySportDataDetail.CREATOR);
    }

    /**
     * Writes the same fields in the same order the Parcel constructor reads them; flags is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null b_user_id is written as a null string marker and reads back as null.
        dest.writeString(b_user_id);
        dest.writeLong(dayTimeStamp);
        dest.writeInt(distance);
        dest.writeInt(burn_calories);
        dest.writeInt(walk_step);
        dest.writeInt(total_active_time);
        dest.writeString(sport_record);
        dest.writeLong(sleep_start_time);
        dest.writeLong(sleep_end_time);
        dest.writeInt(deep_sleep_time);
        dest.writeInt(light_sleep_time);
        dest.writeInt(conscious_sleep_time);
        dest.writeInt(active_sleep_time);
        dest.writeString(sleep_record);
        dest.writeInt(current_heart_rate);
        dest.writeInt(average_heart_rate);
        dest.writeInt(rest_heart_rate);
        dest.writeInt(peak_exercise);
        dest.writeInt(cardiopul_monary_exercise);
        dest.writeInt(fat_exercise);
        dest.writeString(heart_rate_record);
        dest.writeInt(running_active_time);
        dest.writeInt(running_step);
        dest.writeInt(running_distance);
        dest.writeInt(running_calories);
        dest.writeInt(running_maxRate);
        // writeTypedList writes the list size and then each element's own writeToParcel output, so
        // the element layout is fixed by WristDaySportDataDetail rather than here.
        dest.writeTypedList(runningDetails);
        dest.writeInt(walk_active_time);
        dest.writeInt(walk_mode_step);
        dest.writeInt(walk_distance);
        dest.writeInt(walk_calories);
        dest.writeInt(walk_maxRate);
        dest.writeTypedList(walkDetails);
        dest.writeInt(fitness_active_time);
        dest.writeInt(fitness_calories);
        dest.writeInt(fitness_maxRate);
        dest.writeTypedList(fitnessDetails);
        dest.writeInt(ball_active_time);
        dest.writeInt(ball_calories);
        dest.writeInt(ball_maxRate);
        dest.writeTypedList(ballDetails);
        dest.writeInt(swim_active_time);
        dest.writeInt(swim_calories);
        dest.writeInt(swim_maxRate);
        // Last write; it must stay in step with the last read in the Parcel constructor.
        dest.writeTypedList(swimDetails);
    }

    /**
     * Returns 0 because none of this class's own fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; createFromParcel defers to
     * the protected constructor, so the read order lives in one place.
     */
    public static final Creator<WristHealthData> CREATOR = new Creator<WristHealthData>() {
        @Override
        public WristHealthData createFromParcel(Parcel in) {
            return new WristHealthData(in);
        }

        @Override
        public WristHealthData[] newArray(int size) {
            // Only allocates an array of nulls of the requested size; the framework fills it.
            return new WristHealthData[size];
        }
    };

    public String getB_user_id() {
        return b_user_id;
    }

    public void setB_user_id(String b_user_id) {
        this.b_user_id = b_user_id;
    }

    public long getDayTimeStamp() {
        return dayTimeStamp;
    }

    public void setDayTimeStamp(long dayTimeStamp) {
        this.dayTimeStamp = dayTimeStamp;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getBurn_calories() {
        return burn_calories;
    }

    public void setBurn_calories(int burn_calories) {
        this.burn_calories = burn_calories;
    }

    public int getWalk_step() {
        return walk_step;
    }

    public void setWalk_step(int walk_step) {
        this.walk_step = walk_step;
    }

    public int getTotal_active_time() {
        return total_active_time;
    }

    public void setTotal_active_time(int total_active_time) {
        this.total_active_time = total_active_time;
    }

    public String getSport_record() {
        return sport_record;
    }

    public void setSport_record(String sport_record) {
        this.sport_record = sport_record;
    }

    public long getSleep_start_time() {
        return sleep_start_time;
    }

    public void setSleep_start_time(long sleep_start_time) {
        this.sleep_start_time = sleep_start_time;
    }

    public long getSleep_end_time() {
        return sleep_end_time;
    }

    public void setSleep_end_time(long sleep_end_time) {
        this.sleep_end_time = sleep_end_time;
    }

    public int getDeep_sleep_time() {
        return deep_sleep_time;
    }

    public void setDeep_sleep_time(int deep_sleep_time) {
        this.deep_sleep_time = deep_sleep_time;
    }

    public int getLight_sleep_time() {
        return light_sleep_time;
    }

    public void setLight_sleep_time(int light_sleep_time) {
        this.light_sleep_time = light_sleep_time;
    }

    public int getConscious_sleep_time() {
        return conscious_sleep_time;
    }

    public void setConscious_sleep_time(int conscious_sleep_time) {
        this.conscious_sleep_time = conscious_sleep_time;
    }

    public int getActive_sleep_time() {
        return active_sleep_time;
    }

    public void setActive_sleep_time(int active_sleep_time) {
        this.active_sleep_time = active_sleep_time;
    }

    public String getSleep_record() {
        return sleep_record;
    }

    public void setSleep_record(String sleep_record) {
        this.sleep_record = sleep_record;
    }

    public int getCurrent_heart_rate() {
        return current_heart_rate;
    }

    public void setCurrent_heart_rate(int current_heart_rate) {
        this.current_heart_rate = current_heart_rate;
    }

    public int getAverage_heart_rate() {
        return average_heart_rate;
    }

    public void setAverage_heart_rate(int average_heart_rate) {
        this.average_heart_rate = average_heart_rate;
    }

    public int getRest_heart_rate() {
        return rest_heart_rate;
    }

    public void setRest_heart_rate(int rest_heart_rate) {
        this.rest_heart_rate = rest_heart_rate;
    }

    public int getPeak_exercise() {
        return peak_exercise;
    }

    public void setPeak_exercise(int peak_exercise) {
        this.peak_exercise = peak_exercise;
    }

    public int getCardiopul_monary_exercise() {
        return cardiopul_monary_exercise;
    }

    public void setCardiopul_monary_exercise(int cardiopul_monary_exercise) {
        this.cardiopul_monary_exercise = cardiopul_monary_exercise;
    }

    public int getFat_exercise() {
        return fat_exercise;
    }

    public void setFat_exercise(int fat_exercise) {
        this.fat_exercise = fat_exercise;
    }

    public String getHeart_rate_record() {
        return heart_rate_record;
    }

    public void setHeart_rate_record(String heart_rate_record) {
        this.heart_rate_record = heart_rate_record;
    }

    public int getRunning_active_time() {
        return running_active_time;
    }

    public void setRunning_active_time(int running_active_time) {
        this.running_active_time = running_active_time;
    }

    public int getRunning_step() {
        return running_step;
    }

    public void setRunning_step(int running_step) {
        this.running_step = running_step;
    }

    public int getRunning_distance() {
        return running_distance;
    }

    public void setRunning_distance(int running_distance) {
        this.running_distance = running_distance;
    }

    public int getRunning_calories() {
        return running_calories;
    }

    public void setRunning_calories(int running_calories) {
        this.running_calories = running_calories;
    }

    public int getRunning_maxRate() {
        return running_maxRate;
    }

    public void setRunning_maxRate(int running_maxRate) {
        this.running_maxRate = running_maxRate;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object and what writeToParcel later writes.
     */
    public List<WristDaySportDataDetail> getRunningDetails() {
        return runningDetails;
    }

    /** Keeps a copy: the decoder empties its own list after handing it over. */
    public void setRunningDetails(List<WristDaySportDataDetail> runningDetails) {
        // new ArrayList<>(list) copies the references: passing null throws NullPointerException,
        // later changes to the caller's list do not reach this one, and the
        // WristDaySportDataDetail entries themselves stay shared.
        this.runningDetails = new ArrayList<>(runningDetails);
    }

    public int getWalk_active_time() {
        return walk_active_time;
    }

    public void setWalk_active_time(int walk_active_time) {
        this.walk_active_time = walk_active_time;
    }

    public int getWalk_mode_step() {
        return walk_mode_step;
    }

    public void setWalk_mode_step(int walk_mode_step) {
        this.walk_mode_step = walk_mode_step;
    }

    public int getWalk_distance() {
        return walk_distance;
    }

    public void setWalk_distance(int walk_distance) {
        this.walk_distance = walk_distance;
    }

    public int getWalk_calories() {
        return walk_calories;
    }

    public void setWalk_calories(int walk_calories) {
        this.walk_calories = walk_calories;
    }

    public int getWalk_maxRate() {
        return walk_maxRate;
    }

    public void setWalk_maxRate(int walk_maxRate) {
        this.walk_maxRate = walk_maxRate;
    }

    /**
     * Returns the live list, as getRunningDetails does.
     */
    public List<WristDaySportDataDetail> getWalkDetails() {
        return walkDetails;
    }

    /** Keeps a copy: the decoder empties its own list after handing it over. */
    public void setWalkDetails(List<WristDaySportDataDetail> walkDetails) {
        // Same copy rules as setRunningDetails: null throws, and the entries stay shared.
        this.walkDetails = new ArrayList<>(walkDetails);
    }

    public int getFitness_active_time() {
        return fitness_active_time;
    }

    public void setFitness_active_time(int fitness_active_time) {
        this.fitness_active_time = fitness_active_time;
    }

    public int getFitness_calories() {
        return fitness_calories;
    }

    public void setFitness_calories(int fitness_calories) {
        this.fitness_calories = fitness_calories;
    }

    public int getFitness_maxRate() {
        return fitness_maxRate;
    }

    public void setFitness_maxRate(int fitness_maxRate) {
        this.fitness_maxRate = fitness_maxRate;
    }

    /**
     * Returns the live list, so changes made through it are parcelled later.
     */
    public List<WristDaySportDataDetail> getFitnessDetails() {
        return fitnessDetails;
    }

    /** Keeps a copy: the decoder empties its own list after handing it over. */
    public void setFitnessDetails(List<WristDaySportDataDetail> fitnessDetails) {
        // Same copy rules as setRunningDetails: null throws, and the entries stay shared.
        this.fitnessDetails = new ArrayList<>(fitnessDetails);
    }

    public int getBall_active_time() {
        return ball_active_time;
    }

    public void setBall_active_time(int ball_active_time) {
        this.ball_active_time = ball_active_time;
    }

    public int getBall_calories() {
        return ball_calories;
    }

    public void setBall_calories(int ball_calories) {
        this.ball_calories = ball_calories;
    }

    public int getBall_maxRate() {
        return ball_maxRate;
    }

    public void setBall_maxRate(int ball_maxRate) {
        this.ball_maxRate = ball_maxRate;
    }

    /**
     * Returns the live list, as getRunningDetails does.
     */
    public List<WristDaySportDataDetail> getBallDetails() {
        return ballDetails;
    }

    /** Keeps a copy: the decoder empties its own list after handing it over. */
    public void setBallDetails(List<WristDaySportDataDetail> ballDetails) {
        // Same copy rules as setRunningDetails: null throws, and the entries stay shared.
        this.ballDetails = new ArrayList<>(ballDetails);
    }

    public int getSwim_active_time() {
        return swim_active_time;
    }

    public void setSwim_active_time(int swim_active_time) {
        this.swim_active_time = swim_active_time;
    }

    public int getSwim_calories() {
        return swim_calories;
    }

    public void setSwim_calories(int swim_calories) {
        this.swim_calories = swim_calories;
    }

    public int getSwim_maxRate() {
        return swim_maxRate;
    }

    public void setSwim_maxRate(int swim_maxRate) {
        this.swim_maxRate = swim_maxRate;
    }

    /**
     * Returns the live list, as getRunningDetails does.
     */
    public List<WristDaySportDataDetail> getSwimDetails() {
        return swimDetails;
    }

    /** Keeps a copy: the decoder empties its own list after handing it over. */
    public void setSwimDetails(List<WristDaySportDataDetail> swimDetails) {
        // Same copy rules as setRunningDetails: null throws, and the entries stay shared.
        this.swimDetails = new ArrayList<>(swimDetails);
    }
}
