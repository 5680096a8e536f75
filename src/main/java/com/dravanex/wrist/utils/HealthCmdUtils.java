package com.dravanex.wrist.utils;

import com.dravanex.wrist.model.WristCmd;

import java.util.ArrayList;
import java.util.List;

/**
 * The requests of a health-data sync. A data request asks for one day of one kind, today's or the
 * next stored one; the band answers with frames 08 code 01 (the day), 08 code 02 (totals or
 * zones, if the kind has them), the detail frames, and a short 08 code 02 that ends the day. The
 * end request (08 02) makes the band confirm, and the decoded days are then handed on.
 */
public class HealthCmdUtils {

    static final String CMD = "00000af6-0000-1000-8000-00805f9b34fb";

    public static WristCmd buildHealthEndCmd(int groupType) {
        WristCmd cmd = new WristCmd();
        cmd.setUuid(CMD);
        cmd.setCmd(new byte[]{0x08, 0x02});
        cmd.setResponse(new byte[]{0x08, 0x02});
        cmd.setCmdGroupType(groupType);
        cmd.setCmdType(groupType);
        cmd.setGroupIndex(13);
        return cmd;
    }

    public static List<WristCmd> buildSportCmd(boolean isHistory) {
        return day(isHistory ? 0x06 : 0x04, isHistory ? 1025 : 1017);
    }

    public static List<WristCmd> buildSleepCmd(boolean isHistory) {
        return day(isHistory ? 0x0A : 0x09, isHistory ? 1026 : 1018);
    }

    public static List<WristCmd> buildHeartCmd(boolean isHistory) {
        return day(isHistory ? 0x08 : 0x07, isHistory ? 1027 : 1019);
    }

    public static List<WristCmd> buildRunningCmd(boolean isHistory) {
        return day(isHistory ? 0x05 : 0x03, isHistory ? 1028 : 1020);
    }

    public static List<WristCmd> buildWalkCmd(boolean isHistory) {
        return day(isHistory ? 0x1A : 0x19, isHistory ? 1029 : 1021);
    }

    public static List<WristCmd> buildFitnessCmd(boolean isHistory) {
        return day(isHistory ? 0x2A : 0x29, isHistory ? 1030 : 1022);
    }

    public static List<WristCmd> buildBallCmd(boolean isHistory) {
        return day(isHistory ? 0x3A : 0x39, isHistory ? 1031 : 1023);
    }

    public static List<WristCmd> buildSwimCmd(boolean isHistory) {
        return day(isHistory ? 0x4A : 0x49, isHistory ? 1032 : 1024);
    }

    /** One day's request: finished by the first 08 code 02 frame. */
    private static List<WristCmd> day(int code, int groupType) {
        WristCmd cmd = new WristCmd();
        cmd.setUuid(CMD);
        cmd.setCmd(new byte[]{0x08, (byte) code});
        cmd.setResponse(new byte[]{0x08, (byte) code});
        cmd.setLastResponse(new byte[]{0x08, (byte) code, 0x02});
        cmd.setCmdGroupType(groupType);
        cmd.setCmdType(groupType);
        cmd.setGroupIndex(12);
        List<WristCmd> cmds = new ArrayList<>();
        cmds.add(cmd);
        return cmds;
    }
}
