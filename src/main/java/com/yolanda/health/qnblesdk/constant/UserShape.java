package com.yolanda.health.qnblesdk.constant;

/**
 * The body shape a scale user picks.
 */
public enum UserShape {
    SHAPE_NONE,
    SHAPE_SLIM,
    SHAPE_NORMAL,
    SHAPE_STRONG,
    SHAPE_PLIM
}
