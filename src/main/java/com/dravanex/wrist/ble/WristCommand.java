/*
 * Holds one queued command's routing type and bytes, which WristBleManager.sendNext reads back;
 * its setters return this for chaining.
 */
package com.dravanex.wrist.ble;

public class WristCommand {
    private int type;
    private byte[] data;

    public int getType() {
        return type;
    }

    public WristCommand setType(int type) {
        this.type = type;
        return this;
    }


    public WristCommand setData(byte[] data) {
        this.data = data;
        return this;
    }

    public byte[] getData() {
        return data;
    }
}
