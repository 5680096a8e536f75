/*
 * Defines the status codes and messages the SDK reports through its result callbacks, each
 * constant pairing a readable message with a numeric code. Codes are grouped by range: 0 for
 * success, 10xx for SDK setup, 11xx for Bluetooth and connection, 12xx for arguments, listeners
 * and user data, 13xx for the coder, and 14xx for device commands and upgrades. Callers read a
 * status through getCode and getMsg, as the receivers do when they pass both straight to a result
 * callback.
 */
package com.yolanda.health.qnblesdk.constant;

public enum CheckStatus {

    //成功
    OK("success", 0),

    //初始化sdk错误
    ERROR_INVALIDATE_APP_ID("app id is invalidate", 1001),
    /**
     * Setup failures share the 10xx range.
     */
    ERROR_NOT_INIT_SDK("please call the method \"initSdk\" first", 1002),
    ERROR_FIRST_DATA_FILE_URI("the first data file uri is error, please provide the correct one", 1003),
    ERROR_PACKAGE_NAME("the Android Package Name is Error ,Please Check it Or Contact the SDK Provider", 1004),
    ERROR_BUNDLE_ID("the IOS APP Bundle Id is Error ,Please Check it Or Contact the SDK Provider", 1005),
    ERROR_INIT_FILE("The config file content is wrong ,Please provide the correct one", 1006),


    //与蓝牙和连接相关错误
    ERROR_BLUETOOTH_CLOSED("the bluetooth is closed,please enable it first", 1101),
    /**
     * Bluetooth and connection failures share the 11xx range; numbers are not contiguous, so 1106,
     * 1107 and others have no constant here.
     */
    ERROR_LOCATION_PERMISSION("your app need the android authorize the location permission", 1102),
    ERROR_BLE_ERROR("bluetooth internal error occurred", 1103),
    ERROR_CONNECT_WHEN_CONNECTING("bluetooth is doing connect, you should not call connect right now", 1104),
    ERROR_CONNECT_WHEN_HAS_CONNECTED("bluetooth is connected another scale, please disconnect it first", 1105),
    ERROR_BLUETOOTH_UNSUPPORTED("the phone/pad is not support BLE, try another phone/pad", 1108),
    ERROR_BLE_NONE_SCAN("No bluetooth device has been scanned", 1112),
    ERROR_BLE_CONNECT_OVERTIME("Connect device timeout", 1113),
    ERROR_BLE_DATA_EXCEPTION("the data unusual", 1114),
    ERROR_SET_BAND_SERVICE("please use the method before connect device", 1116),


    /**
     * The 12xx range covers bad arguments, missing listeners and user profile checks; limits such
     * as 40 to 240 cm appear only in the message text and are not enforced by this enum.
     */
    ERROR_ILLEGAL_ARGUMENT("illegal argument,please check the api document", 1201),
    ERROR_MISS_DISCOVERY_LISTENER("miss the discovery listener, please set the listener first", 1202),
    ERROR_MISS_DATA_LISTENER("miss the data listener, please set the listener first", 1203),
    ERROR_USER_ID_EMPTY("the user id argument is null or empty", 1204),
    ERROR_USER_GENDER("the gender argument is wrong, please pass the \"male\" or \"female\"", 1205),
    ERROR_USER_HEIGHT("the height argument is wrong, please pass the value within 40 and 240 cm", 1206),
    ERROR_USER_BIRTHDAY("the birthday argument is wrong, please pass the date before today", 1207),
    ERROR_START_SERVICE_BACKGROUND("Not allowed to start service in background", 1208),
    ERROR_USER_ATHLETE_TYPE("the athleteType argument is wrong, only allow  0 or 1", 1209),
    ERROR_USER_SHAPE_GOAL_TYPE("the shape or goal argument is wrong", 1210),
    /**
     * Code 1410 and the 14xx codes below are declared in the middle of the 12xx group, so
     * declaration order and ordinal() do not follow numeric code order; persist or compare
     * statuses by getCode.
     */
    ERROR_USER_WEIGHT("the weight params value not allow 0", 1410),
    ERROR_DEVICE_UNCONNECTED_DEVICE("unconnected device,please connected device first", 1406),
    ERROR_DEVICE_SEND_CMD_FAIL("Failed to send command，please try again", 1408),
    ERROR_DEVICE_RESPONSE_OVERTIME("response device timeout", 1401),
    ERROR_FIRMWARE_FILE_FAIL("The firmware file is abnormal", 1404),
    ERROR_DFU_FAIL("OTA upgrade failed", 1405),


    /**
     * 1402 belongs numerically with the 14xx device codes above.
     */
    ERROR_BLE_UNBIND_DEVICE("please bind the device first and then in operation", 1402),


    /**
     * The 12xx numbering resumes here at 1211 and runs to 1217.
     */
    ERROR_DEVICE_TYPE("the device type is wrong", 1211),
    ERROR_WIFI_PARAMS("the WiFi params is wrong", 1212),

    ERROR_REGISTER_DEVICE("register device is fail", 1213),

    ERROR_NOCOMPLETE_MEASURE("you can get data when measurement complete", 1214),
    ERROR_NOSUPPORT_MODIFY("not supported modifying units", 1215),

    ERROR_WSP_USER_INDEX("the user's index is wrong", 1216),
    ERROR_WSP_USER_SECRET("the user's secret index", 1217),

    //Coder
    ERROR_CODER("coder is error", 1301),
    ERROR_CODER_INVALID("coder invalid", 1302);


    /**
     * Set once by the constructor and never reassigned in this enum.
     */
    private String msg;
    private int code;

    CheckStatus(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }


}
