package com.dravanex.scale.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What a WSP scale is told after connecting: the Wi-Fi and the servers it sends its measurements
 * to, with their key; then the users to delete, and the user to register (regist) or to weigh as
 * a visitor (visitor), with the index, secret and body the scale keeps for them.
 */
public class WSPWiFIInfo {

    public String ssid;
    public String pwd;
    public String dataUrl;
    public String otaUrl;
    public String encryption;
    public boolean regist;
    public boolean visitor;
    public List<Integer> deleteUsers = new ArrayList<>();
    public int userIndex;
    public int secret;
    public int height;
    /** 0 female, 1 male. */
    public int gender;
    public int age;
    public int athleteType;
    public int shape;
    public int goal;
    public double clothesWeight;
}
