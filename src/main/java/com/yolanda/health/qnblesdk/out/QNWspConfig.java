/*
 * Collects everything connectWspDevice needs for a WSP scale and parcels it. QNBleApi requires a
 * Wi-Fi config with an SSID and, when regist or visitor is set, a current user. It then copies the
 * Wi-Fi, URLs, key, flags, user and delete list into the scale's info. The parcel constructor must
 * read the fields in the order writeToParcel writes them.
 */
package com.yolanda.health.qnblesdk.out;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a WSP scale is told when it connects: visitor, register or change-Wi-Fi mode, the Wi-Fi,
 * its servers and key, the user to register and the user indexes to delete.
 */
public class QNWspConfig implements Parcelable {

    private boolean visitor;
    private boolean regist;
    private boolean change;
    private QNWiFiConfig wifiConfig;
    private String dataUrl;
    private String otaUrl;
    private String encryption;
    private QNUser curUser;
    /**
     * Starts empty, so a config built without setDeleteUsers sends no deletions.
     */
    private List<Integer> deleteUsers = new ArrayList<>();

    public QNWspConfig() {
    }

    protected QNWspConfig(Parcel in) {
        visitor = in.readByte() != 0;
        regist = in.readByte() != 0;
        change = in.readByte() != 0;
        // Nested parcelables need their own class loader; a null that was written comes back as
        // null.
        wifiConfig = in.readParcelable(QNWiFiConfig.class.getClassLoader());
        dataUrl = in.readString();
        otaUrl = in.readString();
        encryption = in.readString();
        // May be null, which QNBleApi allows only when neither regist nor visitor is set.
        curUser = in.readParcelable(QNUser.class.getClassLoader());
        // A fresh list is made before readList, because readList adds to the list it is given.
        deleteUsers = new ArrayList<>();
        in.readList(deleteUsers, Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three flags go first, as single bytes, matching the read order.
        dest.writeByte((byte) (visitor ? 1 : 0));
        dest.writeByte((byte) (regist ? 1 : 0));
        dest.writeByte((byte) (change ? 1 : 0));
        dest.writeParcelable(wifiConfig, flags);
        dest.writeString(dataUrl);
        dest.writeString(otaUrl);
        dest.writeString(encryption);
        dest.writeParcelable(curUser, flags);
        dest.writeList(deleteUsers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QNWspConfig> CREATOR = new Creator<QNWspConfig>() {
        @Override
        public QNWspConfig createFromParcel(Parcel in) {
            return new QNWspConfig(in);
        }

        @Override
        public QNWspConfig[] newArray(int size) {
            return new QNWspConfig[size];
        }
    };

    public boolean isVisitor() {
        return visitor;
    }

    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }

    public boolean isRegist() {
        return regist;
    }

    public void setRegist(boolean regist) {
        this.regist = regist;
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public QNWiFiConfig getWifiConfig() {
        return wifiConfig;
    }

    public void setWifiConfig(QNWiFiConfig wifiConfig) {
        this.wifiConfig = wifiConfig;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public String getOtaUrl() {
        return otaUrl;
    }

    public void setOtaUrl(String otaUrl) {
        this.otaUrl = otaUrl;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public QNUser getCurUser() {
        return curUser;
    }

    public void setCurUser(QNUser curUser) {
        this.curUser = curUser;
    }

    public List<Integer> getDeleteUsers() {
        return deleteUsers;
    }

    public void setDeleteUsers(List<Integer> deleteUsers) {
        // Accepts null; QNBleApi skips a null list when building the scale's info.
        this.deleteUsers = deleteUsers;
    }
}
