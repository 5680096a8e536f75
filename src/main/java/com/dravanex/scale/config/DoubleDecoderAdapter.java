package com.dravanex.scale.config;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.ble.ScaleBleManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Talks to a connected Wi-Fi scale: it sends the Wi-Fi (20 01: SSID, password, each length first,
 * then the mode and the retries) and reports, as BROADCAST_CONNECTION_STATE for the scale's
 * address, 20 while the scale joins, then 22 when it joined or 21 when it could not.
 */
public class DoubleDecoderAdapter {

    static final String TAG = "ScaleDecoder";

    protected final Context context;
    protected final ScaleBleManager bleManager;
    protected final String mac;

    public DoubleDecoderAdapter(Context context, ScaleBleManager bleManager, String mac) {
        this.context = context;
        this.bleManager = bleManager;
        this.mac = mac;
    }

    public void sendWIFIInfo(String ssid, String pwd, int mode, int retries) {
        sendConnectionState(20);
        bleManager.sendFrame(wifiFrame(ssid, pwd, mode, retries));
    }

    /** A frame the scale notified. */
    public void onDataReceived(byte[] frame) {
        if (frame.length >= 3 && frame[0] == 0x20 && frame[1] == 0x01) {
            QNLogUtils.logAndWrite(TAG, "秤配网结果:" + frame[2]);
            sendConnectionState(frame[2] == 0 ? 22 : 21);
            onWifiResult(frame[2] == 0);
        }
    }

    /** What follows the Wi-Fi's result; nothing for a plain Wi-Fi scale. */
    protected void onWifiResult(boolean joined) {
    }

    static byte[] wifiFrame(String ssid, String pwd, int mode, int retries) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x20);
        frame.write(0x01);
        writeText(frame, ssid);
        writeText(frame, pwd);
        frame.write(mode);
        frame.write(retries);
        return frame.toByteArray();
    }

    static void writeText(ByteArrayOutputStream frame, String text) {
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        frame.write(bytes.length);
        frame.write(bytes, 0, bytes.length);
    }

    protected void sendConnectionState(int state) {
        send(new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE").putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", state));
    }

    protected void send(Intent intent) {
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
