package com.yolanda.health.qnblesdk.constant;

/**
 * The goal a scale user picks.
 */
public enum UserGoal {
    GOAL_NONE,
    GOAL_LOSE_FAT,
    GOAL_STAY_HEALTH,
    GOAL_GAIN_MUSCLE,
    POWER_OFTEN_EXERCISE,
    POWER_LITTLE_EXERCISE,
    POWER_OFTEN_RUN
}
