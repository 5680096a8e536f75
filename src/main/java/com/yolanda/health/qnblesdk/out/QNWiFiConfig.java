/*
 * Holds the SSID and password of the network a WSP scale joins, and parcels them as two strings.
 * QNBleApi.connectWspDevice refuses a config whose SSID is empty.
 */
package com.yolanda.health.qnblesdk.out;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Wi-Fi network a scale joins.
 */
public class QNWiFiConfig implements Parcelable {

    private String ssid;
    private String pwd;

    public QNWiFiConfig() {
    }

    protected QNWiFiConfig(Parcel in) {
        ssid = in.readString();
        pwd = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the parcel constructor: ssid first, then pwd.
        dest.writeString(ssid);
        dest.writeString(pwd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QNWiFiConfig> CREATOR = new Creator<QNWiFiConfig>() {
        @Override
        public QNWiFiConfig createFromParcel(Parcel in) {
            return new QNWiFiConfig(in);
        }

        @Override
        public QNWiFiConfig[] newArray(int size) {
            return new QNWiFiConfig[size];
        }
    };

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
