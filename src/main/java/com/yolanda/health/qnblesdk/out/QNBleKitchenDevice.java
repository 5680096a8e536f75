package com.yolanda.health.qnblesdk.out;

import com.dravanex.qnble.scanner.ScanResult;

/**
 * A kitchen scale seen by a scan: it is read off its advertisement, not connected.
 */
public class QNBleKitchenDevice {

    private String mac;
    private String name;
    private int rssi;

    public void buildData(ScanResult result) {
        mac = result.getMac();
        name = result.getLocalName();
        rssi = result.getRssi();
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }
}
