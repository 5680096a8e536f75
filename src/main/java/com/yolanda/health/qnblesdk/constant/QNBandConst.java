package com.yolanda.health.qnblesdk.constant;

public interface QNBandConst {

    /**
     * Notification source codes 1 to 11 with no gaps.
     */
    int NOTIFY_TYPE_MSG = 1; // 短信
    int NOTIFY_TYPE_MISSED_CALLS = 2; // 未接电话
    int NOTIFY_TYPE_WX = 3; // 微信
    int NOTIFY_TYPE_QQ = 4; // QQ
    int NOTIFY_TYPE_WILL_GO = 5;
    int NOTIFY_TYPE_FACEBOOK = 6; // facebook
    int NOTIFY_TYPE_TWITTER = 7; // twitter
    int NOTIFY_TYPE_WHATSAPP = 8; // whatsapp
    int NOTIFY_TYPE_MESSENGER = 9; // messenger
    int NOTIFY_TYPE_INSTAGRAM = 10; // ins
    int NOTIFY_TYPE_LINKEDIN = 11; // 领英

}
