/*
 * Turns byte packets from a wrist device into one WristHealthData record per day for eight
 * streams: daily activity, sleep, heart rate, and running, walking, fitness, ball and swim
 * sessions. Each decode method branches on byte 2 of the packet: 1 is a day header that sets the
 * shared dayTimestamp, 2 is either a summary or, when short, the close that triggers the matching
 * save, and other packets carry details. Details are added to totals, StringBuilder records or
 * per-session lists, and each save merges them into healthDataMap under the day's midnight
 * timestamp, so streams for the same day land on one object. Because dayTimestamp is shared, each
 * stream must send its header, details and close before another stream's header arrives;
 * drainHealthData then hands over the collected days and empties the map.
 */
package com.dravanex.wrist.command;

import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.response.WristDaySportDataDetail;
import com.dravanex.wrist.model.response.WristHealthData;
import com.dravanex.wrist.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 腕表解码帮助类
 */
public class WristDecodeHelper {

    /**
     * Daily activity totals come from the long index-2 sport packet. sampleInterval comes from the
     * sport header, and sequenceCount numbers the five-byte detail groups across all detail
     * packets of one day, so the header must arrive before any details.
     */
    private int totalSteps, totalBurnCalories, totalDistance, totalActiveTime, sampleInterval, sequenceCount;
    // 总睡眠数据
    private int lightSleepTime, deepSleepTime, consciousSleepTime, activeSleepTime, totalSleepTime;
    /**
     * Epoch milliseconds from the sleep header: the end from its date, hour and minute, and the
     * start by subtracting the sleep length.
     */
    private long sleepStartTime, sleepEndTime;
    /**
     * Byte 13 of the sleep header; a detail packet whose byte 2 equals it only triggers the
     * summary log.
     */
    private int sleepFlag;
    // 心率数据
    private int currentHeartRate, averageHeartRate, restHeartRate, peakBurn, aerobicBurn, fatBurn;
    /**
     * Working state for heart rate detail packets. heartRateOffset is the running sum of the
     * offset bytes, heartRateSum and validHeartRateCount feed the average, and heartRateFlag is
     * header byte 13, which is compared with each detail packet's byte 2. The header clears
     * offset, sum and count.
     */
    private int heartRateFlag, heartRateOffset, heartRateSum, validHeartRateCount;
    // 跑步数据
    private int runningSteps, runningActiveTime, runningDistance, runningCalories, runningMaxRate;
    // 单次行走数据
    private int walkSteps, walkActiveTime, walkDistance, walkCalories, walkMaxRate;
    // 健身数据
    private int fitnessActiveTime, fitnessCalories, fitnessMaxRate;
    // 球类数据
    private int ballActiveTime, ballCalories, ballMaxRate;
    // 游泳数据
    private int swimActiveTime, swimCalories, swimMaxRate;
    // 时间戳，单位毫秒
    private long dayTimestamp;
    // 运动 - 睡眠 - 心率详细数据
    private StringBuilder sportRecord, sleepRecord, heartRateRecord;
    /**
     * Per-session detail lists, one entry per detail packet of the matching stream; each save
     * passes its list to the day record and then clears it.
     */
    private List<WristDaySportDataDetail> runningDetails;
    private List<WristDaySportDataDetail> walkDetails;
    private List<WristDaySportDataDetail> fitnessDetails;
    private List<WristDaySportDataDetail> ballDetails;
    private List<WristDaySportDataDetail> swimDetails;

    /**
     * May be null; new day records then get an empty user id instead.
     */
    private WristBleUser user;
    /**
     * Keyed by the local-midnight epoch milliseconds of a day; records from every stream collect
     * here until drainHealthData empties the map.
     */
    private Map<Long, WristHealthData> healthDataMap = new HashMap<>();
    /**
     * Public progress counter: +1 per sport packet of any kind, +5 when sleep closes and +15 when
     * heart rate closes. Nothing in this class resets it.
     */
    public int syncProgress;

    /**
     * Builders and lists are created once and reused for every day; the save methods empty them
     * rather than replacing them.
     */
    public WristDecodeHelper(WristBleUser user) {
        sportRecord = new StringBuilder();
        sleepRecord = new StringBuilder();
        heartRateRecord = new StringBuilder();
        runningDetails = new ArrayList<>();
        walkDetails = new ArrayList<>();
        fitnessDetails = new ArrayList<>();
        ballDetails = new ArrayList<>();
        swimDetails = new ArrayList<>();
        this.user = user;
    }

    /**
     * Stores the daily activity totals and the sport record only when dayTimestamp is set and not
     * in the future. A zero timestamp (a header with year 0, or a day already saved) or a future
     * day drops the data.
     */
    private void saveSportData() {
        if (dayTimestamp != 0 && dayTimestamp <= System.currentTimeMillis()) {
            WristHealthData healthData;
            // Reusing an existing entry lets sport, sleep, heart rate and session fields for one
            // day accumulate on a single object instead of replacing each other.
            if (healthDataMap.containsKey(dayTimestamp)) {
                healthData = healthDataMap.get(dayTimestamp);
            } else {
                healthData = new WristHealthData();
                healthData.setB_user_id(user != null ? user.getUserId() : "");
                healthData.setDayTimeStamp(dayTimestamp);
            }
            healthData.setDistance(totalDistance);
            healthData.setBurn_calories(totalBurnCalories);
            healthData.setWalk_step(totalSteps);
            healthData.setTotal_active_time(totalActiveTime);
            healthData.setSport_record(sportRecord.toString());
            healthDataMap.put(dayTimestamp, healthData);
            QNLogUtils.log("WristDecodeHelper", "saveSportDataToDb--运动数据创建成功", "时间戳 ", dayTimestamp, "步数 ", totalSteps, "卡路里 ", totalBurnCalories, "distanceData:" + totalDistance);
            // Only the storing path clears the totals and sample state. Zeroing dayTimestamp as
            // well means any later close, from any stream, finds no day until a new header sets
            // one.
            totalSteps = totalBurnCalories = totalDistance = totalActiveTime = sampleInterval = sequenceCount = 0;
            dayTimestamp = 0;
            // The stored string was taken from this builder, so deleting that many characters
            // empties it for the next day.
            if (!TextUtils.isEmpty(healthData.getSport_record())) {
                sportRecord.delete(0, healthData.getSport_record().length());
            }
        } else {
            // On a rejected day the record is still emptied so its entries don't flow into the
            // next day; the totals stay until a later summary packet overwrites them.
            String record = sportRecord.toString();
            if (!TextUtils.isEmpty(record)) {
                sportRecord.delete(0, record.length());
            }
        }
    }

    /**
     * Uses the same day checks as the sport save and writes the sleep times, stage minutes and
     * sleep record onto the day record. Unlike the sport save, it leaves dayTimestamp alone.
     */
    private void saveSleepData() {
        if (dayTimestamp != 0 && dayTimestamp <= System.currentTimeMillis()) {
            WristHealthData healthData;
            if (healthDataMap.containsKey(dayTimestamp)) {
                healthData = healthDataMap.get(dayTimestamp);
            } else {
                healthData = new WristHealthData();
                healthData.setB_user_id(user != null ? user.getUserId() : "");
                healthData.setDayTimeStamp(dayTimestamp);
            }
            healthData.setSleep_start_time(sleepStartTime);
            healthData.setSleep_end_time(sleepEndTime);
            healthData.setDeep_sleep_time(deepSleepTime);
            healthData.setLight_sleep_time(lightSleepTime);
            healthData.setConscious_sleep_time(consciousSleepTime);
            healthData.setActive_sleep_time(activeSleepTime);
            healthData.setSleep_record(sleepRecord.toString());
            healthDataMap.put(dayTimestamp, healthData);
            QNLogUtils.log("WristDecodeHelper", "saveSleepDataToDb--睡眠数据创建成功", "时间戳 ", dayTimestamp, "睡眠开始时间 ", sleepStartTime, "睡眠结束时间 ", sleepEndTime);
            if (!TextUtils.isEmpty(healthData.getSleep_record())) {
                sleepRecord.delete(0, healthData.getSleep_record().length());
            }
        } else {
            String record = sleepRecord.toString();
            if (!TextUtils.isEmpty(record)) {
                sleepRecord.delete(0, record.length());
            }
        }
        // Runs on both paths and also zeroes totalSleepTime, which restarts the cumulative offsets
        // in sleepRecord, so a rejected night cannot carry minutes into the next header.
        sleepStartTime = sleepEndTime = 0;
        deepSleepTime = lightSleepTime = consciousSleepTime = activeSleepTime = totalSleepTime = sleepFlag = 0;
    }

    /**
     * Writes the current, average and resting rates, the three values from the long index-2 packet
     * and the heart rate record onto the day record. averageHeartRate is only computed by the
     * detail packet whose index matches heartRateFlag; otherwise whatever it already holds is
     * stored.
     */
    private void saveHeartRateData() {
        if (dayTimestamp != 0 && dayTimestamp <= System.currentTimeMillis()) {
            WristHealthData healthData;
            if (healthDataMap.containsKey(dayTimestamp)) {
                healthData = healthDataMap.get(dayTimestamp);
            } else {
                healthData = new WristHealthData();
                healthData.setB_user_id(user != null ? user.getUserId() : "");
                healthData.setDayTimeStamp(dayTimestamp);
            }
            healthData.setCurrent_heart_rate(currentHeartRate);
            healthData.setAverage_heart_rate(averageHeartRate);
            healthData.setRest_heart_rate(restHeartRate);
            healthData.setPeak_exercise(peakBurn);
            healthData.setCardiopul_monary_exercise(aerobicBurn);
            healthData.setFat_exercise(fatBurn);
            healthData.setHeart_rate_record(heartRateRecord.toString());
            healthDataMap.put(dayTimestamp, healthData);
            QNLogUtils.logAndWrite("WristDecodeHelper", "saveHeartRateDataToDb--心率数据创建成功", "时间戳:", dayTimestamp, "平均心率 ", averageHeartRate, "静息心率 ", restHeartRate, "最大心率 ", peakBurn);
            // Working state is cleared only when the day was stored. On a rejected day only the
            // record is emptied, and the next header resets offset, sum and count.
            currentHeartRate = averageHeartRate = restHeartRate = peakBurn = aerobicBurn = fatBurn = 0;
            heartRateOffset = validHeartRateCount = heartRateFlag = heartRateSum = 0;
            if (!TextUtils.isEmpty(healthData.getHeart_rate_record())) {
                heartRateRecord.delete(0, healthData.getHeart_rate_record().length());
            }
        } else {
            String record = heartRateRecord.toString();
            if (!TextUtils.isEmpty(record)) {
                heartRateRecord.delete(0, record.length());
            }
        }
    }

    /**
     * Copies the running totals and detail list onto the day record when the day is valid. Totals
     * and the list are cleared on both paths, so each header-to-close sequence stands alone.
     */
    private void saveRunningData() {
        if (dayTimestamp != 0 && dayTimestamp <= System.currentTimeMillis()) {
            WristHealthData healthData;
            if (healthDataMap.containsKey(dayTimestamp)) {
                healthData = healthDataMap.get(dayTimestamp);
            } else {
                healthData = new WristHealthData();
                healthData.setB_user_id(user != null ? user.getUserId() : "");
                healthData.setDayTimeStamp(dayTimestamp);
            }
            healthData.setRunning_active_time(runningActiveTime);
            healthData.setRunning_step(runningSteps);
            healthData.setRunning_distance(runningDistance);
            healthData.setRunning_calories(runningCalories);
            healthData.setRunning_maxRate(runningMaxRate);
            healthData.setRunningDetails(runningDetails);
            healthDataMap.put(dayTimestamp, healthData);
            QNLogUtils.logAndWrite("WristDecodeHelper", "运动跑步数据创建成功", "时间戳:", dayTimestamp, "步数 ", runningSteps, "跑步距离 ", runningDistance, "消耗卡路里 ", runningCalories);
        }
        runningActiveTime = runningSteps = runningDistance = runningCalories = runningMaxRate = 0;
        runningDetails.clear();
    }

    /**
     * Same flow as saveRunningData for walking sessions; walkSteps is stored through
     * setWalk_mode_step, separate from the daily walk_step total written by the sport save.
     */
    private void saveWalkData() {
        if (dayTimestamp != 0 && dayTimestamp <= System.currentTimeMillis()) {
            WristHealthData healthData;
            if (healthDataMap.containsKey(dayTimestamp)) {
                healthData = healthDataMap.get(dayTimestamp);
            } else {
                healthData = new WristHealthData();
                healthData.setB_user_id(user != null ? user.getUserId() : "");
                healthData.setDayTimeStamp(dayTimestamp);
            }
            healthData.setWalk_active_time(walkActiveTime);
            healthData.setWalk_mode_step(walkSteps);
            healthData.setWalk_distance(walkDistance);
            healthData.setWalk_calories(walkCalories);
            healthData.setWalk_maxRate(walkMaxRate);
            healthData.setWalkDetails(walkDetails);
            healthDataMap.put(dayTimestamp, healthData);
            QNLogUtils.logAndWrite("WristDecodeHelper", "运动行走数据创建成功", "时间戳:", dayTimestamp, "步数 ", walkSteps, "跑步距离 ", walkDistance, "消耗卡路里 ", walkCalories);
        }
        walkActiveTime = walkSteps = walkDistance = walkCalories = walkMaxRate = 0;
        walkDetails.clear();
    }

    /**
     * Same flow as saveRunningData, but fitness sessions have no steps or distance to store.
     */
    private void saveFitnessData() {
        if (dayTimestamp != 0 && dayTimestamp <= System.currentTimeMillis()) {
            WristHealthData healthData;
            if (healthDataMap.containsKey(dayTimestamp)) {
                healthData = healthDataMap.get(dayTimestamp);
            } else {
                healthData = new WristHealthData();
                healthData.setB_user_id(user != null ? user.getUserId() : "");
                healthData.setDayTimeStamp(dayTimestamp);
            }
            healthData.setFitness_active_time(fitnessActiveTime);
            healthData.setFitness_calories(fitnessCalories);
            healthData.setFitness_maxRate(fitnessMaxRate);
            healthData.setFitnessDetails(fitnessDetails);
            healthDataMap.put(dayTimestamp, healthData);
            QNLogUtils.logAndWrite("WristDecodeHelper", "运动健身数据创建成功", "时间戳:", dayTimestamp, "时长 ", fitnessActiveTime, "最大心率 ", fitnessMaxRate, "消耗卡路里 ", fitnessCalories);
        }
        fitnessActiveTime = fitnessCalories = fitnessMaxRate = 0;
        fitnessDetails.clear();
    }

    /**
     * Same flow as saveFitnessData for ball sessions.
     */
    private void saveBallData() {
        if (dayTimestamp != 0 && dayTimestamp <= System.currentTimeMillis()) {
            WristHealthData healthData;
            if (healthDataMap.containsKey(dayTimestamp)) {
                healthData = healthDataMap.get(dayTimestamp);
            } else {
                healthData = new WristHealthData();
                healthData.setB_user_id(user != null ? user.getUserId() : "");
                healthData.setDayTimeStamp(dayTimestamp);
            }
            healthData.setBall_active_time(ballActiveTime);
            healthData.setBall_calories(ballCalories);
            healthData.setBall_maxRate(ballMaxRate);
            healthData.setBallDetails(ballDetails);
            healthDataMap.put(dayTimestamp, healthData);
            QNLogUtils.logAndWrite("WristDecodeHelper", "球类运动数据创建成功", "时间戳:", dayTimestamp, "时长 ", ballActiveTime, "最大心率 ", ballMaxRate, "消耗卡路里 ", ballCalories);
        }
        ballActiveTime = ballCalories = ballMaxRate = 0;
        ballDetails.clear();
    }

    /**
     * Same flow as saveFitnessData for swim sessions.
     */
    private void saveSwimData() {
        if (dayTimestamp != 0 && dayTimestamp <= System.currentTimeMillis()) {
            WristHealthData healthData;
            if (healthDataMap.containsKey(dayTimestamp)) {
                healthData = healthDataMap.get(dayTimestamp);
            } else {
                healthData = new WristHealthData();
                healthData.setB_user_id(user != null ? user.getUserId() : "");
                healthData.setDayTimeStamp(dayTimestamp);
            }
            healthData.setSwim_active_time(swimActiveTime);
            healthData.setSwim_calories(swimCalories);
            healthData.setSwim_maxRate(swimMaxRate);
            healthData.setSwimDetails(swimDetails);
            healthDataMap.put(dayTimestamp, healthData);
            QNLogUtils.logAndWrite("WristDecodeHelper", "游泳运动数据创建成功", "时间戳:", dayTimestamp, "时长 ", swimActiveTime, "最大心率 ", swimMaxRate, "消耗卡路里 ", swimCalories);
        }
        swimActiveTime = swimCalories = swimMaxRate = 0;
        swimDetails.clear();
    }

    /**
     * Hands over every day collected since the last drain, in HashMap iteration order rather than
     * sorted by day, and clears the map; with nothing collected it returns an empty list. Data
     * still held in totals or builders is included only after its save has run.
     */
    public ArrayList<WristHealthData> drainHealthData() {
        ArrayList<WristHealthData> healthDataArrayList = new ArrayList<>();
        if (healthDataMap.size() > 0) {
            for (long time : healthDataMap.keySet()) {
                healthDataArrayList.add(healthDataMap.get(time));
            }
        }
        healthDataMap.clear();
        return healthDataArrayList;
    }

    /**
     * Affects only records created after the call; days already in the map keep the user id they
     * were created with.
     */
    public void setUser(WristBleUser user) {
        this.user = user;
    }

    /**
     * 运动数据解码
     */
    public void decodeSportData(byte[] decodedData) {
        // Every sport packet counts toward syncProgress, whatever its kind. Byte 2 selects the
        // kind: 1 header, 2 summary or close, anything else detail groups.
        syncProgress++;
        QNLogUtils.log("WristDecodeHelper", "decoderSportData--同步运动数据进度:", syncProgress);
        // Header: takes sampleInterval from byte 10, restarts sequenceCount and builds
        // dayTimestamp as local midnight of the date in bytes 4 to 7.
        if (decodedData[2] == 1) {
            int year = ConvertUtils.convertInt(decodedData[5], decodedData[4]);
            QNLogUtils.log("WristDecodeHelper", "decoderSportData--当天运动数据:" + year + "年" + decodedData[6] + " 月 " + decodedData[7] + "日" + decodedData[12] + " 条数据");
            sampleInterval = decodedData[10];
            sequenceCount = 0;
            // Calendar.getInstance starts from the current moment, so every time field below is
            // overwritten to land on local midnight; Calendar months are zero-based, hence byte 6
            // minus one.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, decodedData[6] - 1);
            cal.set(Calendar.DAY_OF_MONTH, decodedData[7]);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            dayTimestamp = cal.getTime().getTime();
            // A zero year marks an empty header; zeroing dayTimestamp makes the later save skip
            // this day.
            if (year == 0) {
                dayTimestamp = 0;
            }
        } else if (decodedData[2] == 2) {
            // Sport closes on a packet of nine bytes or fewer, while the other streams need fewer
            // than nine. A longer packet carries four 4-byte totals at offsets 4, 8, 12 and 16,
            // which must arrive before the close to be saved.
            if (decodedData.length <= 9) {
                //  保存当天数据
                saveSportData();
            } else {
                totalSteps = ConvertUtils.toRevInt(decodedData, 4, 4);
                totalBurnCalories = ConvertUtils.toRevInt(decodedData, 8, 4);
                totalDistance = ConvertUtils.toRevInt(decodedData, 12, 4);
                totalActiveTime = ConvertUtils.toRevInt(decodedData, 16, 4);
                QNLogUtils.log("WristDecodeHelper", "decoderSportData--当天运动数据;总步数:" + totalSteps + " 卡路里:" + totalBurnCalories + "  总距离:" + totalDistance + "时间:" + totalActiveTime);
            }

        } else {
            // Detail packets hold five-byte groups from offset 4, so a 24-byte packet gives (24 -
            // 4) / 5 = 4 groups; trailing bytes that don't fill a group are ignored.
            int totalNum = (decodedData.length - 4) / 5;
            int detailIndex = decodedData[2];
            for (int i = 0; i < totalNum; i++) {
                // Fields in a group straddle byte edges. Bits 0-1 of byte 0 are the mode. Bits 2-7
                // of byte 0 and bits 0-5 of byte 1 form a 12-bit step count. The top two bits of
                // byte 1 and bits 0-1 of byte 2 form a 4-bit time. Bits 2-7 of byte 2 and the low
                // nibble of byte 3 form a 10-bit calorie. The high nibble of byte 3 and byte 4
                // form a 12-bit distance.
                int modeIsSport = ConvertUtils.convertInt(decodedData[4 + 5 * i]) & 0x03;
                // Example: byte 0 = 0x0D and byte 1 = 0x02 give mode 0x0D & 3 = 1 and step (0x0C
                // >> 2) + (0x02 << 6) = 3 + 128 = 131.
                int step = ((ConvertUtils.convertInt(decodedData[4 + i * 5]) & 0xFC) >> 2)
                        + ((ConvertUtils.convertInt(decodedData[5 + i * 5]) & 0x3F) << 6);
                int time = ((ConvertUtils.convertInt(decodedData[5 + i * 5]) & 0xC0) >> 6)
                        + ((ConvertUtils.convertInt(decodedData[6 + i * 5]) & 0x03) << 2);
                int calorie = ((ConvertUtils.convertInt(decodedData[6 + i * 5]) & 0xFC) >> 2)
                        + (((ConvertUtils.convertInt(decodedData[7 + i * 5]) & 0x0F) << 6));
                int distance = ((ConvertUtils.convertInt(decodedData[7 + i * 5]) & 0xF0) >> 4)
                        + ((ConvertUtils.convertInt(decodedData[8 + i * 5]) & 0xFF) << 4);

                QNLogUtils.log("WristDecodeHelper", detailIndex + "组的第" + i + "分组数据，模式" + modeIsSport + "步数" + step + "时间" + time + "卡路里" + calorie + "距离" + distance);
                // The slot is the group's running number across all detail packets times
                // sampleInterval, so with an interval of 15 the first group is 15 and the second
                // 30. This only lines up when detail packets arrive in order after the header.
                // Mode and time are only logged.
                int minutesSinceMidnight = ++sequenceCount * sampleInterval;
                // Groups with zero steps are left out; each kept group appends
                // "slot,interval,steps,calories,distance;".
                if (step != 0) sportRecord.append(minutesSinceMidnight).append(",").append(sampleInterval).append(",").append(step).append(",").append(calorie).append(",").append(distance).append(";");
            }
            // Index 0x22 only logs the stored totals; nothing is saved here.
            if (decodedData[2] == 0x22) {
                QNLogUtils.log("WristDecodeHelper", "decoderSportData--运动总数据:", "步数 " + totalSteps, "时间 " + totalActiveTime + "卡路里 " + totalBurnCalories + "总距离 " + this.totalDistance);
            }
        }
    }

    /**
     * 睡眠数据解码
     */
    public void decodeSleepData(byte[] decodedData) {
        // Carries the most recent mode byte to the duration byte that follows it within one
        // packet; it starts at zero on every call.
        int mode = 0;
        if (decodedData[2] == 1) {
            // The header resets the four stage totals; totalSleepTime and sleepRecord are cleared
            // only by saveSleepData.
            lightSleepTime = deepSleepTime = consciousSleepTime = activeSleepTime = 0;
            int year = ConvertUtils.convertInt(decodedData[5], decodedData[4]);
            // Bytes 10 and 11 give the sleep length, which is treated as minutes when converted to
            // milliseconds below.
            int length = ConvertUtils.convertInt(decodedData[11], decodedData[10]);
            QNLogUtils.log("WristDecodeHelper", "decoderSleepData--" + year + " 年 " + decodedData[6] + "月 " + decodedData[7] + "日 " + decodedData[8] + " 时 " + decodedData[9] + "分", "总睡眠时长:" + length);
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, decodedData[6] - 1);
            cal.set(Calendar.DAY_OF_MONTH, decodedData[7]);
            cal.set(Calendar.HOUR_OF_DAY, decodedData[8]);
            cal.set(Calendar.MINUTE, decodedData[9]);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            // The end time is the header date at hour byte 8 and minute byte 9. activeSleepTime
            // was zeroed at the top of this branch, so only the length is subtracted for the
            // start.
            sleepEndTime = cal.getTime().getTime();
            // Example: an end of 07:30 with a length of 480 gives a start eight hours earlier, at
            // 23:30 the previous day.
            sleepStartTime = sleepEndTime - length * 60 * 1000 - activeSleepTime * 60 * 1000;
            // Reusing the calendar with hour and minute cleared gives local midnight of the end
            // date, so a night is filed under the day it ends on.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            dayTimestamp = cal.getTime().getTime();
            // A zero year clears all three times, so the close skips this night.
            if (year == 0) {
                sleepEndTime = sleepStartTime = dayTimestamp = 0;
            }
            sleepFlag = decodedData[13];
        } else if (decodedData[2] == 2) {
            // Only a packet shorter than nine bytes closes the sleep day; a longer index-2 packet
            // is ignored by this method.
            if (decodedData.length < 9) {
                syncProgress += 5;
                QNLogUtils.log("WristDecodeHelper", "decoderSleepData--同步睡眠数据进度", syncProgress);
                // 保存当天睡眠数据
                saveSleepData();
            }
        } else {
            // Byte 3 counts the data bytes after offset 4. They alternate mode and duration: even
            // array positions are modes and odd ones durations, so a count of 4 gives two pairs
            // from bytes 4 to 7, and with an odd count the last mode byte goes unused.
            int packageNum = decodedData[3];
            for (int i = 0; i < packageNum; i++) {
                int seq = 4 + i;
                if (seq % 2 == 0) {
                    mode = ConvertUtils.convertInt(decodedData[seq]);
                } else {
                    int sleepTime = ConvertUtils.convertInt(decodedData[seq]);
                    // totalSleepTime grows across all detail packets of the night, so each record
                    // entry holds the cumulative duration at the end of that stage. Example:
                    // stages of 30 and 45 give "30,m1;" then "75,m2;".
                    totalSleepTime += sleepTime;
                    QNLogUtils.log("WristDecodeHelper", "decoderSleepData--睡眠模式:" + mode + "睡眠时间:" + sleepTime);
                    // Mode 1 adds to consciousSleepTime, 2 to light, 3 to deep and 4 to active;
                    // any other mode still counts toward totalSleepTime and the record.
                    switch (mode) {
                        case 2:
                            lightSleepTime += sleepTime;
                            break;
                        case 3:
                            deepSleepTime += sleepTime;
                            break;
                        case 1:
                            consciousSleepTime += sleepTime;
                            break;
                        case 4:
                            activeSleepTime += sleepTime;
                            break;
                    }
                    sleepRecord.append(totalSleepTime).append(",").append(mode).append(";");
                }
            }
            // Only logs the stage totals, for the packet whose index equals header byte 13.
            if (decodedData[2] == sleepFlag) {
                QNLogUtils.log("WristDecodeHelper", "decoderSleepData--数据详情--", "浅睡:" + lightSleepTime + ";深睡:" + deepSleepTime + ";清醒:" + consciousSleepTime + ";运动:" + activeSleepTime);
            }
        }
    }

    /**
     * 心率数据解码
     */
    public void decodeHeartRateData(byte[] decodedData) {
        // The header clears the offset and averaging state for a new day, takes restHeartRate
        // directly from byte 10 and keeps byte 13 in heartRateFlag.
        if (decodedData[2] == 1) {
            heartRateOffset = heartRateSum = validHeartRateCount = 0;
            int year = ConvertUtils.convertInt(decodedData[5], decodedData[4]);
            QNLogUtils.log("WristDecodeHelper", "decoderHeartRateData--" + year + " 年 " + decodedData[6] + " 月 " + decodedData[7] + " 日", "平稳心率:" + decodedData[10]);
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, decodedData[6] - 1);
            cal.set(Calendar.DAY_OF_MONTH, decodedData[7]);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            dayTimestamp = cal.getTime().getTime();
            // When bytes 4 and 5 combine to zero, dayTimestamp is cleared so the close skips this
            // day.
            if (ConvertUtils.convertInt(decodedData[4], decodedData[5]) == 0) {
                dayTimestamp = 0;
            }
            heartRateFlag = decodedData[13];
            restHeartRate = decodedData[10];
        } else if (decodedData[2] == 2) {
            // A long index-2 packet carries three single-byte values in bytes 4, 5 and 6. A packet
            // of nine bytes or fewer closes the day and adds 15 to syncProgress after the save.
            if (decodedData.length > 9) {
                fatBurn = ConvertUtils.convertInt(decodedData[4]);
                aerobicBurn = ConvertUtils.convertInt(decodedData[5]);
                peakBurn = ConvertUtils.convertInt(decodedData[6]);
            } else {
                //  保存当天心率数据
                saveHeartRateData();
                syncProgress += 15;
                QNLogUtils.log("WristDecodeHelper", "decoderHeartRateData--同步心率数据进度:", syncProgress);
            }
        } else {
            // Byte 3 counts the data bytes after offset 4, alternating offset and rate as in the
            // sleep packets. Offsets add into heartRateOffset, so each record entry holds the
            // cumulative offset since the header. Example: count 4 with bytes 60, 72, 60, 0
            // records "60,72;" and skips the zero rate at offset 120.
            int packageNum = ConvertUtils.convertInt(decodedData[3]);
            for (int i = 0; i < packageNum; i++) {
                int seq = 4 + i;
                if (seq % 2 == 0) {
                    int seconds = ConvertUtils.convertInt(decodedData[seq]);
                    heartRateOffset += seconds;
                } else {
                    int heartRate = ConvertUtils.convertInt(decodedData[seq]);
                    QNLogUtils.log("WristDecodeHelper", "decoderHeartRateData--" + "偏移" + heartRateOffset + "心率:" + heartRate);
                    // Zero rates add nothing to the sum and are not counted, so they don't pull
                    // the average down.
                    heartRateSum += heartRate;
                    if (heartRate > 0) validHeartRateCount++;
                    // The last byte is a rate only when the count is even, and only then does it
                    // become currentHeartRate. A zero last rate is still taken, so the example
                    // above sets it to 0. With an odd count the previous value stays.
                    if (i == packageNum - 1) {
                        currentHeartRate = heartRate;
                    }
                    if (heartRate > 0) heartRateRecord.append(heartRateOffset).append(",").append(heartRate).append(";");
                }
            }
            // The average is computed only in the detail packet whose index equals heartRateFlag,
            // using integer division over non-zero samples, for example 300 / 4 = 75; with no
            // valid samples averageHeartRate is left unchanged.
            if (decodedData[2] == heartRateFlag) {
                if (validHeartRateCount != 0) averageHeartRate = heartRateSum / validHeartRateCount;
                QNLogUtils.log("WristDecodeHelper", "decoderHeartRateData--总的心率" + heartRateSum + "有效数组个数" + validHeartRateCount + "平均心率" + (validHeartRateCount != 0 ? heartRateSum / validHeartRateCount : 0) + "当前心率", currentHeartRate, "静息心率", restHeartRate);
                QNLogUtils.log("WristDecodeHelper", "心率详情--脂肪锻炼 " + fatBurn + "有氧锻炼 " + aerobicBurn + "峰值锻炼 " + peakBurn);
            }
        }
    }

    /**
     * 跑步数据解码
     */
    public void decodeRunningData(byte[] decodedData) {
        // The header builds the same midnight dayTimestamp as the other streams; the count logged
        // from byte 8 isn't used to size anything.
        if (decodedData[2] == 1) {
            int year = ConvertUtils.convertInt(decodedData[5], decodedData[4]);
            QNLogUtils.logAndWrite("WristDecodeHelper", "decodeRunningData--当天跑步数据:" + year + "年" + decodedData[6] + " 月 " + decodedData[7] + "日" + decodedData[8] + " 条数据");
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, decodedData[6] - 1);
            cal.set(Calendar.DAY_OF_MONTH, decodedData[7]);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            dayTimestamp = cal.getTime().getTime();
            if (year == 0) {
                dayTimestamp = 0;
            }
        } else if (decodedData[2] == 2 && decodedData.length < 9) {
            //  保存当天数据
            QNLogUtils.logAndWrite("WristDecodeHelper", "decodeRunningData--同步跑步数据完成");
            // Only an index-2 packet shorter than nine bytes closes running. Every other packet,
            // including a longer index-2 one, falls through to the session decoder below.
            saveRunningData();
        } else {
            // Each session record needs at least 20 bytes. Byte 3 and the upper six bits of byte 4
            // go to setMinkmMinutes and setMinkmSeconds.
            int detailMinutes = decodedData[3] & 0xFF;
            int detailSeconds = (decodedData[4] & 0xFC) >> 2;

            // Start and end are built on the day's midnight, so seconds and milliseconds stay zero
            // and only hour and minute are replaced.
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(new Date(dayTimestamp));
            // The start hour has five bits: bits 0-1 of byte 4 plus bits 5-7 of byte 5 moved to
            // positions 2-4. Example: byte 4 low bits 2 and byte 5 = 0xA0 give 2 + (0xA0 >> 3) = 2
            // + 20 = 22.
            int startHour = (decodedData[4] & 0x03) + ((decodedData[5] & 0xE0) >> 3);
            startCal.set(Calendar.HOUR_OF_DAY, startHour);
            // The start minute has six bits: the low five bits of byte 5 plus bit 7 of byte 6 as
            // the value 32. With byte 5 = 0xA0 and byte 6 bit 7 set this gives 0 + 32 = 32.
            int startMinute = (decodedData[5] & 0x1f) + ((decodedData[6] & 0x80) >> 2);
            startCal.set(Calendar.MINUTE, startMinute);
            long startTimeStamp = startCal.getTime().getTime();
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(new Date(dayTimestamp));
            // The end hour is bits 2-6 of byte 6; the end minute below is bits 0-1 of byte 6 plus
            // the high nibble of byte 7 moved to positions 2-5.
            int endHour = ((decodedData[6] & 0x7c) >> 2);
            endCal.set(Calendar.HOUR_OF_DAY, endHour);
            int endMinute = (decodedData[6] & 0x03) + ((decodedData[7] & 0xf0) >> 2);
            endCal.set(Calendar.MINUTE, endMinute);
            long endTimeStamp = endCal.getTime().getTime();
            // Duration joins three pieces into 16 bits: the low nibble of byte 7 (bits 0-3), byte
            // 8 (bits 4-11) and the high nibble of byte 13 (bits 12-15). Byte 13's low nibble
            // gives step bits 16-19, above bytes 11 and 12.
            int duration = (decodedData[7] & 0x0f) + ((decodedData[8] & 0xff) << 4) + ((decodedData[13] & 0xf0) << 8);
            int minHeart = decodedData[9] & 0xff;
            int averageHeart = decodedData[10] & 0xff;
            int step = (decodedData[11] & 0xff) + ((decodedData[12] & 0xff) << 8) + ((decodedData[13] & 0x0f) << 16);
            // Distance comes from bytes 14 to 16 and calories from bytes 17 and 18 through
            // ConvertUtils.convertInt, with the higher-index byte passed first; the heart rates
            // are single unsigned bytes at 9 (min), 10 (average) and 19 (max).
            int distance = ConvertUtils.convertInt(decodedData[16], decodedData[15], decodedData[14]);
            int calorie = ConvertUtils.convertInt(decodedData[18], decodedData[17]);
            int maxHeart = decodedData[19] & 0xff;
            // Each session adds into the day's running totals, and runningMaxRate keeps the
            // highest maxHeart seen since the last save.
            runningSteps += step;
            runningActiveTime += duration;
            runningDistance += distance;
            runningCalories += calorie;
            runningMaxRate = Math.max(runningMaxRate, maxHeart);
            WristDaySportDataDetail deailData = new WristDaySportDataDetail();
            deailData.setMinkmMinutes(detailMinutes);
            deailData.setMinkmSeconds(detailSeconds);
            deailData.setStartTime(startTimeStamp);
            deailData.setEndTime(endTimeStamp);
            deailData.setSportTime(duration);
            deailData.setStep(step);
            deailData.setDistance(distance);
            deailData.setCalories(calorie);
            deailData.setMaxRate(maxHeart);
            deailData.setMinHeartRate(minHeart);
            deailData.setAveHeartRate(averageHeart);
            runningDetails.add(deailData);
        }
    }

    /**
     * 行走数据解码
     */
    public void decodeWalkData(byte[] decodedData) {
        // Walking uses the same header, close and 20-byte session layout as decodeRunningData;
        // only the target totals and list differ.
        if (decodedData[2] == 1) {
            int year = ConvertUtils.convertInt(decodedData[5], decodedData[4]);
            QNLogUtils.logAndWrite("WristDecodeHelper", "decodeWalkData--当天行走数据:" + year + "年" + decodedData[6] + " 月 " + decodedData[7] + "日" + decodedData[8] + " 条数据");
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, decodedData[6] - 1);
            cal.set(Calendar.DAY_OF_MONTH, decodedData[7]);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            dayTimestamp = cal.getTime().getTime();
            if (year == 0) {
                dayTimestamp = 0;
            }
        } else if (decodedData[2] == 2 && decodedData.length < 9) {
            //  保存单次行走数据
            QNLogUtils.logAndWrite("WristDecodeHelper", "decodeWalkData--同步行走数据完成");
            saveWalkData();
        } else {
            int detailMinutes = decodedData[3] & 0xFF;
            int detailSeconds = (decodedData[4] & 0xFC) >> 2;

            Calendar startCal = Calendar.getInstance();
            startCal.setTime(new Date(dayTimestamp));
            int startHour = (decodedData[4] & 0x03) + ((decodedData[5] & 0xE0) >> 3);
            startCal.set(Calendar.HOUR_OF_DAY, startHour);
            int startMinute = (decodedData[5] & 0x1f) + ((decodedData[6] & 0x80) >> 2);
            startCal.set(Calendar.MINUTE, startMinute);
            long startTimeStamp = startCal.getTime().getTime();
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(new Date(dayTimestamp));
            int endHour = ((decodedData[6] & 0x7c) >> 2);
            endCal.set(Calendar.HOUR_OF_DAY, endHour);
            int endMinute = (decodedData[6] & 0x03) + ((decodedData[7] & 0xf0) >> 2);
            endCal.set(Calendar.MINUTE, endMinute);
            long endTimeStamp = endCal.getTime().getTime();
            int duration = (decodedData[7] & 0x0f) + ((decodedData[8] & 0xff) << 4) + ((decodedData[13] & 0xf0) << 8);
            int minHeart = decodedData[9] & 0xff;
            int averageHeart = decodedData[10] & 0xff;
            int step = (decodedData[11] & 0xff) + ((decodedData[12] & 0xff) << 8) + ((decodedData[13] & 0x0f) << 16);
            int distance = ConvertUtils.convertInt(decodedData[16], decodedData[15], decodedData[14]);
            int calorie = ConvertUtils.convertInt(decodedData[18], decodedData[17]);
            int maxHeart = decodedData[19] & 0xff;
            // Each session adds into the walk totals, and walkMaxRate keeps the highest maxHeart
            // seen since the last save.
            walkSteps += step;
            walkActiveTime += duration;
            walkDistance += distance;
            walkCalories += calorie;
            walkMaxRate = Math.max(walkMaxRate, maxHeart);
            WristDaySportDataDetail deailData = new WristDaySportDataDetail();
            deailData.setMinkmMinutes(detailMinutes);
            deailData.setMinkmSeconds(detailSeconds);
            deailData.setStartTime(startTimeStamp);
            deailData.setEndTime(endTimeStamp);
            deailData.setSportTime(duration);
            deailData.setStep(step);
            deailData.setDistance(distance);
            deailData.setCalories(calorie);
            deailData.setMaxRate(maxHeart);
            deailData.setMinHeartRate(minHeart);
            deailData.setAveHeartRate(averageHeart);
            walkDetails.add(deailData);
        }
    }

    /**
     * 健身数据解码
     */
    public void decodeFitnessData(byte[] decodedData) {
        // Header and close work as in the running stream; any other packet is decoded as a fitness
        // session reaching up to byte 15.
        if (decodedData[2] == 1) {
            int year = ConvertUtils.convertInt(decodedData[5], decodedData[4]);
            QNLogUtils.logAndWrite("WristDecodeHelper", "decodeFitnessData--当天健身数据:" + year + "年" + decodedData[6] + " 月 " + decodedData[7] + "日" + decodedData[8] + " 条数据");
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, decodedData[6] - 1);
            cal.set(Calendar.DAY_OF_MONTH, decodedData[7]);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            dayTimestamp = cal.getTime().getTime();
            if (year == 0) {
                dayTimestamp = 0;
            }
        } else if (decodedData[2] == 2 && decodedData.length < 9) {
            //  保存健身数据
            QNLogUtils.log("WristDecodeHelper", "decodeFitnessData--同步健身数据完成");
            saveFitnessData();
        } else {
            // Fitness sessions use a byte-aligned layout. Start hour and minute are raw bytes 4
            // and 5 and the end is in 6 and 7. Duration is bytes 8 and 9, max rate byte 10,
            // calories bytes 11 to 13, min rate 14 and average 15.
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(new Date(dayTimestamp));
            int startHour = decodedData[4];
            startCal.set(Calendar.HOUR_OF_DAY, startHour);
            int startMinute = decodedData[5];
            startCal.set(Calendar.MINUTE, startMinute);
            long startTimeStamp = startCal.getTime().getTime();
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(new Date(dayTimestamp));
            int endHour = decodedData[6];
            endCal.set(Calendar.HOUR_OF_DAY, endHour);
            int endMinute = decodedData[7];
            endCal.set(Calendar.MINUTE, endMinute);
            long endTimeStamp = endCal.getTime().getTime();
            int duration = ConvertUtils.convertInt(decodedData[9], decodedData[8]);
            int maxHeart = decodedData[10] & 0xff;
            int calorie = ConvertUtils.convertInt(decodedData[13], decodedData[12], decodedData[11]);
            int minHeart = decodedData[14] & 0xff;
            int averageHeart = decodedData[15] & 0xff;
            // Steps, distance and the Minkm fields are never set on these detail records; only
            // time, calories and heart rates are.
            fitnessActiveTime += duration;
            fitnessCalories += calorie;
            fitnessMaxRate = Math.max(fitnessMaxRate, maxHeart);
            WristDaySportDataDetail deailData = new WristDaySportDataDetail();
            deailData.setStartTime(startTimeStamp);
            deailData.setEndTime(endTimeStamp);
            deailData.setSportTime(duration);
            deailData.setCalories(calorie);
            deailData.setMaxRate(maxHeart);
            deailData.setMinHeartRate(minHeart);
            deailData.setAveHeartRate(averageHeart);
            fitnessDetails.add(deailData);
        }
    }

    /**
     * 球类运动数据解析
     */
    public void decodeBallData(byte[] decodedData) {
        // The ball stream repeats the fitness header and close handling with its own log text.
        if (decodedData[2] == 1) {
            int year = ConvertUtils.convertInt(decodedData[5], decodedData[4]);
            QNLogUtils.logAndWrite("WristDecodeHelper", "decodeBallData--当天球类运动数据:" + year + "年" + decodedData[6] + " 月 " + decodedData[7] + "日" + decodedData[8] + " 条数据");
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, decodedData[6] - 1);
            cal.set(Calendar.DAY_OF_MONTH, decodedData[7]);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            dayTimestamp = cal.getTime().getTime();
            if (year == 0) {
                dayTimestamp = 0;
            }
        } else if (decodedData[2] == 2 && decodedData.length < 9) {
            //  保存球类运动数据
            QNLogUtils.logAndWrite("WristDecodeHelper", "decodeBallData--同步球类运动数据完成");
            saveBallData();
        } else {
            // Ball sessions share the fitness byte layout; only the target totals and list differ.
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(new Date(dayTimestamp));
            int startHour = decodedData[4];
            startCal.set(Calendar.HOUR_OF_DAY, startHour);
            int startMinute = decodedData[5];
            startCal.set(Calendar.MINUTE, startMinute);
            long startTimeStamp = startCal.getTime().getTime();
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(new Date(dayTimestamp));
            int endHour = decodedData[6];
            endCal.set(Calendar.HOUR_OF_DAY, endHour);
            int endMinute = decodedData[7];
            endCal.set(Calendar.MINUTE, endMinute);
            long endTimeStamp = endCal.getTime().getTime();
            int duration = ConvertUtils.convertInt(decodedData[9], decodedData[8]);
            int maxHeart = decodedData[10] & 0xff;
            int calorie = ConvertUtils.convertInt(decodedData[13], decodedData[12], decodedData[11]);
            int minHeart = decodedData[14] & 0xff;
            int averageHeart = decodedData[15] & 0xff;
            ballActiveTime += duration;
            ballCalories += calorie;
            ballMaxRate = Math.max(ballMaxRate, maxHeart);
            WristDaySportDataDetail deailData = new WristDaySportDataDetail();
            deailData.setStartTime(startTimeStamp);
            deailData.setEndTime(endTimeStamp);
            deailData.setSportTime(duration);
            deailData.setCalories(calorie);
            deailData.setMaxRate(maxHeart);
            deailData.setMinHeartRate(minHeart);
            deailData.setAveHeartRate(averageHeart);
            ballDetails.add(deailData);
        }
    }

    /**
     * 游泳数据解码
     */
    public void decodeSwimData(byte[] decodedData) {
        // The swim stream repeats the fitness header and close handling with its own log text.
        if (decodedData[2] == 1) {
            int year = ConvertUtils.convertInt(decodedData[5], decodedData[4]);
            QNLogUtils.logAndWrite("WristDecodeHelper", "decodeSwimData--当天游泳运动数据:" + year + "年" + decodedData[6] + " 月 " + decodedData[7] + "日" + decodedData[8] + " 条数据");
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, decodedData[6] - 1);
            cal.set(Calendar.DAY_OF_MONTH, decodedData[7]);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            dayTimestamp = cal.getTime().getTime();
            if (year == 0) {
                dayTimestamp = 0;
            }
        } else if (decodedData[2] == 2 && decodedData.length < 9) {
            //  保存游泳运动数据
            QNLogUtils.logAndWrite("WristDecodeHelper", "decodeSwimData--同步游泳运动数据完成");
            saveSwimData();
        } else {
            // Swim sessions share the fitness byte layout, adding into the swim totals and list.
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(new Date(dayTimestamp));
            int startHour = decodedData[4];
            startCal.set(Calendar.HOUR_OF_DAY, startHour);
            int startMinute = decodedData[5];
            startCal.set(Calendar.MINUTE, startMinute);
            long startTimeStamp = startCal.getTime().getTime();
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(new Date(dayTimestamp));
            int endHour = decodedData[6];
            endCal.set(Calendar.HOUR_OF_DAY, endHour);
            int endMinute = decodedData[7];
            endCal.set(Calendar.MINUTE, endMinute);
            long endTimeStamp = endCal.getTime().getTime();
            int duration = ConvertUtils.convertInt(decodedData[9], decodedData[8]);
            int maxHeart = decodedData[10] & 0xff;
            int calorie = ConvertUtils.convertInt(decodedData[13], decodedData[12], decodedData[11]);
            int minHeart = decodedData[14] & 0xff;
            int averageHeart = decodedData[15] & 0xff;
            swimActiveTime += duration;
            swimCalories += calorie;
            swimMaxRate = Math.max(swimMaxRate, maxHeart);
            WristDaySportDataDetail deailData = new WristDaySportDataDetail();
            deailData.setStartTime(startTimeStamp);
            deailData.setEndTime(endTimeStamp);
            deailData.setSportTime(duration);
            deailData.setCalories(calorie);
            deailData.setMaxRate(maxHeart);
            deailData.setMinHeartRate(minHeart);
            deailData.setAveHeartRate(averageHeart);
            swimDetails.add(deailData);
        }
    }

}
