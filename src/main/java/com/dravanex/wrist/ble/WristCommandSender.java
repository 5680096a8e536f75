package com.dravanex.wrist.ble;

/**
 * Writes a band frame to the characteristic named by its full lower-case UUID.
 */
public interface WristCommandSender {

    boolean sendCommand(byte[] data, String uuid);
}
