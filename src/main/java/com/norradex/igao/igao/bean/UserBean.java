/*
 * A serializable record of the logged-in account. Every value but sex is kept as a string,
 * including numbers such as age, weight and height, so callers must parse them.
 */
package com.norradex.igao.igao.bean;

import java.io.Serializable;

/**
 * The logged-in account, saved Base64-serialized under "user".
 */
public class UserBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps copies saved earlier readable after compatible changes to the
     * class; changing it makes those copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String accessToken;
    private String telNumber;
    private String passWord;
    private String id;
    private String headPortrait;
    private String nickName;
    private String gender;
    /**
     * sex is an int kept beside the string gender; nothing here keeps the two in step.
     */
    private int sex;
    /** yyyyMMdd */
    private String birthday;
    /**
     * age is set on its own and is not derived from birthday here.
     */
    private String age;
    private String nowWeight;
    private String nowHeight;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getNowWeight() {
        return nowWeight;
    }

    public void setNowWeight(String nowWeight) {
        this.nowWeight = nowWeight;
    }

    public String getNowHeight() {
        return nowHeight;
    }

    public void setNowHeight(String nowHeight) {
        this.nowHeight = nowHeight;
    }
}
