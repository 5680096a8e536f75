/*
 * Keeps one shared set of callback slots for band replies, one field per kind of reply, plus an
 * int command mode. A setter stores a listener in its own named field and the matching getter
 * hands back that same reference. Code that stores a listener and code that later looks it up
 * therefore meet through getInstance(). Each slot holds one reference at a time, so a later set
 * replaces an earlier one. Slots start as null, and clear() empties most of them at once. The
 * class does no locking of its own, so callers on different threads must order their own sets and
 * gets.
 */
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
     * 时间回调
     */
    private QNResultCallback timeResultCallback;

    /**
     * 闹钟回调
     */
    private QNResultCallback alarmResultCallback;

    /**
     * 目标回调
     */
    private QNResultCallback goalResultCallback;

    /**
     * 用户回调
     */
    private QNResultCallback userResultCallback;

    /**
     * 单位回调
     */
    private QNResultCallback unitResultCallback;

    /**
     * 久坐回调
     */
    private QNResultCallback sedentaryResultCallback;

    /**
     * 心率测量模式回调
     */
    private QNResultCallback heartModelResultCallback;

    /**
     * 寻找手机回调
     */
    private QNResultCallback findPhoneResultCallback;

    /**
     * 拍照模式回调
     */
    private QNResultCallback cameraResultCallback;

    /**
     * 手势识别回调
     */
    private QNResultCallback handRecognizeResultCallback;

    /**
     * 当前命令的模式码
     */
    private int cmdMode;

    /**
     * 测量分段结果回调
     */
    private QNResultCallback sectionResultCallback;

    /**
     * 今日跑步回调
     */
    private QNObjCallback<QNExercise> runningCallback;

    /**
     * 今日行走回调
     */
    private QNObjCallback<QNExercise> walkCallback;

    /**
     * 今日健身回调
     */
    private QNObjCallback<QNExercise> fitnessCallback;

    /**
     * 今日球类回调
     */
    private QNObjCallback<QNExercise> ballCallback;

    /**
     * 今日游泳回调
     */
    private QNObjCallback<QNExercise> swimCallback;

    /**
     * 历史跑步回调
     */
    private QNObjCallback<List<QNExercise>> runningListCallback;

    /**
     * 历史行走回调
     */
    private QNObjCallback<List<QNExercise>> walkListCallback;

    /**
     * 历史健身回调
     */
    private QNObjCallback<List<QNExercise>> fitnessListCallback;

    /**
     * 历史球类回调
     */
    private QNObjCallback<List<QNExercise>> ballListCallback;

    /**
     * 历史游泳回调
     */
    private QNObjCallback<List<QNExercise>> swimListCallback;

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
     * call phone回调
     */
    private QNResultCallback callPhoneResultCallback;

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
     * 短信回调
     */
    private QNResultCallback msgResultCallback;

    /**
     * 恢复出厂回调
     */
    private QNResultCallback resetResultCallback;

    /**
     * 重启回调
     */
    private QNResultCallback rebootResultCallback;

    /**
     * 确认运动状态回调
     */
    private QNResultCallback confirmExerciseResultCallback;

    /**
     * 设置运动状态回调
     */
    private QNResultCallback exerciseStatusResultCallback;

    /**
     * 心率测量提醒回调
     */
    private QNResultCallback heartRemindResultCallback;


    /**
     * Private, so only the holder class below can create the instance; code elsewhere cannot call
     * new CallbackHub() and must go through getInstance().
     */
    private CallbackHub() {
    }

    /**
     * Lazy holder: the JVM initializes this nested class, and so builds the instance, only on the
     * first call to getInstance(). Class initialization runs once even when several threads reach
     * it together, so no explicit lock is needed for creation.
     */
    private static class SingletonHolder {
        /**
         * Assigned once, during holder initialization; nothing else in the class writes this
         * field.
         */
        private static CallbackHub instance = new CallbackHub();
    }

    /**
     * Returns the same object on every call, so a slot set through one caller is the slot every
     * other caller reads. Because each slot is a single field, the later set wins: if two requests
     * each store a cmdResultCallback before either reply is read, only the second listener can
     * still be fetched.
     */
    public static CallbackHub getInstance() {

        return SingletonHolder.instance;
    }


    /**
     * Kept apart from booleanCallback although both are QNObjCallback<Boolean>. Setting one leaves
     * the other untouched, so code must pick the slot by getter name, since the type cannot tell
     * them apart.
     */
    public void setIsConnectedCallback(QNObjCallback<Boolean> isConnectedCallback) {
        this.isConnectedCallback = isConnectedCallback;
    }

    /**
     * Passing null empties this slot, the same result clear() gives for it. Any listener stored
     * before is simply overwritten.
     */
    public void setBindResultCallback(QNBindResultCallback bindResultCallback) {
        this.bindResultCallback = bindResultCallback;
    }

    /**
     * One slot only: storing a new real-time listener drops the reference to the previous one.
     */
    public void setRealTimeDataCallback(QNObjCallback<QNRealTimeData> realTimeDataCallback) {
        this.realTimeDataCallback = realTimeDataCallback;
    }

    /**
     * A single field, not a queue, so only the listener from the most recent call is returned by
     * getCmdResultCallback(). The field is nulled by clear() as well.
     */
    public void setCmdResultCallback(QNResultCallback cmdResultCallback) {
        this.cmdResultCallback = cmdResultCallback;
    }


    /**
     * QNBandInfo slot; getBandInfoCallback() returns null until this is called, and again after
     * clear().
     */
    public void setBandInfoCallback(QNObjCallback<QNBandInfo> bandInfoCallback) {
        this.bandInfoCallback = bandInfoCallback;
    }

    public void setBleConnectionListener(QNBleConnectionChangeListener bleConnectionListener) {
        this.bleConnectionListener = bleConnectionListener;
    }

    /**
     * Returns null before any set and after clear(), which nulls this slot too, so check the
     * result before invoking it.
     */
    public QNDfuProgressCallback getDfuProgressCallback() {
        return dfuProgressCallback;
    }

    /**
     * Stores the progress listener read back through getDfuProgressCallback(). Passing null
     * empties the slot.
     */
    public void setDfuProgressCallback(QNDfuProgressCallback dfuProgressCallback) {
        this.dfuProgressCallback = dfuProgressCallback;
    }

    /**
     * OTA result slot; it is separate from the DFU progress slot, so each needs its own set.
     */
    public void setOtaResultCallback(QNResultCallback otaResultCallback) {
        this.otaResultCallback = otaResultCallback;
    }

    /**
     * Removing this listener is done only through this setter, by passing null.
     */
    public void setBandEventListener(QNBandEventListener bandEventListener) {
        this.bandEventListener = bandEventListener;
    }

    /**
     * Time result slot; like the other result slots it is typed QNResultCallback, so the compiler
     * will accept any result listener here.
     */
    public void setTimeResultCallback(QNResultCallback timeResultCallback) {
        this.timeResultCallback = timeResultCallback;
    }

    /**
     * See setIsConnectedCallback: same generic type, different slot.
     */
    public void setBooleanCallback(QNObjCallback<Boolean> booleanCallback) {
        this.booleanCallback = booleanCallback;
    }

    /**
     * Returns this so a chain can start here, e.g.
     * getInstance().setExerciseDataCallback(a).setSportCallback(b). The void setters can only be
     * the last call in such a chain.
     */
    public CallbackHub setExerciseDataCallback(QNObjCallback<QNExerciseData> exerciseDataCallback) {
        this.exerciseDataCallback = exerciseDataCallback;
        return this;
    }

    /**
     * The slots from alarm to hand recognition all have the type QNResultCallback and are
     * interchangeable by type. A listener stored through the wrong setter still compiles, so the
     * setter name is the only guide to the slot.
     */
    public void setAlarmResultCallback(QNResultCallback alarmResultCallback) {
        this.alarmResultCallback = alarmResultCallback;
    }

    public void setGoalResultCallback(QNResultCallback goalResultCallback) {
        this.goalResultCallback = goalResultCallback;
    }

    public void setUserResultCallback(QNResultCallback userResultCallback) {
        this.userResultCallback = userResultCallback;
    }

    public void setUnitResultCallback(QNResultCallback unitResultCallback) {
        this.unitResultCallback = unitResultCallback;
    }

    public void setSedentaryResultCallback(QNResultCallback sedentaryResultCallback) {
        this.sedentaryResultCallback = sedentaryResultCallback;
    }

    public void setHeartModelResultCallback(QNResultCallback heartModelResultCallback) {
        this.heartModelResultCallback = heartModelResultCallback;
    }

    /**
     * Find-phone result slot; it is independent of the call-phone slot set by
     * setCallPhoneResultCallback().
     */
    public void setFindPhoneResultCallback(QNResultCallback findPhoneResultCallback) {
        this.findPhoneResultCallback = findPhoneResultCallback;
    }

    public void setCameraResultCallback(QNResultCallback cameraResultCallback) {
        this.cameraResultCallback = cameraResultCallback;
    }

    public void setHandRecognizeResultCallback(QNResultCallback handRecognizeResultCallback) {
        this.handRecognizeResultCallback = handRecognizeResultCallback;
    }

    /**
     * A plain int that defaults to 0 until set. clear() does not reset it, so the last value
     * passed here is still returned by getCmdMode() after a clear().
     */
    public void setCmdMode(int cmdMode) {
        this.cmdMode = cmdMode;
    }

    /**
     * Section result slot; it is cleared by clear() with the rest.
     */
    public void setSectionResultCallback(QNResultCallback sectionResultCallback) {
        this.sectionResultCallback = sectionResultCallback;
    }

    /**
     * The single-item slots (running, walk, fitness, ball, swim) and the List slots below are
     * separate fields with different generic types. Setting runningCallback leaves
     * runningListCallback as it was.
     */
    public void setRunningCallback(QNObjCallback<QNExercise> runningCallback) {
        this.runningCallback = runningCallback;
    }

    public void setWalkCallback(QNObjCallback<QNExercise> walkCallback) {
        this.walkCallback = walkCallback;
    }

    public void setFitnessCallback(QNObjCallback<QNExercise> fitnessCallback) {
        this.fitnessCallback = fitnessCallback;
    }

    public void setBallCallback(QNObjCallback<QNExercise> ballCallback) {
        this.ballCallback = ballCallback;
    }

    public void setSwimCallback(QNObjCallback<QNExercise> swimCallback) {
        this.swimCallback = swimCallback;
    }

    /**
     * Typed on List<QNExercise>: a QNObjCallback<QNExercise> meant for a single item is rejected
     * by the compiler here, which keeps single and list listeners from being mixed up.
     */
    public void setRunningListCallback(QNObjCallback<List<QNExercise>> runningListCallback) {
        this.runningListCallback = runningListCallback;
    }

    public void setWalkListCallback(QNObjCallback<List<QNExercise>> walkListCallback) {
        this.walkListCallback = walkListCallback;
    }

    public void setFitnessListCallback(QNObjCallback<List<QNExercise>> fitnessListCallback) {
        this.fitnessListCallback = fitnessListCallback;
    }

    public void setBallListCallback(QNObjCallback<List<QNExercise>> ballListCallback) {
        this.ballListCallback = ballListCallback;
    }

    public void setSwimListCallback(QNObjCallback<List<QNExercise>> swimListCallback) {
        this.swimListCallback = swimListCallback;
    }

    /**
     * Chainable like setExerciseDataCallback, e.g.
     * setSportCallback(s).setHeartRateCallback(h).setSleepCallback(z) fills three slots on the one
     * shared instance.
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

    public void setCallPhoneResultCallback(QNResultCallback callPhoneResultCallback) {
        this.callPhoneResultCallback = callPhoneResultCallback;
    }

    /**
     * The List slots for sport, heart rate and sleep also return this, so they chain with the
     * single-item setters above in any order.
     */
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

    /**
     * The slots from message to heart-remind are again plain QNResultCallback fields, with the
     * same rule: nothing but the setter name separates one from another.
     */
    public void setMsgResultCallback(QNResultCallback msgResultCallback) {
        this.msgResultCallback = msgResultCallback;
    }

    public void setResetResultCallback(QNResultCallback resetResultCallback) {
        this.resetResultCallback = resetResultCallback;
    }

    public void setRebootResultCallback(QNResultCallback rebootResultCallback) {
        this.rebootResultCallback = rebootResultCallback;
    }

    public void setConfirmExerciseResultCallback(QNResultCallback confirmExerciseResultCallback) {
        this.confirmExerciseResultCallback = confirmExerciseResultCallback;
    }

    public void setExerciseStatusResultCallback(QNResultCallback exerciseStatusResultCallback) {
        this.exerciseStatusResultCallback = exerciseStatusResultCallback;
    }

    public void setHeartRemindResultCallback(QNResultCallback heartRemindResultCallback) {
        this.heartRemindResultCallback = heartRemindResultCallback;
    }

    /**
     * Integer slot: a listener stored here is typed on the boxed Integer. clear() nulls it like
     * the others.
     */
    public void setIntegerCallback(QNObjCallback<Integer> integerCallback) {
        this.integerCallback = integerCallback;
    }

    /**
     * Like every getter in this class, returns the stored reference as it is, or null when the
     * slot was never set or was emptied by clear().
     */
    public QNObjCallback<QNRealTimeData> getRealTimeDataCallback() {
        return realTimeDataCallback;
    }

    public QNBandEventListener getBandEventListener() {
        return bandEventListener;
    }

    public QNResultCallback getCmdResultCallback() {
        return cmdResultCallback;
    }

    public QNObjCallback<QNExerciseData> getExerciseDataCallback() {
        return exerciseDataCallback;
    }

    /**
     * Returns 0 if setCmdMode() was never called, since that is the default value of an int field.
     */
    public int getCmdMode() {
        return cmdMode;
    }

    public QNResultCallback getAlarmResultCallback() {
        return alarmResultCallback;
    }

    public QNResultCallback getGoalResultCallback() {
        return goalResultCallback;
    }

    public QNResultCallback getUserResultCallback() {
        return userResultCallback;
    }

    public QNResultCallback getUnitResultCallback() {
        return unitResultCallback;
    }

    public QNResultCallback getSedentaryResultCallback() {
        return sedentaryResultCallback;
    }

    public QNResultCallback getHeartModelResultCallback() {
        return heartModelResultCallback;
    }

    public QNResultCallback getFindPhoneResultCallback() {
        return findPhoneResultCallback;
    }

    public QNResultCallback getCameraResultCallback() {
        return cameraResultCallback;
    }

    public QNResultCallback getHandRecognizeResultCallback() {
        return handRecognizeResultCallback;
    }

    public QNResultCallback getOtaResultCallback() {
        return otaResultCallback;
    }

    public QNResultCallback getSectionResultCallback() {
        return sectionResultCallback;
    }

    public QNResultCallback getTimeResultCallback() {
        return timeResultCallback;
    }

    /**
     * Single-item running listener; the list listener for the same activity is read through
     * getRunningListCallback() instead.
     */
    public QNObjCallback<QNExercise> getRunningCallback() {
        return runningCallback;
    }

    public QNObjCallback<QNExercise> getWalkCallback() {
        return walkCallback;
    }

    public QNObjCallback<QNExercise> getFitnessCallback() {
        return fitnessCallback;
    }

    public QNObjCallback<QNExercise> getBallCallback() {
        return ballCallback;
    }

    public QNObjCallback<QNExercise> getSwimCallback() {
        return swimCallback;
    }

    /**
     * List counterpart of getRunningCallback(); the two slots can hold different listeners at the
     * same time.
     */
    public QNObjCallback<List<QNExercise>> getRunningListCallback() {
        return runningListCallback;
    }

    public QNObjCallback<List<QNExercise>> getWalkListCallback() {
        return walkListCallback;
    }

    public QNObjCallback<List<QNExercise>> getFitnessListCallback() {
        return fitnessListCallback;
    }

    public QNObjCallback<List<QNExercise>> getBallListCallback() {
        return ballListCallback;
    }

    public QNObjCallback<List<QNExercise>> getSwimListCallback() {
        return swimListCallback;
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

    public QNResultCallback getCallPhoneResultCallback() {
        return callPhoneResultCallback;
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

    public QNResultCallback getMsgResultCallback() {
        return msgResultCallback;
    }

    public QNResultCallback getResetResultCallback() {
        return resetResultCallback;
    }

    public QNResultCallback getRebootResultCallback() {
        return rebootResultCallback;
    }

    public QNResultCallback getConfirmExerciseResultCallback() {
        return confirmExerciseResultCallback;
    }

    public QNResultCallback getExerciseStatusResultCallback() {
        return exerciseStatusResultCallback;
    }

    public QNResultCallback getHeartRemindResultCallback() {
        return heartRemindResultCallback;
    }

    /**
     * Returns null after clear(), the same as getIsConnectedCallback(), because both Boolean slots
     * are emptied there.
     */
    public QNObjCallback<Boolean> getBooleanCallback() {
        return booleanCallback;
    }

    public QNObjCallback<Integer> getIntegerCallback() {
        return integerCallback;
    }

    public QNBindResultCallback getBindResultCallback() {
        return bindResultCallback;
    }

    public QNObjCallback<Boolean> getIsConnectedCallback() {
        return isConnectedCallback;
    }
    /**
     * QNBandInfo slot; it is null until setBandInfoCallback() is called.
     */
    public QNObjCallback<QNBandInfo> getBandInfoCallback() {
        return bandInfoCallback;
    }
    //clean
    public void clear() {
        // Nulls the per-request callbacks so that a reply arriving after this finds an empty slot.
        // bandEventListener, bleConnectionListener and cmdMode are not reset here and keep their
        // values.
        cmdResultCallback = null;
        // The order of these assignments does not matter: each one writes a separate field and
        // none reads another.
        bindResultCallback = null;
        isConnectedCallback = null;
        realTimeDataCallback = null;
        integerCallback = null;
        bandInfoCallback = null;
        exerciseDataCallback = null;
        runningCallback = null;
        walkCallback = null;
        fitnessCallback =null;
        ballCallback = null;
        swimCallback = null;
        sleepCallback = null;
        heartRateCallback = null;
        sportCallback = null;
        runningListCallback = null;
        walkListCallback = null;
        fitnessListCallback = null;
        ballListCallback =null;
        swimListCallback = null;
        sleepListCallback = null;
        heartRateListCallback = null;
        sportListCallback =null;
        // The firmware transfer slots are emptied too, so getDfuProgressCallback() and
        // getOtaResultCallback() return null after clear() until they are set again.
        dfuProgressCallback = null;
        otaResultCallback = null;
        timeResultCallback = null;
        alarmResultCallback = null;
        goalResultCallback = null;
        userResultCallback = null;
        sedentaryResultCallback = null;
        heartModelResultCallback = null;
        findPhoneResultCallback = null;
        cameraResultCallback = null;
        handRecognizeResultCallback = null;
        sectionResultCallback = null;
        callPhoneResultCallback = null;
        msgResultCallback = null;
        resetResultCallback = null;
        // A slot added to the class is reset by clear() only if it gets its own line in this list.
        unitResultCallback = null;
        rebootResultCallback = null;
        confirmExerciseResultCallback = null;
        exerciseStatusResultCallback = null;
        heartRemindResultCallback = null;
        booleanCallback = null;
    }
}
