/*
 * Sends a WSP scale its server settings and its Wi-Fi, then sends the queued user frames (a
 * delete, then a register or a visit) one at a time. The first user frame goes when onWifiResult
 * reports a join. Each later one goes after an answer arrives in onDataReceived. userFrames is the
 * state these three methods share: sendWIFIInfo fills it, and the other two drain it or drop it.
 * Each 21 01, 21 02 or 21 03 answer becomes a parcelable result and is broadcast.
 */
package com.dravanex.scale.config;

import android.content.Context;
import android.content.Intent;

import com.dravanex.scale.ble.ScaleBleManager;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.wsp.model.recieve.UserDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Talks to a connected WSP scale: after its servers (20 02: data and update URLs, the key) and
 * the Wi-Fi, it deletes users (21 01: count, indexes), then registers the user (21 02: index,
 * secret, body) or weighs a visitor (21 03: index, secret), one frame per answer. Each answer
 * goes out as com.dravanex.scale.constant.BROADCAST_GET_USER_DELETE_DATA, _REGISTER_DATA or
 * _VISIT_DATA with its result.
 */
public class DoubleWspDecoderAdapter extends DoubleDecoderAdapter {

    /**
     * The prefix is joined to every broadcast action and extra key, e.g. CONSTANT +
     * "EXTRA_USER_VISIT_DATA".
     */
    private static final String CONSTANT = "com.dravanex.scale.constant.";

    /**
     * Holds at most a delete frame followed by one register or visit frame, and they are polled in
     * that order.
     */
    private final Queue<byte[]> userFrames = new ArrayDeque<>();

    public DoubleWspDecoderAdapter(Context context, ScaleBleManager bleManager, String mac) {
        super(context, bleManager, mac);
    }

    public void sendWIFIInfo(WSPWiFIInfo info) {
        // The server frame goes out at once, before the user frames are built: 20 02, then the
        // data URL, the update URL and the key, each written by writeText.
        ByteArrayOutputStream server = new ByteArrayOutputStream();
        server.write(0x20);
        server.write(0x02);
        writeText(server, info.dataUrl);
        writeText(server, info.otaUrl);
        writeText(server, info.encryption);
        bleManager.sendFrame(server.toByteArray());

        // Dropping frames left from an earlier setup means a new setup never sends stale user
        // frames.
        userFrames.clear();
        if (!info.deleteUsers.isEmpty()) {
            // The layout is 21 01, the count, then one byte per index; e.g. users [2, 5] give 21
            // 01 02 02 05. The count byte wraps past 255.
            byte[] delete = new byte[3 + info.deleteUsers.size()];
            delete[0] = 0x21;
            delete[1] = 0x01;
            delete[2] = (byte) info.deleteUsers.size();
            for (int i = 0; i < info.deleteUsers.size(); i++) {
                delete[3 + i] = info.deleteUsers.get(i).byteValue();
            }
            userFrames.add(delete);
        }
        // The secret goes out as its low three bytes, least significant first; e.g. 0x123456 gives
        // 56 34 12, and any higher byte is dropped.
        int secret = info.secret;
        // visitor is checked first, so when both flags are set only the visit frame is queued;
        // with neither flag set only a delete frame, if any, waits.
        if (info.visitor) {
            userFrames.add(new byte[]{0x21, 0x03, (byte) info.userIndex, (byte) secret, (byte) (secret >> 8), (byte) (secret >> 16)});
        } else if (info.regist) {
            // Clothes weight is sent in tenths, rounded, as two little-endian bytes; e.g. 1.25
            // gives Math.round(12.5) = 13, sent as 0D 00.
            int clothes = (int) Math.round(info.clothesWeight * 10);
            userFrames.add(new byte[]{0x21, 0x02, (byte) info.userIndex, (byte) secret, (byte) (secret >> 8), (byte) (secret >> 16),
                    (byte) info.height, (byte) info.gender, (byte) info.age, (byte) info.athleteType, (byte) info.shape,
                    (byte) info.goal, (byte) clothes, (byte) (clothes >> 8)});
        }
        // The user frames stay queued until onWifiResult reports the outcome of this step.
        sendWIFIInfo(info.ssid, info.pwd, 0, 3);
    }

    @Override
    public void onDataReceived(byte[] frame) {
        super.onDataReceived(frame);
        // Frames that are not 0x21 or are shorter than three bytes neither broadcast nor advance
        // the queue.
        if (frame.length < 3 || frame[0] != 0x21) {
            return;
        }
        if (frame[1] == 0x01) {
            UserDeleteResult result = new UserDeleteResult();
            result.setDeleteResult(frame[2]);
            send(new Intent(CONSTANT + "BROADCAST_GET_USER_DELETE_DATA").putExtra(CONSTANT + "EXTRA_USER_DELETE_DATA", result));
        } else if (frame[1] == 0x02 && frame.length >= 4) {
            UserRegisterResult result = new UserRegisterResult();
            result.setSuccess(frame[2] == 1);
            // frame[3] is a signed byte, so an index above 127 arrives negative.
            result.setUserIndex(frame[3]);
            send(new Intent(CONSTANT + "BROADCAST_GET_USER_REGISTER_DATA").putExtra(CONSTANT + "EXTRA_USER_REGISTER_DATA", result));
        } else if (frame[1] == 0x03) {
            UserVisitResult result = new UserVisitResult();
            result.setVisitResult(frame[2]);
            send(new Intent(CONSTANT + "BROADCAST_GET_USER_VISIT_DATA").putExtra(CONSTANT + "EXTRA_USER_VISIT_DATA", result));
        }
        // Any 0x21 answer of three or more bytes advances the queue, including one with an unknown
        // second byte.
        nextUserFrame();
    }

    /** The users are dealt with once the scale is on the Wi-Fi. */
    @Override
    protected void onWifiResult(boolean joined) {
        if (joined) {
            nextUserFrame();
        } else {
            // Clearing on failure keeps a later 0x21 answer from sending user frames to a scale
            // that is not on the Wi-Fi.
            userFrames.clear();
        }
    }

    private void nextUserFrame() {
        // poll returns null on an empty queue, so extra calls send nothing.
        byte[] next = userFrames.poll();
        if (next != null) {
            bleManager.sendFrame(next);
        }
    }
}
