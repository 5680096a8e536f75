/*
 * Registers a device MAC with a remote service for a user token and reports the outcome through a
 * QNResultCallback. doInBackground takes three string params in fixed order (token, MAC, locale)
 * and rejects any empty one with ERROR_ILLEGAL_ARGUMENT. Otherwise it sends the request, decrypts
 * the reply and reads its "code" field. Only code 20000 counts as success: the MAC is appended to
 * the caller's registeredDeviceIds list and OK is reported, while every other outcome reports
 * ERROR_REGISTER_DEVICE.
 */
package com.yolanda.health.qnblesdk.out;

import android.text.TextUtils;

import com.kitnew.ble.utils.EncryptUtils;
import com.dravanex.qnble.utils.QNLogUtils;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.e.ApiRequestBuilder;
import com.yolanda.health.qnblesdk.e.BaseAsyncTask;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;

import java.util.List;

import org.json.JSONObject;

class RegisterDeviceTask extends BaseAsyncTask<String, Integer, Void, QNBleApi> {

    private QNResultCallback callback;
    /**
     * The caller's own list, changed in place, so the caller sees each MAC added here; a MAC
     * registered twice is added twice.
     */
    private List<String> registeredDeviceIds;

    public RegisterDeviceTask(QNBleApi qnBleApi, QNResultCallback callback, List<String> registeredDeviceIds) {
        super(qnBleApi);
        this.callback = callback;
        this.registeredDeviceIds = registeredDeviceIds;
    }

    @Override
    protected void onPreExecute(QNBleApi qnBleApi) {
    }

    @Override
    protected Void doInBackground(QNBleApi qnBleApi, String... params) {
        // Params must hold at least three values; fewer would throw ArrayIndexOutOfBoundsException
        // here, outside the try, before any callback fires.
        String userToken = params[0];
        String mac = params[1];
        String locale = params[2];

        // Each failed check reports once and returns without contacting the server.
        if (TextUtils.isEmpty(userToken)) {
            QNLogUtils.logAndWrite("RegisterAsyncTask", "doInBackground中数据异常:" + userToken);
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return null;
        }
        if (TextUtils.isEmpty(mac)) {
            QNLogUtils.logAndWrite("RegisterAsyncTask", "doInBackground中数据异常:" + mac);
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return null;
        }
        if (TextUtils.isEmpty(locale)) {
            QNLogUtils.logAndWrite("RegisterAsyncTask", "doInBackground中数据异常:" + locale);
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return null;
        }
        try {

            // Any exception from the request, the decryption or the JSON parsing falls to the
            // catch below and is reported as ERROR_REGISTER_DEVICE.
            String encryptedResponse = ApiRequestBuilder.registerDevice(userToken, mac, locale);
            String response = EncryptUtils.decrypt(encryptedResponse);
            JSONObject json = null;
            // Empty decrypted text takes the else branch. Malformed JSON or a missing "code" key
            // throws and lands in the catch. Those paths and any code but 20000 report
            // ERROR_REGISTER_DEVICE.
            if (!TextUtils.isEmpty(response) && (json = new JSONObject(response)) != null) {
                // The code is compared as a string, ignoring case; 50000 gets its own log line but
                // reports the same status as any unknown code, so the caller cannot tell them
                // apart.
                if (json.getString("code").equalsIgnoreCase("50000")) {
                    QNLogUtils.logAndWrite("RegisterAsyncTask", "注册设备服务器缺少参数");
                    callback.onResult(CheckStatus.ERROR_REGISTER_DEVICE.getCode(), CheckStatus.ERROR_REGISTER_DEVICE.getMsg());
                } else if (json.getString("code").equalsIgnoreCase("20000")) {
                    // 已经注册成功
                    registeredDeviceIds.add(mac);
                    // The MAC is added before the callback, so a callback that reads the list
                    // already finds it.
                    callback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                } else {
                    callback.onResult(CheckStatus.ERROR_REGISTER_DEVICE.getCode(), CheckStatus.ERROR_REGISTER_DEVICE.getMsg());
                }
            } else {
                QNLogUtils.logAndWrite("RegisterAsyncTask", "注册设备服务器数据返回数据为空");
                callback.onResult(CheckStatus.ERROR_REGISTER_DEVICE.getCode(), CheckStatus.ERROR_REGISTER_DEVICE.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            QNLogUtils.logAndWrite("RegisterAsyncTask", "注册设备服务器请求错误：" + e.getMessage());
            callback.onResult(CheckStatus.ERROR_REGISTER_DEVICE.getCode(), CheckStatus.ERROR_REGISTER_DEVICE.getMsg());
        }
        return null;
    }

    @Override
    protected void onPostExecute(QNBleApi qnBleApi, Void aVoid) {
        // The callback reference is dropped once the run is over; nothing after this point can
        // report through it.
        this.callback = null;
    }
}
