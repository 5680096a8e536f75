package com.dravanex.wrist.model;

/**
 * One band command: its bytes, the characteristic they go to (full lower-case UUID), the
 * reply bytes that finish it (the first reply, or with lastResponse the last one), and the group
 * type and index reported in its action_cmd_state broadcasts.
 */
public class WristCmd {

    private byte[] cmd;
    private String uuid;
    private byte[] response;
    private byte[] lastResponse;
    private boolean noResponse;
    private boolean needClear;
    private int cmdGroupType;
    private int cmdType;
    private int groupIndex;

    public WristCmd() {
    }

    public byte[] getCmd() {
        return cmd;
    }

    public void setCmd(byte[] cmd) {
        this.cmd = cmd;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public byte[] getResponse() {
        return response;
    }

    public void setResponse(byte[] response) {
        this.response = response;
    }

    public byte[] getLastResponse() {
        return lastResponse;
    }

    public void setLastResponse(byte[] lastResponse) {
        this.lastResponse = lastResponse;
    }

    public boolean isNoResponse() {
        return noResponse;
    }

    public void setNoResponse(boolean noResponse) {
        this.noResponse = noResponse;
    }

    public boolean isNeedClear() {
        return needClear;
    }

    public void setNeedClear(boolean needClear) {
        this.needClear = needClear;
    }

    public int getCmdGroupType() {
        return cmdGroupType;
    }

    public void setCmdGroupType(int cmdGroupType) {
        this.cmdGroupType = cmdGroupType;
    }

    public int getCmdType() {
        return cmdType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }
}
