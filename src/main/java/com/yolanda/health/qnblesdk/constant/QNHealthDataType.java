/*
 * Integer codes naming the kinds of health data a band can deliver, from 300 to 307: general
 * sport, sleep, heart rate, and one code per exercise kind.
 */
package com.yolanda.health.qnblesdk.constant;

public interface QNHealthDataType {

    int HEALTH_DATA_TYPE_SPORT = 300; // 运动数据
    int HEALTH_DATA_TYPE_SLEEP = 301; // 睡眠数据
    int HEALTH_DATA_TYPE_HEART = 302; // 心率数据
    int HEALTH_DATA_TYPE_WALK = 303; // 步行数据
    int HEALTH_DATA_TYPE_RUNNING = 304; // 跑步数据
    int HEALTH_DATA_TYPE_FITNESS = 305; // 健身数据
    int HEALTH_DATA_TYPE_BALL = 306; // 球类数据
    int HEALTH_DATA_TYPE_SWIM = 307; // 游泳数据

}
