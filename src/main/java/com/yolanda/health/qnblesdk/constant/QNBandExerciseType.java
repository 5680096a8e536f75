/*
 * Integer codes for the kinds of exercise a band can track, numbered 1 to 5.
 */
package com.yolanda.health.qnblesdk.constant;

public interface QNBandExerciseType {

    int BAND_EXERCISE_WALK = 1; // 散步
    int BAND_EXERCISE_RUNNING = 2; // 跑步
    int BAND_EXERCISE_FITNESS = 3; // 健身
    int BAND_EXERCISE_BALL = 4; // 球类
    int BAND_EXERCISE_SWIM = 5; // 游泳
}
