package com.yolanda.health.qnblesdk.command;

import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNExercise;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNHeartRate;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.bean.QNSleep;
import com.yolanda.health.qnblesdk.bean.QNSport;
import com.yolanda.health.qnblesdk.listener.QNBandEventListener;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNDfuProgressCallback;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;

import java.util.List;

/**
 * @Description: 管理回调
 */
public class CallbackHub {

    /**
     * 手环事件
     */
    private QNBandEventListener bandEventListener;

    /**
     * 连接状态变化监听
     */
    private QNBleConnectionChangeListener bleConnectionListener;

    /**
     * 绑定结果回调
     */
    private QNBindResultCallback bindResultCallback;

    /**
     * dfu进度回调
     */
    private QNDfuProgressCallback dfuProgressCallback;

    /**
     * 单值返回boolean
     */
    private QNObjCallback<Boolean> booleanCallback;

    /**
     * 单值返回int
     */
    private QNObjCallback<Integer> integerCallback;

    /**
     * 单值返回QNRealTimeData
     */
    private QNObjCallback<QNRealTimeData> realTimeDataCallback;

    /**
     * 单值返回QNExerciseData
     */
    private QNObjCallback<QNExerciseData> exerciseDataCallback;

    /**
     * 单值返回Boolean
     */
    private QNObjCallback<Boolean> isConnectedCallback;

    /**
     * 指令发送回调
     */
    private QNResultCallback cmdResultCallback;

    /**
     * ota传输结果回调
     */
    private QNResultCallback otaResultCallback;

    /**
     * 单值返回QNBandInfo
     */
    private QNObjCallback<QNBandInfo> bandInfoCallback;

    /**
     * 用户回调
     */
    private QNResultCallback userResultCallback;

    /**
     * 闹钟回调
     */
    private QNResultCallback alarmResultCallback;

    /**
     * call phone回调
     */
    private QNResultCallback callPhoneResultCallback;

    /**
     * 目标回调
     */
    private QNResultCallback goalResultCallback;

    /**
     * 短信回调
     */
    private QNResultCallback msgResultCallback;

    /**
     * 久坐回调
     */
    private QNResultCallback sedentaryResultCallback;

    /**
     * 单位回调
     */
    private QNResultCallback unitResultCallback;

    /**
     * 心率测量提醒回调
     */
    private QNResultCallback heartRemindResultCallback;

    /**
     * 心率测量模式回调
     */
    private QNResultCallback heartModelResultCallback;

    /**
     * 启动运动模式结果回调
     */
    private QNResultCallback sportResultCallback;

    /**
     * 启动运动模式模式
     */
    private int sportMode;

    /**
     * 测量分段结果回调
     */
    private QNResultCallback sectionResultCallback;

    /**
     * 锻炼信息回调
     */
    private QNObjCallback<QNExercise> exerciseInfoCallback;

    /**
     * 锻炼保存回调
     */
    private QNObjCallback<QNExercise> exerciseSaveCallback;

    /**
     * 锻炼删除回调
     */
    private QNObjCallback<QNExercise> exerciseDeleteCallback;

    /**
     * 锻炼列表回调
     */
    private QNObjCallback<QNExercise> exerciseListCallback;

    /**
     * 锻炼汇总回调
     */
    private QNObjCallback<QNExercise> exerciseSummaryCallback;

    /**
     * 锻炼历史回调
     */
    private QNObjCallback<List<QNExercise>> exerciseHistoryCallback;

    /**
     * 锻炼日回调
     */
    private QNObjCallback<List<QNExercise>> exerciseDayCallback;

    /**
     * 锻炼周回调
     */
    private QNObjCallback<List<QNExercise>> exerciseWeekCallback;

    /**
     * 锻炼月回调
     */
    private QNObjCallback<List<QNExercise>> exerciseMonthCallback;

    /**
     * 锻炼年回调
     */
    private QNObjCallback<List<QNExercise>> exerciseYearCallback;

    /**
     * 锻炼回调
     */
    private QNObjCallback<QNSport> sportCallback;

    /**
     * 心率回调
     */
    private QNObjCallback<QNHeartRate> heartRateCallback;

    /**
     * 睡眠回调
     */
    private QNObjCallback<QNSleep> sleepCallback;

    /**
     * 时间回调
     */
    private QNResultCallback timeResultCallback;

    /**
     * 锻炼加载回调
     */
    private QNObjCallback<List<QNSport>> sportListCallback;

    /**
     * 心率加载回调
     */
    private QNObjCallback<List<QNHeartRate>> heartRateListCallback;

    /**
     * 睡眠加载回调
     */
    private QNObjCallback<List<QNSleep>> sleepListCallback;

    /**
     * 同步数据结果回调
     */
    private QNResultCallback syncDataResultCallback;

    /**
     * 手环绑定状态回调
     */
    private QNResultCallback bandResultCallback;

    /**
     * 获取信息结果回调
     */
    private QNResultCallback readInfoResultCallback;

    /**
     * 用户信息结果回调
     */
    private QNResultCallback userInfoResultCallback;

    /**
     * 设备信息结果回调
     */
    private QNResultCallback deviceResultCallback;

    /**
     * 功能信息结果回调
     */
    private QNResultCallback functionResultCallback;


    /**
     * Private so the only instance is the one built in SingletonHolder. Every part of the SDK that
     * stores or reads a callback goes through this one shared object.
     */
    private CallbackHub() {
    }

    /**
     * Holder idiom: the JVM builds the instance the first time getInstance() touches this class,
     * and class initialization runs once even with concurrent callers, so no lock is needed here.
     */
    private static class SingletonHolder {
        private static CallbackHub instance = new CallbackHub();
    }

    /**
     * Always returns the same object, so a callback set here stays in place for the life of the
     * process until it is overwritten or cleared.
     */
    public static CallbackHub getInstance() {

        return SingletonHolder.instance;
    }


    /**
     * Each slot holds exactly one callback. Setting it again replaces the earlier one without
     * notice, and passing null empties the slot. This slot is separate from booleanCallback even
     * though both carry a Boolean, so setting one never replaces the other.
     */
    public void setIsConnectedCallback(QNObjCallback<Boolean> isConnectedCallback) {
        this.isConnectedCallback = isConnectedCallback;
    }

    public void setBindResultCallback(QNBindResultCallback bindResultCallback) {
        this.bindResultCallback = bindResultCallback;
    }

    public void setRealTimeDataCallback(QNObjCallback<QNRealTimeData> realTimeDataCallback) {
        this.realTimeDataCallback = realTimeDataCallback;
    }

    public void setCmdResultCallback(QNResultCallback cmdResultCallback) {
        this.cmdResultCallback = cmdResultCallback;
    }


    public void setBandInfoCallback(QNObjCallback<QNBandInfo> bandInfoCallback) {
        this.bandInfoCallback = bandInfoCallback;
    }

    public void setBleConnectionListener(QNBleConnectionChangeListener bleConnectionListener) {
        this.bleConnectionListener = bleConnectionListener;
    }

    /**
     * May return null if nothing was set yet or after clear(), so callers must check before
     * invoking it.
     */
    public QNDfuProgressCallback getDfuProgressCallback() {
        return dfuProgressCallback;
    }

    /**
     * Cleared by clear() like the other per-request callbacks, so progress arriving after a
     * clear() finds this slot empty unless it is set again.
     */
    public void setDfuProgressCallback(QNDfuProgressCallback dfuProgressCallback) {
        this.dfuProgressCallback = dfuProgressCallback;
    }

    public void setOtaResultCallback(QNResultCallback otaResultCallback) {
        this.otaResultCallback = otaResultCallback;
    }

    public void setBandEventListener(QNBandEventListener bandEventListener) {
        this.bandEventListener = bandEventListener;
    }

    public void setUserResultCallback(QNResultCallback userResultCallback) {
        this.userResultCallback = userResultCallback;
    }

    public void setBooleanCallback(QNObjCallback<Boolean> booleanCallback) {
        this.booleanCallback = booleanCallback;
    }

    /**
     * Returns this so it can be chained with setSportCallback, setHeartRateCallback,
     * setSleepCallback and the list setters. The other setters return void and cannot be chained.
     */
    public CallbackHub setExerciseDataCallback(QNObjCallback<QNExerciseData> exerciseDataCallback) {
        this.exerciseDataCallback = exerciseDataCallback;
        return this;
    }

    public void setAlarmResultCallback(QNResultCallback alarmResultCallback) {
        this.alarmResultCallback = alarmResultCallback;
    }

    public void setCallPhoneResultCallback(QNResultCallback callPhoneResultCallback) {
        this.callPhoneResultCallback = callPhoneResultCallback;
    }

    public void setGoalResultCallback(QNResultCallback goalResultCallback) {
        this.goalResultCallback = goalResultCallback;
    }

    public void setMsgResultCallback(QNResultCallback msgResultCallback) {
        this.msgResultCallback = msgResultCallback;
    }

    public void setSedentaryResultCallback(QNResultCallback sedentaryResultCallback) {
        this.sedentaryResultCallback = sedentaryResultCallback;
    }

    public void setUnitResultCallback(QNResultCallback unitResultCallback) {
        this.unitResultCallback = unitResultCallback;
    }

    public void setHeartRemindResultCallback(QNResultCallback heartRemindResultCallback) {
        this.heartRemindResultCallback = heartRemindResultCallback;
    }

    public void setHeartModelResultCallback(QNResultCallback heartModelResultCallback) {
        this.heartModelResultCallback = heartModelResultCallback;
    }

    public void setSportResultCallback(QNResultCallback sportResultCallback) {
        this.sportResultCallback = sportResultCallback;
    }

    /**
     * A plain int that defaults to 0 until set. clear() does not reset it, so the last value
     * passed here is still returned by getSportMode() after a clear().
     */
    public void setSportMode(int sportMode) {
        this.sportMode = sportMode;
    }

    public void setSectionResultCallback(QNResultCallback sectionResultCallback) {
        this.sectionResultCallback = sectionResultCallback;
    }

    public void setExerciseInfoCallback(QNObjCallback<QNExercise> exerciseInfoCallback) {
        this.exerciseInfoCallback = exerciseInfoCallback;
    }

    public void setExerciseSaveCallback(QNObjCallback<QNExercise> exerciseSaveCallback) {
        this.exerciseSaveCallback = exerciseSaveCallback;
    }

    public void setExerciseDeleteCallback(QNObjCallback<QNExercise> exerciseDeleteCallback) {
        this.exerciseDeleteCallback = exerciseDeleteCallback;
    }

    public void setExerciseListCallback(QNObjCallback<QNExercise> exerciseListCallback) {
        this.exerciseListCallback = exerciseListCallback;
    }

    public void setExerciseSummaryCallback(QNObjCallback<QNExercise> exerciseSummaryCallback) {
        this.exerciseSummaryCallback = exerciseSummaryCallback;
    }

    public void setExerciseHistoryCallback(QNObjCallback<List<QNExercise>> exerciseHistoryCallback) {
        this.exerciseHistoryCallback = exerciseHistoryCallback;
    }

    public void setExerciseDayCallback(QNObjCallback<List<QNExercise>> exerciseDayCallback) {
        this.exerciseDayCallback = exerciseDayCallback;
    }

    public void setExerciseWeekCallback(QNObjCallback<List<QNExercise>> exerciseWeekCallback) {
        this.exerciseWeekCallback = exerciseWeekCallback;
    }

    public void setExerciseMonthCallback(QNObjCallback<List<QNExercise>> exerciseMonthCallback) {
        this.exerciseMonthCallback = exerciseMonthCallback;
    }

    public void setExerciseYearCallback(QNObjCallback<List<QNExercise>> exerciseYearCallback) {
        this.exerciseYearCallback = exerciseYearCallback;
    }

    /**
     * Chainable like setExerciseDataCallback. The single-item slot and the list slot for the same
     * data (sportCallback and sportListCallback) are independent fields, so setting one leaves the
     * other as it was.
     */
    public CallbackHub setSportCallback(QNObjCallback<QNSport> sportCallback) {
        this.sportCallback = sportCallback;
        return this;
    }

    public CallbackHub setHeartRateCallback(QNObjCallback<QNHeartRate> heartRateCallback) {
        this.heartRateCallback = heartRateCallback;
        return this;
    }

    public CallbackHub setSleepCallback(QNObjCallback<QNSleep> sleepCallback) {
        this.sleepCallback = sleepCallback;
        return this;
    }

    public void setTimeResultCallback(QNResultCallback timeResultCallback) {
        this.timeResultCallback = timeResultCallback;
    }

    public CallbackHub setSportListCallback(QNObjCallback<List<QNSport>> sportListCallback) {
        this.sportListCallback = sportListCallback;
        return this;
    }

    public CallbackHub setHeartRateListCallback(QNObjCallback<List<QNHeartRate>> heartRateListCallback) {
        this.heartRateListCallback = heartRateListCallback;
        return this;
    }

    public CallbackHub setSleepListCallback(QNObjCallback<List<QNSleep>> sleepListCallback) {
        this.sleepListCallback = sleepListCallback;
        return this;
    }

    public void setSyncDataResultCallback(QNResultCallback syncDataResultCallback) {
        this.syncDataResultCallback = syncDataResultCallback;
    }

    public void setBandResultCallback(QNResultCallback bandResultCallback) {
        this.bandResultCallback = bandResultCallback;
    }

    public void setReadInfoResultCallback(QNResultCallback readInfoResultCallback) {
        this.readInfoResultCallback = readInfoResultCallback;
    }

    public void setUserInfoResultCallback(QNResultCallback userInfoResultCallback) {
        this.userInfoResultCallback = userInfoResultCallback;
    }

    public void setDeviceResultCallback(QNResultCallback deviceResultCallback) {
        this.deviceResultCallback = deviceResultCallback;
    }

    public void setFunctionResultCallback(QNResultCallback functionResultCallback) {
        this.functionResultCallback = functionResultCallback;
    }

    public void setIntegerCallback(QNObjCallback<Integer> integerCallback) {
        this.integerCallback = integerCallback;
    }

    /**
     * Each getter returns whatever was last stored, including null, and never creates a default
     * callback.
     */
    public QNObjCallback<QNRealTimeData> getRealTimeDataCallback() {
        return realTimeDataCallback;
    }

    /**
     * Not touched by clear(), so this listener stays registered until it is replaced or set to
     * null.
     */
    public QNBandEventListener getBandEventListener() {
        return bandEventListener;
    }

    public QNResultCallback getCmdResultCallback() {
        return cmdResultCallback;
    }

    public QNObjCallback<QNExerciseData> getExerciseDataCallback() {
        return exerciseDataCallback;
    }

    public int getSportMode() {
        return sportMode;
    }

    public QNResultCallback getAlarmResultCallback() {
        return alarmResultCallback;
    }

    public QNResultCallback getCallPhoneResultCallback() {
        return callPhoneResultCallback;
    }

    public QNResultCallback getGoalResultCallback() {
        return goalResultCallback;
    }

    public QNResultCallback getMsgResultCallback() {
        return msgResultCallback;
    }

    public QNResultCallback getSedentaryResultCallback() {
        return sedentaryResultCallback;
    }

    public QNResultCallback getUnitResultCallback() {
        return unitResultCallback;
    }

    public QNResultCallback getHeartRemindResultCallback() {
        return heartRemindResultCallback;
    }

    public QNResultCallback getHeartModelResultCallback() {
        return heartModelResultCallback;
    }

    public QNResultCallback getSportResultCallback() {
        return sportResultCallback;
    }

    public QNResultCallback getOtaResultCallback() {
        return otaResultCallback;
    }

    public QNResultCallback getSectionResultCallback() {
        return sectionResultCallback;
    }

    public QNResultCallback getUserResultCallback() {
        return userResultCallback;
    }

    public QNObjCallback<QNExercise> getExerciseInfoCallback() {
        return exerciseInfoCallback;
    }

    public QNObjCallback<QNExercise> getExerciseSaveCallback() {
        return exerciseSaveCallback;
    }

    public QNObjCallback<QNExercise> getExerciseDeleteCallback() {
        return exerciseDeleteCallback;
    }

    public QNObjCallback<QNExercise> getExerciseListCallback() {
        return exerciseListCallback;
    }

    public QNObjCallback<QNExercise> getExerciseSummaryCallback() {
        return exerciseSummaryCallback;
    }

    public QNObjCallback<List<QNExercise>> getExerciseHistoryCallback() {
        return exerciseHistoryCallback;
    }

    public QNObjCallback<List<QNExercise>> getExerciseDayCallback() {
        return exerciseDayCallback;
    }

    public QNObjCallback<List<QNExercise>> getExerciseWeekCallback() {
        return exerciseWeekCallback;
    }

    public QNObjCallback<List<QNExercise>> getExerciseMonthCallback() {
        return exerciseMonthCallback;
    }

    public QNObjCallback<List<QNExercise>> getExerciseYearCallback() {
        return exerciseYearCallback;
    }

    public QNObjCallback<QNSport> getSportCallback() {
        return sportCallback;
    }

    public QNObjCallback<QNHeartRate> getHeartRateCallback() {
        return heartRateCallback;
    }

    public QNObjCallback<QNSleep> getSleepCallback() {
        return sleepCallback;
    }

    public QNResultCallback getTimeResultCallback() {
        return timeResultCallback;
    }

    public QNObjCallback<List<QNSport>> getSportListCallback() {
        return sportListCallback;
    }

    public QNObjCallback<List<QNHeartRate>> getHeartRateListCallback() {
        return heartRateListCallback;
    }

    public QNObjCallback<List<QNSleep>> getSleepListCallback() {
        return sleepListCallback;
    }

    public QNResultCallback getSyncDataResultCallback() {
        return syncDataResultCallback;
    }

    public QNResultCallback getBandResultCallback() {
        return bandResultCallback;
    }

    public QNResultCallback getReadInfoResultCallback() {
        return readInfoResultCallback;
    }

    public QNResultCallback getUserInfoResultCallback() {
        return userInfoResultCallback;
    }

    public QNResultCallback getDeviceResultCallback() {
        return deviceResultCallback;
    }

    public QNResultCallback getFunctionResultCallback() {
        return functionResultCallback;
    }

    public QNObjCallback<Boolean> getBooleanCallback() {
        return booleanCallback;
    }

    public QNObjCallback<Integer> getIntegerCallback() {
        return integerCallback;
    }

    public QNBindResultCallback getBindResultCallback() {
        return bindResultCallback;
    }

    /**
     * May be null before it is set or after clear(), like every callback slot cleared in clear().
     */
    public QNObjCallback<Boolean> getIsConnectedCallback() {
        return isConnectedCallback;
    }
    public QNObjCallback<QNBandInfo> getBandInfoCallback() {
        return bandInfoCallback;
    }
    //clean
    public void clear() {
        // Nulls the per-request callbacks so that a reply arriving after this finds an empty slot.
        // bandEventListener, bleConnectionListener and sportMode are not reset here and keep their
        // values.
        cmdResultCallback = null;
        bindResultCallback = null;
        isConnectedCallback = null;
        realTimeDataCallback = null;
        integerCallback = null;
        bandInfoCallback = null;
        exerciseDataCallback = null;
        exerciseInfoCallback = null;
        exerciseSaveCallback = null;
        exerciseDeleteCallback =null;
        exerciseListCallback = null;
        exerciseSummaryCallback = null;
        sleepCallback = null;
        heartRateCallback = null;
        sportCallback = null;
        exerciseHistoryCallback = null;
        exerciseDayCallback = null;
        exerciseWeekCallback = null;
        exerciseMonthCallback =null;
        exerciseYearCallback = null;
        sleepListCallback = null;
        heartRateListCallback = null;
        sportListCallback =null;
        // The upgrade callbacks are cleared as well, so an upgrade running across a clear() has no
        // progress or result receiver until new ones are set.
        dfuProgressCallback = null;
        otaResultCallback = null;
        userResultCallback = null;
        alarmResultCallback = null;
        callPhoneResultCallback = null;
        goalResultCallback = null;
        sedentaryResultCallback = null;
        unitResultCallback = null;
        heartRemindResultCallback = null;
        heartModelResultCallback = null;
        sportResultCallback = null;
        sectionResultCallback = null;
        timeResultCallback = null;
        syncDataResultCallback = null;
        bandResultCallback = null;
        msgResultCallback = null;
        readInfoResultCallback = null;
        userInfoResultCallback = null;
        deviceResultCallback = null;
        functionResultCallback = null;
        // This is the last callback nulled. The fields left out of the list above keep their
        // current values.
        booleanCallback = null;
    }
}
