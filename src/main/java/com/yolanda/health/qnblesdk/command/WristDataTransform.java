/*
 * Translates between the SDK's QN beans and the band protocol's Wrist models in both directions,
 * and maps exercise types, exercise states, health-data flags and device result codes to and from
 * the band's numeric codes. Outgoing settings such as alarms, reminders, the user, units and the
 * section state become Wrist objects; weekday sets are packed into one byte by weekToFlag.
 * Incoming per-day WristHealthData is split into sport, sleep, heart-rate and exercise beans. Its
 * semicolon-separated text records are parsed by three private parsers into timed items placed
 * relative to a base millisecond timestamp. The class keeps no state, and several code tables come
 * in pairs that must stay in step with each other.
 */
package com.yolanda.health.qnblesdk.command;

import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristDevice;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;
import com.dravanex.wrist.model.response.WristDaySportDataDetail;
import com.dravanex.wrist.model.response.WristHealthData;
import com.dravanex.wrist.model.response.WristRealData;
import com.dravanex.wrist.model.response.WristSportData;
import com.yolanda.health.qnblesdk.bean.QNAlarm;
import com.yolanda.health.qnblesdk.bean.QNBandBaseConfig;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNBandMetrics;
import com.yolanda.health.qnblesdk.bean.QNCleanInfo;
import com.yolanda.health.qnblesdk.bean.QNExercise;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNExerciseItem;
import com.yolanda.health.qnblesdk.bean.QNHeartRate;
import com.yolanda.health.qnblesdk.bean.QNHeartRateItem;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.bean.QNRemindMsg;
import com.yolanda.health.qnblesdk.bean.QNSitRemind;
import com.yolanda.health.qnblesdk.bean.QNSleep;
import com.yolanda.health.qnblesdk.bean.QNSleepItem;
import com.yolanda.health.qnblesdk.bean.QNSport;
import com.yolanda.health.qnblesdk.bean.QNSportItem;
import com.yolanda.health.qnblesdk.bean.QNWeek;
import com.yolanda.health.qnblesdk.constant.QNBandExerciseStatus;
import com.yolanda.health.qnblesdk.constant.QNBandExerciseType;
import com.yolanda.health.qnblesdk.constant.QNBindStatus;
import com.yolanda.health.qnblesdk.constant.QNHealthDataType;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNUser;
import com.yolanda.health.qnblesdk.util.AgeCalculator;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Only static methods and no fields, so no call depends on an earlier one and no data is shared
 * between calls.
 */
public class WristDataTransform {
    /**
     * 运动类型 + 控制类型 转换为设备的运动控制码
     */
    public static int toSportControlCode(int exerciseType, int controlType) {
        // Stays 0 when the exercise type is not one of the five handled or the control type is not
        // 81 to 84. For every type, 81, 82, 83 and 84 map to the type's first to fourth code in
        // order. For example, fitness with 83 gives 35 and swim with 82 gives 66.
        int controlCode = 0;
        switch (exerciseType) {
            case QNBandExerciseType.BAND_EXERCISE_WALK:
                if (controlType == 81) {
                    controlCode = 17;
                } else if (controlType == 83) {
                    controlCode = 19;
                } else if (controlType == 84) {
                    controlCode = 20;
                } else if (controlType == 82) {
                    controlCode = 18;
                }
                break;
            // Running passes 81 to 84 through unchanged. The other types shift them down: walk by
            // 64, fitness by 48, ball by 32 and swim by 16.
            case QNBandExerciseType.BAND_EXERCISE_RUNNING:
                if (controlType == 81) {
                    controlCode = 81;
                } else if (controlType == 83) {
                    controlCode = 83;
                } else if (controlType == 84) {
                    controlCode = 84;
                } else if (controlType == 82) {
                    controlCode = 82;
                }
                break;
            case QNBandExerciseType.BAND_EXERCISE_FITNESS:
                if (controlType == 81) {
                    controlCode = 33;
                } else if (controlType == 83) {
                    controlCode = 35;
                } else if (controlType == 84) {
                    controlCode = 36;
                } else if (controlType == 82) {
                    controlCode = 34;
                }
                break;
            case QNBandExerciseType.BAND_EXERCISE_BALL:
                if (controlType == 81) {
                    controlCode = 49;
                } else if (controlType == 83) {
                    controlCode = 51;
                } else if (controlType == 84) {
                    controlCode = 52;
                } else if (controlType == 82) {
                    controlCode = 50;
                }
                break;
            case QNBandExerciseType.BAND_EXERCISE_SWIM:
                if (controlType == 81) {
                    controlCode = 65;
                } else if (controlType == 83) {
                    controlCode = 67;
                } else if (controlType == 84) {
                    controlCode = 68;
                } else if (controlType == 82) {
                    controlCode = 66;
                }
                break;
        }

        return controlCode;
    }

    /**
     * Returns null for a null alarm and also when its week is null, since weekToFlag signals that
     * case with -1.
     */
    public static WristAlarm toWristAlarm(QNAlarm qnAlarm) {
        if (qnAlarm == null) {
            return null;
        } else {
            // An empty week is not rejected here: it packs to 0 and still produces an alarm that
            // repeats on no day.
            int weekFlag = weekToFlag(qnAlarm.getQnWeek());
            if (weekFlag == -1) {
                return null;
            } else {
                WristAlarm wristAlarm = new WristAlarm();
                // The SDK alarm id is sent as the band's alarm number without any range check.
                wristAlarm.setNumFlag(qnAlarm.getAlarmId());
                wristAlarm.setEnable(qnAlarm.isOpenFlag());
                wristAlarm.setHour(qnAlarm.getHour());
                wristAlarm.setMinute(qnAlarm.getMinute());
                wristAlarm.setWeekFlag(weekFlag);
                return wristAlarm;
            }
        }
    }

    /**
     * Copies weight, height, user id and birthday unchanged. Only gender is re-encoded.
     */
    public static WristBleUser toWristBleUser(QNUser qnUser) {
        if (qnUser == null) {
            return null;
        } else {
            WristBleUser wristBleUser = new WristBleUser();
            wristBleUser.setWeight(qnUser.getWeight());
            // Exactly "female" gives 0, and any other text gives 1, including "Female" or an empty
            // string. The gender must be non-null, because equals is called on it.
            wristBleUser.setGender(qnUser.getGender().equals("female") ? 0 : 1);
            wristBleUser.setHeight(qnUser.getHeight());
            wristBleUser.setUserId(qnUser.getUserId());
            wristBleUser.setBirthday(qnUser.getBirthday());
            return wristBleUser;
        }
    }

    public static WristCallPhone toWristCallPhone(String userName, String mobile) {
        // An empty but non-null user name is accepted, while a null or empty mobile number yields
        // null.
        if (userName != null && !TextUtils.isEmpty(mobile)) {
            WristCallPhone wristCallPhone = new WristCallPhone();
            wristCallPhone.setUserName(userName);
            wristCallPhone.setUserPhone(mobile);
            return wristCallPhone;
        } else {
            return null;
        }
    }

    /**
     * Each clean flag is copied one-to-one onto a clear flag of the band request. A false flag
     * leaves that group of settings untouched on the device.
     */
    public static WristClearData toWristClearData(QNCleanInfo qnCleanInfo) {
        if (qnCleanInfo == null) {
            return null;
        } else {
            WristClearData wristClearData = new WristClearData();
            wristClearData.setClearAlarm(qnCleanInfo.isAlarm());
            wristClearData.setClearGoal(qnCleanInfo.isGoal());
            wristClearData.setClearUnit(qnCleanInfo.isMetrics());
            wristClearData.setClearSedentary(qnCleanInfo.isSitRemind());
            wristClearData.setClearLost(qnCleanInfo.isLostRemind());
            wristClearData.setClearHeartset(qnCleanInfo.isHeartRateObserver());
            wristClearData.setClearHeadset(qnCleanInfo.isHandRecognize());
            wristClearData.setClearBindSet(qnCleanInfo.isBindState());
            return wristClearData;
        }
    }

    /**
     * Only name, mode id and MAC are carried over. The mode id becomes the band's internal model.
     */
    public static WristDevice toWristDevice(QNBleDevice qnBleDevice) {
        if (qnBleDevice == null) {
            return null;
        } else {
            WristDevice wristDevice = new WristDevice();
            wristDevice.setBleName(qnBleDevice.getName());
            wristDevice.setInternalModel(qnBleDevice.getModeId());
            wristDevice.setMac(qnBleDevice.getMac());
            return wristDevice;
        }
    }

    /**
     * The step goal is passed unchanged, with no lower or upper bound applied.
     */
    public static WristGoal toWristGoal(int goal) {
        WristGoal wristGoal = new WristGoal();
        wristGoal.setSportGoal(goal);
        return wristGoal;
    }

    /**
     * The interval is stored as given, whether or not auto mode is on.
     */
    public static WristHeartModel toWristHeartModel(boolean autoHeartMode, int time) {
        WristHeartModel wristHeartModel = new WristHeartModel();
        wristHeartModel.setAuto(autoHeartMode);
        wristHeartModel.setHeartInterval(time);
        return wristHeartModel;
    }

    /**
     * The threshold is stored even when enable is false, so the band keeps it for later.
     */
    public static WristHeartRemind toWristHeartRemind(boolean enable, int heartRateValue) {
        WristHeartRemind wristHeartRemind = new WristHeartRemind();
        wristHeartRemind.setEnable(enable);
        wristHeartRemind.setHeartRateValue(heartRateValue);
        return wristHeartRemind;
    }

    /**
     * Type, title, source and content are copied field for field. Null fields are passed along as
     * they are.
     */
    public static WristMsg toWristMsg(QNRemindMsg qnRemindMsg) {
        if (qnRemindMsg == null) {
            return null;
        } else {
            WristMsg wristMsg = new WristMsg();
            wristMsg.setMsgType(qnRemindMsg.getType());
            wristMsg.setNotificationTitle(qnRemindMsg.getTitle());
            wristMsg.setNotificationName(qnRemindMsg.getSource());
            wristMsg.setNotificationText(qnRemindMsg.getContent());
            return wristMsg;
        }
    }

    /**
     * Builds the band's combined settings block from the base config. It returns null, after
     * logging, when the config, its metrics or its user is missing.
     */
    public static WristSectionState toWristSectionState(QNBandBaseConfig qnBandBaseConfig) {
        if (qnBandBaseConfig == null) {
            return null;
        } else {
            // The metrics and user checks must come before toWristUnit and toWristBleUser are
            // called, because both would return null for null input and the getters below would
            // then fail.
            QNBandMetrics bandMetrics = qnBandBaseConfig.getMetrics();
            if (bandMetrics == null) {
                QNLogUtils.logAndWrite("WristDataTransform", "buildSectionState--bandMetrics == null");
                return null;
            } else {
                QNUser qnUser = qnBandBaseConfig.getUser();
                if (qnUser == null) {
                    QNLogUtils.logAndWrite("WristDataTransform", "buildSectionState--qnUser == null");
                    return null;
                } else {
                    WristSectionState sectionState = new WristSectionState();
                    sectionState.setEnableAutoHeart(qnBandBaseConfig.isHeartRateObserverAuto());
                    sectionState.setEnableRecognition(qnBandBaseConfig.isHandRecogEnable());
                    sectionState.setEnableFind(qnBandBaseConfig.isFindPhoneEnable());
                    sectionState.setEnableLost(qnBandBaseConfig.isLostEnable());
                    sectionState.setSportGoal(qnBandBaseConfig.getStepGoal());
                    // Reusing toWristUnit gives the section state the same 0-to-1, else-2 encoding
                    // used when units are sent on their own.
                    WristUnit wristUnit = toWristUnit(bandMetrics);
                    sectionState.setWeightUnit(wristUnit.getWeightUnit());
                    sectionState.setLanguageUnit(wristUnit.getLanguageUnit());
                    sectionState.setTimeUnit(wristUnit.getTimeUnit());
                    // Going through toWristBleUser applies the same female-to-0, other-to-1 gender
                    // rule, so the gender must be non-null here as well.
                    WristBleUser wristBleUser = toWristBleUser(qnUser);
                    sectionState.setWeight(wristBleUser.getWeight());
                    sectionState.setGender(wristBleUser.getGender());
                    sectionState.setHeight(wristBleUser.getHeight());
                    // The band receives an age rather than a birthday. AgeCalculator derives it
                    // from the user's birthday.
                    sectionState.setAge(AgeCalculator.getAge(wristBleUser.getBirthday()));
                    return sectionState;
                }
            }
        }
    }

    /**
     * Same null handling as toWristAlarm: a null reminder or a null week gives null.
     */
    public static WristSedentary toWristSedentary(QNSitRemind qnSitRemind) {
        if (qnSitRemind == null) {
            return null;
        } else {
            int weekFlag = weekToFlag(qnSitRemind.getWeek());
            if (weekFlag == -1) {
                return null;
            } else {
                WristSedentary wristSedentary = new WristSedentary();
                wristSedentary.setEnable(qnSitRemind.isOpenFlag());
                wristSedentary.setStartHour(qnSitRemind.getStartHour());
                wristSedentary.setStartMinute(qnSitRemind.getStartMinute());
                wristSedentary.setEndHour(qnSitRemind.getEndHour());
                wristSedentary.setEndMinute(qnSitRemind.getEndMinute());
                // The minute interval between reminders is sent as the band's time space, without
                // validation against the start and end window.
                wristSedentary.setTimeSpace(qnSitRemind.getMinuteInterval());
                wristSedentary.setWeekFlag(weekFlag);
                return wristSedentary;
            }
        }
    }

    /**
     * Reads exerciseData without a null check, so the caller must pass a non-null object.
     */
    public static WristSport toWristSport(QNExerciseData exerciseData) {
        WristSport sport = new WristSport();
        sport.setStep(exerciseData.getStep());
        // An exercise type with no band code is sent as sport type 0.
        sport.setSportType(toWristSportType(exerciseData.getExerciseType()));
        // The total exercise time in seconds is split into hours, minutes and seconds. For
        // example, 3725 s gives 1 h, (3725 % 3600) / 60 = 2 min and 3725 % 60 = 5 s. Hours are not
        // capped.
        sport.setSportTimeHours(exerciseData.getExerciseTime() / 60 / 60);
        sport.setSportTimeMinutes((exerciseData.getExerciseTime() % 3600) / 60);
        sport.setSportTimeSeconds(exerciseData.getExerciseTime() % 60);
        // Pace is also split from seconds per km into minutes and seconds. For example, 385 gives
        // 6 min 25 s. The seconds are set first, but the order does not matter.
        sport.setMinkmSeconds(exerciseData.getMinkm() % 60);
        sport.setMinkmMinutes(exerciseData.getMinkm() / 60);
        sport.setHeartRate(exerciseData.getHeartRate());
        sport.setCalories(exerciseData.getCalories());
        sport.setDistance(exerciseData.getDistance());
        return sport;
    }

    /**
     * Each of the three metrics maps 0 to 1 and any other value, including negatives, to 2.
     */
    public static WristUnit toWristUnit(QNBandMetrics qnBandMetrics) {
        if (qnBandMetrics == null) {
            return null;
        } else {
            WristUnit wristUnit = new WristUnit();
            wristUnit.setWeightUnit(qnBandMetrics.getLengthUnit() == 0 ? 1 : 2);
            wristUnit.setLanguageUnit(qnBandMetrics.getLanguageType() == 0 ? 1 : 2);
            wristUnit.setTimeUnit(qnBandMetrics.getHourFormat() == 0 ? 1 : 2);
            return wristUnit;
        }
    }

    /**
     * Battery info becomes the electric level. The BLE version is reported as the hardware
     * version.
     */
    public static QNBandInfo toQNBandInfo(WristInfo wristInfo) {
        if (wristInfo == null) {
            return null;
        } else {
            QNBandInfo qnBandInfo = new QNBandInfo();
            qnBandInfo.setElectric(wristInfo.getBatteryInfo());
            qnBandInfo.setFirmwareVer(wristInfo.getFirmwareVersion());
            qnBandInfo.setHardwareVer(wristInfo.getBleVersion());
            return qnBandInfo;
        }
    }

    /**
     * Picks the detail list that matches exerciseType and wraps it with the day's date. It returns
     * null when that list is empty or the type is not one of the five handled. The health data and
     * each detail list must be non-null, since isEmpty is called directly.
     */
    public static QNExercise toQNExercise(WristHealthData wristHealthData, int exerciseType) {
        Date date;
        List<WristDaySportDataDetail> list;
        QNExercise exercise;
        if (exerciseType == QNBandExerciseType.BAND_EXERCISE_RUNNING) {
            if (wristHealthData.getRunningDetails().isEmpty()) {
                return null;
            }

            exercise = new QNExercise();
            // The day timestamp is passed to Date as milliseconds since the epoch. Every branch
            // uses the same day date, whatever the start times of the individual items.
            date = new Date(wristHealthData.getDayTimeStamp());
            list = wristHealthData.getRunningDetails();
            // The setters chain, so the type, date and converted items are set on the same
            // exercise object that is returned.
            exercise.setExerciseType(QNBandExerciseType.BAND_EXERCISE_RUNNING).setDate(date).setExerciseItems(toQNExerciseItems(list));
            return exercise;
        } else if (exerciseType == QNBandExerciseType.BAND_EXERCISE_WALK) {
            if (wristHealthData.getWalkDetails().isEmpty()) {
                return null;
            }

            exercise = new QNExercise();
            date = new Date(wristHealthData.getDayTimeStamp());
            list = wristHealthData.getWalkDetails();
            exercise.setExerciseType(QNBandExerciseType.BAND_EXERCISE_WALK).setDate(date).setExerciseItems(toQNExerciseItems(list));
            return exercise;
        } else if (exerciseType == QNBandExerciseType.BAND_EXERCISE_FITNESS) {
            if (wristHealthData.getFitnessDetails().isEmpty()) {
                return null;
            }

            exercise = new QNExercise();
            date = new Date(wristHealthData.getDayTimeStamp());
            list = wristHealthData.getFitnessDetails();
            exercise.setExerciseType(QNBandExerciseType.BAND_EXERCISE_FITNESS).setDate(date).setExerciseItems(toQNExerciseItems(list));
            return exercise;
        } else if (exerciseType == QNBandExerciseType.BAND_EXERCISE_BALL) {
            if (wristHealthData.getBallDetails().isEmpty()) {
                return null;
            }

            exercise = new QNExercise();
            date = new Date(wristHealthData.getDayTimeStamp());
            list = wristHealthData.getBallDetails();
            exercise.setExerciseType(QNBandExerciseType.BAND_EXERCISE_BALL).setDate(date).setExerciseItems(toQNExerciseItems(list));
            return exercise;
        } else if (exerciseType == QNBandExerciseType.BAND_EXERCISE_SWIM) {
            if (wristHealthData.getSwimDetails().isEmpty()) {
                return null;
            }

            exercise = new QNExercise();
            date = new Date(wristHealthData.getDayTimeStamp());
            list = wristHealthData.getSwimDetails();
            exercise.setExerciseType(QNBandExerciseType.BAND_EXERCISE_SWIM).setDate(date).setExerciseItems(toQNExerciseItems(list));
            return exercise;
        } else {
            return null;
        }
    }

    /**
     * Inverse of toWristSport. sportData must be non-null.
     */
    public static QNExerciseData toQNExerciseData(WristSportData sportData) {
        QNExerciseData exerciseData = new QNExerciseData();
        // Hours, minutes and seconds are rejoined into seconds. For example, 1 h 2 min 5 s gives
        // 3600 + 120 + 5 = 3725. Pace is rejoined as minutes * 60 + seconds, and an unknown sport
        // type becomes exercise type 0 through toExerciseType.
        exerciseData.setDistance(sportData.getDistance())
                .setStep(sportData.getStep())
                .setExerciseTime(sportData.getSportTimeHours() * 60 * 60
                        + sportData.getSportTimeMinutes() * 60
                        + sportData.getSportTimeSeconds())
                .setHeartRate(sportData.getHeartRate())
                .setCalories(sportData.getCalories())
                .setExerciseType(toExerciseType(sportData.getSportType()))
                .setMinkm(sportData.getMinkmMinutes() * 60 + sportData.getMinkmSeconds());
        return exerciseData;
    }

    public static QNRealTimeData toQNRealTimeData(WristRealData wristRealData) {
        if (wristRealData == null) {
            return null;
        } else {
            QNRealTimeData realTimeData = new QNRealTimeData();
            // Each current value is narrowed to int by a cast before it is stored.
            realTimeData.setHeartRate((int) wristRealData.getCurHeart());
            realTimeData.setActive((int) wristRealData.getCurActiveTime());
            realTimeData.setCalories((int) wristRealData.getCurCalories());
            realTimeData.setDistance((int) wristRealData.getCurDistance());
            realTimeData.setStep((int) wristRealData.getCurStep());
            realTimeData.setSleep((int) wristRealData.getCurSleep());
            return realTimeData;
        }
    }

    /**
     * Returns null when the day has no positive walk step count, even if other totals are present.
     * The health data must be non-null.
     */
    public static QNSport toQNSport(WristHealthData wristHealthData) {
        if (wristHealthData.getWalk_step() <= 0) {
            return null;
        } else {
            QNSport qnSport = new QNSport();
            // The day timestamp is both the bean's date and the base that sport-record minute
            // offsets are added to.
            qnSport.setDate(new Date(wristHealthData.getDayTimeStamp()));
            qnSport.setSumStep(wristHealthData.getWalk_step());
            qnSport.setSumCalories(wristHealthData.getBurn_calories());
            qnSport.setSumDistance(wristHealthData.getDistance());
            qnSport.setSumActiveMinute(wristHealthData.getTotal_active_time());
            String sportRecord = wristHealthData.getSport_record();
            // Sport items may end up null while the totals above are still set, either when the
            // record is empty or when parseSportItems rejects any segment.
            qnSport.setSportItems(parseSportItems(wristHealthData.getDayTimeStamp(), sportRecord));
            return qnSport;
        }
    }

    /**
     * Maps each detail to one item in the same order. An empty list gives an empty list, and a
     * null list fails at iterator().
     */
    public static List<QNExerciseItem> toQNExerciseItems(List<WristDaySportDataDetail> list) {
        List<QNExerciseItem> items = new ArrayList<>();
        Iterator<WristDaySportDataDetail> iterator = list.iterator();

        while (iterator.hasNext()) {
            WristDaySportDataDetail detail = iterator.next();
            QNExerciseItem item = new QNExerciseItem();
            // The item's heart rate is the detail's maximum rate. Minimum and average are kept
            // separately, and pace is rebuilt as minutes * 60 + seconds. Start and end times are
            // read as epoch milliseconds.
            item.setStep(detail.getStep())
                    .setCalories(detail.getCalories())
                    .setDistance(detail.getDistance())
                    .setMinkm(detail.getMinkmMinutes() * 60 + detail.getMinkmSeconds())
                    .setExerciseTime(detail.getSportTime())
                    .setHeartRate(detail.getMaxRate())
                    .setStartDate(new Date(detail.getStartTime()))
                    .setEndDate(new Date(detail.getEndTime()))
                    .setMinHeartRate(detail.getMinHeartRate())
                    .setAveHeartRate(detail.getAveHeartRate());
            items.add(item);
        }

        return items;
    }

    /**
     * Each segment reads "endOffset,sleepType", where the offset is minutes from startMills to the
     * end of that segment. A segment begins where the previous one ended, and the first begins at
     * startMills. Returns null for an empty record, a zero start or end, or a start not before the
     * end. endMills is only used for that check and does not clip segments.
     */
    private static List<QNSleepItem> parseSleepItems(long startMills, long endMills, String record) {
        if (!TextUtils.isEmpty(record) && startMills != 0L && endMills != 0L) {
            // Logged as an error because an inverted or empty window would give segments with no
            // valid span.
            if (startMills >= endMills) {
                QNLogUtils.error("WristDataTransform", "recordToSleepItems--sleepStartMills：" + startMills + ";sleepEndMills:" + endMills + ";sleepRecord:" + record);
                return null;
            } else {
                // Only one trailing semicolon is removed. split(";") also drops trailing empty
                // pieces, so a record like "30,1;;" still parses.
                if (record.endsWith(";")) {
                    record = record.substring(0, record.length() - 1);
                }

                List<QNSleepItem> items = new ArrayList<>();
                // Holds the previous segment's end offset in minutes. It starts at 0, so the first
                // segment starts exactly at startMills.
                int endTimeMills = 0;

                try {
                    // Worked example with start S and record "30,1;90,2;": segment 0 runs from S
                    // to S+30 min, 30 minutes, type 1. Segment 1 runs from S+30 to S+90, 60
                    // minutes, type 2. The offset * 60 * 1000 product is computed in int, so it
                    // stays exact only for offsets up to 35791 minutes.
                    String[] recordSplits = record.split(";");
                    for (int i = 0; i < recordSplits.length; i++) {
                        String recordSplit = recordSplits[i];
                        // An empty segment in the middle or at the start, as in "30,1;;90,2",
                        // discards the whole result rather than skipping that segment.
                        if (TextUtils.isEmpty(recordSplit)) {
                            QNLogUtils.error("WristDataTransform", "recordToSleepItems--itemStr：" + recordSplit + ";i:" + i + ";itemStrs:" + recordSplits);
                            return null;
                        }

                        // A segment with only one field throws on itemStrs[1]. A non-numeric field
                        // throws on parseInt. Both are caught below and give null.
                        String[] itemStrs = recordSplit.split(",");
                        //此时间为开始睡眠时间相对已经过去了多少分钟,当前段的开始时间就是前一段的结束时间
                        long startTimeMills = startMills + endTimeMills * 60 * 1000;
                        //过去了多少时间
                        endTimeMills = Integer.parseInt(itemStrs[0]);
                        //睡眠状态
                        int sleepStatus = Integer.parseInt(itemStrs[1]);
                        //加上过去时间后实际结束时间毫秒数
                        long endTimeMillsNext = startMills + endTimeMills * 60 * 1000;
                        //计算睡眠时长（结束时间-开始时间）
                        QNSleepItem qnSleepItem = new QNSleepItem();
                        // curCNT records the segment's index within the record, starting at 0.
                        qnSleepItem.setCurCNT(i);
                        qnSleepItem.setStartDate(new Date(startTimeMills));
                        qnSleepItem.setEndDate(new Date(endTimeMillsNext));
                        // The minutes come from the two computed instants. Offsets that go down
                        // between segments produce a negative duration, which is stored as is.
                        qnSleepItem.setSleepMinute((int) ((endTimeMillsNext - startTimeMills) / 1000 / 60));
                        qnSleepItem.setSleepType(sleepStatus);
                        items.add(qnSleepItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                return items;
            }
        } else {
            return null;
        }
    }

    /**
     * Each segment reads "startOffset,duration,step,calories,distance", as WristDecodeHelper
     * writes it. The first two fields are used as minutes from startMills. For example,
     * "60,15,1500,80,1200" yields S+60 min to S+75 min, 15 active minutes, 1500 steps, 80
     * calories and 1200 distance. Too few fields or a bad
     * number makes the whole result null.
     */
    private static List<QNSportItem> parseSportItems(long startMills, String record) {
        // Unlike the sleep parser, this needs no end time. Each segment carries its own start
        // offset and duration, so segments may overlap or leave gaps.
        if (TextUtils.isEmpty(record)) {
            return null;
        } else {
            // Strips a single trailing semicolon, just as the sleep and heart-rate parsers do.
            if (record.endsWith(";")) {
                record = record.substring(0, record.length() - 1);
            }

            List<QNSportItem> items = new ArrayList<>();

            try {
                String[] recordArray = record.split(";");
                for (int i = 0; i < recordArray.length; i++) {
                    String recordSplit = recordArray[i];
                    // An empty segment between semicolons, or a leading one, logs an error and
                    // discards every item.
                    if (TextUtils.isEmpty(recordSplit)) {
                        QNLogUtils.error("WristDataTransform", "recordToSportItems--itemStr：" + recordSplit + ";i:" + i + ";itemStrs:" + recordArray);
                        return null;
                    }

                    String[] sportItemStrs = recordSplit.split(",");
                    int startMinute = Integer.parseInt(sportItemStrs[0]);
                    int itemTime = Integer.parseInt(sportItemStrs[1]);
                    QNSportItem qnSportItem = new QNSportItem();
                    qnSportItem.setCurCNT(i);
                    // Start and end are the base plus minutes converted in int arithmetic, so
                    // (startMinute + itemTime) must stay at or below 35791 for the product to stay
                    // exact.
                    qnSportItem.setStartDate(new Date(startMills + startMinute * 60 * 1000));
                    qnSportItem.setEndDate(new Date(startMills + (startMinute + itemTime) * 60 * 1000));
                    // Active minutes repeat the duration field, so they always equal the end minus
                    // the start in minutes.
                    qnSportItem.setActiveMinute(Integer.parseInt(sportItemStrs[1]));
                    qnSportItem.setStep(Integer.parseInt(sportItemStrs[2]));
                    qnSportItem.setCalories(Integer.parseInt(sportItemStrs[3]));
                    qnSportItem.setDistance(Integer.parseInt(sportItemStrs[4]));
                    items.add(qnSportItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            return items;
        }
    }

    /**
     * 运动类型转换为设备的运动类型码
     */
    public static int toWristSportType(int exerciseType) {
        // Each band sport type is the type's control-code block start plus 7. For example, walk 16
        // + 7 = 23 and swim 64 + 7 = 71. Any other exercise type maps to 0.
        int wristSportType;
        switch (exerciseType) {
            case QNBandExerciseType.BAND_EXERCISE_WALK:
                wristSportType = 23;
                break;
            case QNBandExerciseType.BAND_EXERCISE_RUNNING:
                wristSportType = 87;
                break;
            case QNBandExerciseType.BAND_EXERCISE_FITNESS:
                wristSportType = 39;
                break;
            case QNBandExerciseType.BAND_EXERCISE_BALL:
                wristSportType = 55;
                break;
            case QNBandExerciseType.BAND_EXERCISE_SWIM:
                wristSportType = 71;
                break;
            default:
                wristSportType = 0;
                break;
        }

        return wristSportType;
    }

    /**
     * 设备的运动类型码转换为运动类型
     */
    public static int toExerciseType(int wristExerciseType) {
        // Exact inverse of toWristSportType for its five codes, so the two switches must list the
        // same pairs. Any other code, including 0, gives 0.
        int exerciseType = 0;
        switch (wristExerciseType) {
            case 23:
                exerciseType = QNBandExerciseType.BAND_EXERCISE_WALK;
                break;
            case 39:
                exerciseType = QNBandExerciseType.BAND_EXERCISE_FITNESS;
                break;
            case 55:
                exerciseType = QNBandExerciseType.BAND_EXERCISE_BALL;
                break;
            case 71:
                exerciseType = QNBandExerciseType.BAND_EXERCISE_SWIM;
                break;
            case 87:
                exerciseType = QNBandExerciseType.BAND_EXERCISE_RUNNING;
                break;
        }

        return exerciseType;
    }

    /**
     * Returns null when the day's average heart rate is not positive. The average itself is only
     * used for this check and is not copied into the bean. The health data must be non-null.
     */
    public static QNHeartRate toQNHeartRate(WristHealthData wristHealthData) {
        if (wristHealthData.getAverage_heart_rate() <= 0) {
            return null;
        } else {
            QNHeartRate qnHeartRate = new QNHeartRate();
            qnHeartRate.setDate(new Date(wristHealthData.getDayTimeStamp()));
            // The rest heart rate becomes the smooth heart rate. The three exercise zones fill the
            // fat-burn, aerobic and limit thresholds unchanged.
            qnHeartRate.setSmoothHeartRate(wristHealthData.getRest_heart_rate());
            qnHeartRate.setBurnFatThreshold(wristHealthData.getFat_exercise());
            qnHeartRate.setAerobicThreshold(wristHealthData.getCardiopul_monary_exercise());
            qnHeartRate.setLimitThreshold(wristHealthData.getPeak_exercise());
            String heartRateRecord = wristHealthData.getHeart_rate_record();
            // The minute offsets in the heart-rate record are counted from the day timestamp, not
            // from any sleep or exercise start.
            qnHeartRate.setHeartRateItems(parseHeartRateItems(wristHealthData.getDayTimeStamp(), heartRateRecord));
            return qnHeartRate;
        }
    }

    /**
     * Maps each health-data type to the main request flag. Walk gets 1021 and running gets 1020,
     * so these two do not follow the order of the case labels. Any other type gives 0.
     */
    public static int toMainFlag(int flag) {
        int mainFlag;
        switch (flag) {
            case QNHealthDataType.HEALTH_DATA_TYPE_SPORT:
                mainFlag = 1017;
                break;
            case QNHealthDataType.HEALTH_DATA_TYPE_SLEEP:
                mainFlag = 1018;
                break;
            case QNHealthDataType.HEALTH_DATA_TYPE_HEART:
                mainFlag = 1019;
                break;
            // For every type, the sub flag returned by toSubFlag is this main flag plus 8, for
            // example walk 1021 and 1029.
            case QNHealthDataType.HEALTH_DATA_TYPE_WALK:
                mainFlag = 1021;
                break;
            case QNHealthDataType.HEALTH_DATA_TYPE_RUNNING:
                mainFlag = 1020;
                break;
            case QNHealthDataType.HEALTH_DATA_TYPE_FITNESS:
                mainFlag = 1022;
                break;
            case QNHealthDataType.HEALTH_DATA_TYPE_BALL:
                mainFlag = 1023;
                break;
            case QNHealthDataType.HEALTH_DATA_TYPE_SWIM:
                mainFlag = 1024;
                break;
            default:
                mainFlag = 0;
                break;
        }

        return mainFlag;
    }

    public static boolean isSupportedFlag(int flag) {
        // This must list the same flags that toMainFlag and toSubFlag map. An unlisted
        // flag would get 0 from both.
        return flag == QNHealthDataType.HEALTH_DATA_TYPE_SPORT ||
                flag == QNHealthDataType.HEALTH_DATA_TYPE_SLEEP ||
                flag == QNHealthDataType.HEALTH_DATA_TYPE_HEART ||
                flag == QNHealthDataType.HEALTH_DATA_TYPE_RUNNING ||
                flag == QNHealthDataType.HEALTH_DATA_TYPE_WALK ||
                flag == QNHealthDataType.HEALTH_DATA_TYPE_FITNESS ||
                flag == QNHealthDataType.HEALTH_DATA_TYPE_BALL ||
                flag == QNHealthDataType.HEALTH_DATA_TYPE_SWIM;
    }

    public static int toSubFlag(int flag) {
        // Same 300 to 307 set as toMainFlag, with 303 and 304 crossed in the same way.
        // Any other flag gives 0.
        int subFlag = 0;
        // For the same type, each sub flag is exactly 8 above its main flag. Adding a type means
        // updating toMainFlag, toSubFlag and isSupportedFlag together.
        switch (flag) {
            case QNHealthDataType.HEALTH_DATA_TYPE_SPORT:
                subFlag = 1025;
                break;
            case QNHealthDataType.HEALTH_DATA_TYPE_SLEEP:
                subFlag = 1026;
                break;
            case QNHealthDataType.HEALTH_DATA_TYPE_HEART:
                subFlag = 1027;
                break;
            case QNHealthDataType.HEALTH_DATA_TYPE_WALK:
                subFlag = 1029;
                break;
            case QNHealthDataType.HEALTH_DATA_TYPE_RUNNING:
                subFlag = 1028;
                break;
            case QNHealthDataType.HEALTH_DATA_TYPE_FITNESS:
                subFlag = 1030;
                break;
            case QNHealthDataType.HEALTH_DATA_TYPE_BALL:
                subFlag = 1031;
                break;
            case QNHealthDataType.HEALTH_DATA_TYPE_SWIM:
                subFlag = 1032;
                break;
        }

        return subFlag;
    }

    /**
     * Each segment reads "minuteOffset,heartRate". For example, with day start D, "0,72;15,80;"
     * gives 72 at D and 80 at D+15 min. Returns null for an empty record.
     */
    private static List<QNHeartRateItem> parseHeartRateItems(long startTime, String record) {
        if (TextUtils.isEmpty(record)) {
            return null;
        } else {
            //以分号结尾时去除最后一个分号
            if (record.endsWith(";")) {
                //截取字符串，比如“123”，那么截取[0,2)不包括3，长度减去1
                record = record.substring(0, record.length() - 1);
            }

            // Items keep record order. Offsets are not required to increase, so dates may go
            // backwards.
            List<QNHeartRateItem> items = new ArrayList<>();

            try {
                String[] recordArray = record.split(";");
                for (int i = 0; i < recordArray.length; i++) {
                    String recordSplit = recordArray[i];
                    // An empty segment in the middle discards the whole list, as in the other two
                    // parsers.
                    if (TextUtils.isEmpty(recordSplit)) {
                        QNLogUtils.error("WristDataTransform", "recordToSportItems--itemStr：" + recordSplit + ";i:" + i + ";itemStrs:" + recordArray);
                        return null;
                    }
                    String[] heartRateItemStrs = recordSplit.split(",");
                    // Only the first two fields are read and any extra fields are ignored. A
                    // single-field segment throws on index 1 and is caught below.
                    int curTime = Integer.parseInt(heartRateItemStrs[0]);
                    int heartRate = Integer.parseInt(heartRateItemStrs[1]);
                    QNHeartRateItem qnHeartRateItem = new QNHeartRateItem();
                    qnHeartRateItem.setCurCNT(i);
                    // The offset is converted to milliseconds in int arithmetic, which stays exact
                    // up to 35791 minutes.
                    qnHeartRateItem.setDate(new Date(startTime + curTime * 60 * 1000));
                    qnHeartRateItem.setHeartRate(heartRate);
                    items.add(qnHeartRateItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            return items;
        }
    }

    /**
     * Returns null when the sleep start time is not positive. The end time is not checked here; it
     * goes to parseSleepItems. The health data must be non-null.
     */
    public static QNSleep toQNSleep(WristHealthData wristHealthData) {
        if (wristHealthData.getSleep_start_time() <= 0) {
            return null;
        } else {
            QNSleep qnSleep = new QNSleep();
            qnSleep.setDate(new Date(wristHealthData.getDayTimeStamp()));
            // The four minute totals are copied as given. Conscious time is the sober total, and
            // active time in sleep is the sport total.
            int deepSleepMinutes = wristHealthData.getDeep_sleep_time();
            int lightSleepMinutes = wristHealthData.getLight_sleep_time();
            int consciousSleepMinutes = wristHealthData.getConscious_sleep_time();
            int activeSleepMinutes = wristHealthData.getActive_sleep_time();
            qnSleep.setSumDeepSleepMinute(deepSleepMinutes);
            qnSleep.setSumLightSleepMinute(lightSleepMinutes);
            qnSleep.setSumSoberMinute(consciousSleepMinutes);
            qnSleep.setSumSportMinute(activeSleepMinutes);
            // The overall sleep total is the sum of all four parts, awake and active included. For
            // example, 120 + 200 + 15 + 5 = 340 minutes.
            qnSleep.setSumSleepMinute(deepSleepMinutes + lightSleepMinutes + consciousSleepMinutes + activeSleepMinutes);
            String sleepRecord = wristHealthData.getSleep_record();
            // Segment times come from the sleep start and end, not the day timestamp. The items
            // may be null even though the totals are set.
            qnSleep.setSleepItems(parseSleepItems(wristHealthData.getSleep_start_time(), wristHealthData.getSleep_end_time(), sleepRecord));
            return qnSleep;
        }
    }

    /**
     * Maps five device result codes to CheckStatus values. Any other code, including success
     * values, returns null, so callers must handle null.
     */
    public static CheckStatus toCheckStatus(int code) {
        CheckStatus checkStatus = null;
        switch (code) {
            case -1:
                checkStatus = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                break;
            case 200:
                checkStatus = CheckStatus.ERROR_BLUETOOTH_CLOSED;
                break;
            case 201:
                checkStatus = CheckStatus.ERROR_BLE_ERROR;
                break;
            case 205:
                checkStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                break;
            case 206:
                checkStatus = CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE;
        }

        return checkStatus;
    }

    public static int mapSettingCode(int code) {
        // Starts as bind success, so every code other than 101, 103, 104 and 105 reports success,
        // including 102 and unknown codes.
        int settingCode = QNBindStatus.BAND_BIND_SUCCESS;
        switch (code) {
            case 101:
                settingCode = QNBindStatus.BAND_BIND_SAME_USER;
                break;
            case 103:
                settingCode = QNBindStatus.BAND_BIND_BY_OTHER;
                break;
            case 104:
                settingCode = QNBindStatus.BAND_START_PRESS_CONFIRM;
                break;
            case 105:
                settingCode = QNBindStatus.BAND_END_PRESS_CONFIRM;
        }

        return settingCode;
    }

    /**
     * Returns -1 only for a null week. Every non-null week, even one with no days selected, gives
     * a value from 0 to 254.
     */
    private static int weekToFlag(QNWeek week) {
        if (week == null) {
            QNLogUtils.logAndWrite("WristDataTransform", "weekToFlag失败");
            return -1;
        } else {
            String mon = week.isMon() ? "1" : "0";
            String tue = week.isTues() ? "1" : "0";
            String wed = week.isWed() ? "1" : "0";
            String thu = week.isThur() ? "1" : "0";
            String fri = week.isFri() ? "1" : "0";
            String sat = week.isSat() ? "1" : "0";
            String sun = week.isSun() ? "1" : "0";
            // Builds eight binary digits with Sunday first and a fixed 0 last. Monday therefore
            // has value 2 and Sunday 128. For example, Monday and Friday give "00100010", which is
            // 34, and all seven days give "11111110", which is 254.
            String weekToByte = sun + sat + fri + thu + wed + tue + mon + "0";
            // Parsing base 2 turns the digit string into the band's weekday byte. Bit 0 is never
            // set.
            return Integer.parseInt(weekToByte, 2);
        }
    }

    /**
     * 运动类型 + 运动状态 转换为设备的运动状态码
     */
    public static int toExerciseStatusCode(int exerciseType, int status) {
        // For each type, states 1, 2 and 3 map to base+5, base+6 and base+8, with bases 16, 80,
        // 32, 48 and 64 for types 1 to 5. Type 3 with state 2 gives 38. Unknown input gives 0.
        // toExerciseStatus undoes this mapping, so keep the two in step.
        int statusCode = 0;
        switch (exerciseType) {
            case QNBandExerciseType.BAND_EXERCISE_WALK:
                if (status == QNBandExerciseStatus.BAND_PAUSE_EXERCISE) {
                    statusCode = 21;
                } else if (status == QNBandExerciseStatus.BAND_CONTINUE_EXERCISE) {
                    statusCode = 22;
                } else if (status == QNBandExerciseStatus.BAND_FINISH_EXERCISE) {
                    statusCode = 24;
                }
                break;
            case QNBandExerciseType.BAND_EXERCISE_RUNNING:
                if (status == QNBandExerciseStatus.BAND_PAUSE_EXERCISE) {
                    statusCode = 85;
                } else if (status == QNBandExerciseStatus.BAND_CONTINUE_EXERCISE) {
                    statusCode = 86;
                } else if (status == QNBandExerciseStatus.BAND_FINISH_EXERCISE) {
                    statusCode = 88;
                }
                break;
            case QNBandExerciseType.BAND_EXERCISE_FITNESS:
                if (status == QNBandExerciseStatus.BAND_PAUSE_EXERCISE) {
                    statusCode = 37;
                } else if (status == QNBandExerciseStatus.BAND_CONTINUE_EXERCISE) {
                    statusCode = 38;
                } else if (status == QNBandExerciseStatus.BAND_FINISH_EXERCISE) {
                    statusCode = 40;
                }
                break;
            case QNBandExerciseType.BAND_EXERCISE_BALL:
                if (status == QNBandExerciseStatus.BAND_PAUSE_EXERCISE) {
                    statusCode = 53;
                } else if (status == QNBandExerciseStatus.BAND_CONTINUE_EXERCISE) {
                    statusCode = 54;
                } else if (status == QNBandExerciseStatus.BAND_FINISH_EXERCISE) {
                    statusCode = 56;
                }
                break;
            case QNBandExerciseType.BAND_EXERCISE_SWIM:
                if (status == QNBandExerciseStatus.BAND_PAUSE_EXERCISE) {
                    statusCode = 69;
                } else if (status == QNBandExerciseStatus.BAND_CONTINUE_EXERCISE) {
                    statusCode = 70;
                } else if (status == QNBandExerciseStatus.BAND_FINISH_EXERCISE) {
                    statusCode = 72;
                }
                break;
        }

        return statusCode;
    }

    /**
     * 设备的运动状态码转换为运动状态
     */
    public static int toExerciseStatus(int statusCode) {
        // This recovers only the state (1, 2 or 3) from a code produced by toExerciseStatusCode; the
        // exercise type is lost. Any code not listed gives 0.
        int exerciseStatus;
        switch (statusCode) {
            case 21:
            case 37:
            case 53:
            case 69:
            case 85:
                exerciseStatus = QNBandExerciseStatus.BAND_PAUSE_EXERCISE;
                break;
            case 22:
            case 38:
            case 54:
            case 70:
            case 86:
                exerciseStatus = QNBandExerciseStatus.BAND_CONTINUE_EXERCISE;
                break;
            case 24:
            case 40:
            case 56:
            case 72:
            case 88:
                exerciseStatus = QNBandExerciseStatus.BAND_FINISH_EXERCISE;
                break;
            default:
                exerciseStatus = 0;
                break;
        }
        return exerciseStatus;
    }

}
