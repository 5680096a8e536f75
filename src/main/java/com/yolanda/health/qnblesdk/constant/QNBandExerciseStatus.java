/*
 * Integer codes for pausing, resuming or ending an exercise on a band.
 */
package com.yolanda.health.qnblesdk.constant;

public interface QNBandExerciseStatus {

    int BAND_PAUSE_EXERCISE = 1; // 暂停
    int BAND_CONTINUE_EXERCISE = 2; // 继续
    int BAND_FINISH_EXERCISE = 3; // 结束

}
