package com.dravanex.wrist.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dravanex.wrist.model.WristCmd;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A firmware update over ff01, in sections of 205 packets. Each section starts with 0E 03 and its
 * first packet's number; a packet is 0E 04, its number (2 bytes, low first) and up to 16 bytes of
 * the image. After each section the band is read: it answers 0E 06 14 and how many packets it
 * holds, and the next section starts from there. 0E 08 with the image's byte sum (2 bytes) ends
 * the update. The steps are driven by ACTION_OTA_UPGRADE broadcasts.
 */
public class OTAUpgradeCmdUtils {

    public static final String OTA_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";
    private static final int PACKET_DATA = 16;
    private static final OTAUpgradeCmdUtils INSTANCE = new OTAUpgradeCmdUtils();

    private byte[] otaDatas;
    private int sendPacketNum;
    private int sendPacketTotalNum;

    public static OTAUpgradeCmdUtils getInstance() {
        return INSTANCE;
    }

    /** The file's bytes, or null when it can't be read. */
    public static byte[] ReadOTAFileBinary(String path) {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Asks for the next update step: type is one of the EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_* names. */
    public static void sendBroadCast(Context context, String type, byte[] data) {
        Intent intent = new Intent("ACTION_OTA_UPGRADE");
        intent.putExtra("EXTRA_OTA_UPGRADE_TYPE", type);
        intent.putExtra("EXTRA_OTA_UPGRADE_DATA", data);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public synchronized void setOtaDatas(byte[] otaDatas) {
        this.otaDatas = otaDatas;
        sendPacketNum = 0;
        sendPacketTotalNum = otaDatas == null ? 0 : (otaDatas.length + PACKET_DATA - 1) / PACKET_DATA;
    }

    /**
     * The start of the next section, or null when every packet is with the band. section is the
     * band's 0E 06 14 answer, whose count the update goes on from; null at the first section.
     */
    public synchronized WristCmd startCheckWriteSection(byte[] section) {
        if (otaDatas == null) {
            return null;
        }
        if (section != null && section.length >= 5) {
            sendPacketNum = Math.min(ConvertUtils.toRevInt(section, 3, 2), sendPacketTotalNum);
        }
        if (sendPacketNum >= sendPacketTotalNum) {
            return null;
        }
        return write(new byte[]{0x0E, 0x03, (byte) sendPacketNum, (byte) (sendPacketNum >> 8)});
    }

    /** The next packet, or null when all are sent. */
    public synchronized WristCmd writeSectionData(Context context) {
        if (otaDatas == null || sendPacketNum >= sendPacketTotalNum) {
            return null;
        }
        int from = sendPacketNum * PACKET_DATA;
        int length = Math.min(PACKET_DATA, otaDatas.length - from);
        byte[] packet = new byte[4 + length];
        packet[0] = 0x0E;
        packet[1] = 0x04;
        packet[2] = (byte) sendPacketNum;
        packet[3] = (byte) (sendPacketNum >> 8);
        System.arraycopy(otaDatas, from, packet, 4, length);
        sendPacketNum++;
        return write(packet);
    }

    /** Reads ff01, where the band reports its progress. */
    public WristCmd getReadCmd() {
        return write(null);
    }

    public synchronized WristCmd finishOTA() {
        int sum = 0;
        if (otaDatas != null) {
            for (byte b : otaDatas) {
                sum += b & 0xFF;
            }
        }
        return write(new byte[]{0x0E, 0x08, (byte) sum, (byte) (sum >> 8)});
    }

    public synchronized int getSendPacketNum() {
        return sendPacketNum;
    }

    public synchronized int getSendPacketTotalNum() {
        return sendPacketTotalNum;
    }

    private static WristCmd write(byte[] data) {
        WristCmd cmd = new WristCmd();
        cmd.setUuid(OTA_UUID);
        cmd.setCmd(data);
        // Packets are no command of the app's: their states go to no callback.
        cmd.setGroupIndex(12);
        return cmd;
    }
}
