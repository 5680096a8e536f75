/*
 * Carries a configuration record made of an app id, a server type, timestamps, default model
 * settings and a list of per-model entries. Every field is set and read through plain accessors
 * with no checks, so values stay exactly as the caller gave them, and the list is kept by
 * reference. The nested entry class adds two helpers that read its flag fields as booleans. Both
 * classes build their own text form for logging.
 */
package com.yolanda.health.qnblesdk.bean;

import java.util.List;

public class FileData {
    private String appId;
    private int serverType;
    /**
     * Stored and returned as the same list object, so changes the caller makes to that list later
     * show up here too; it is null until setModels is called.
     */
    private List<ModelsBean> models;
    private long updateTimeStamp;
    private String packageNameArray;
    private int connectOther;
    private String defaultModel;
    private int defaultMethod;
    /**
     * Held as a long like the per-entry bodyIndexFlag, so it has room for up to 64 bit positions.
     */
    private long defaultIndexFlag;
    private int defaultAddedFlag;

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setDefaultIndexFlag(long defaultIndexFlag) {
        this.defaultIndexFlag = defaultIndexFlag;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Stores the reference as given; no copy is made and null is accepted.
     */
    public void setModels(List<ModelsBean> models) {
        this.models = models;
    }

    public int getServerType() {
        return serverType;
    }

    public void setConnectOther(int connectOther) {
        this.connectOther = connectOther;
    }

    public void setUpdateTimeStamp(long updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }

    public void setPackageNameArray(String packageNameArray) {
        this.packageNameArray = packageNameArray;
    }

    public String getPackageNameArray() {
        return packageNameArray;
    }

    public void setDefaultMethod(int defaultMethod) {
        this.defaultMethod = defaultMethod;
    }

    public void setDefaultModel(String defaultModel) {
        this.defaultModel = defaultModel;
    }

    public String getDefaultModel() {
        return defaultModel;
    }

    public int getDefaultMethod() {
        return defaultMethod;
    }

    public long getDefaultIndexFlag() {
        return defaultIndexFlag;
    }

    public long getUpdateTimeStamp() {
        return updateTimeStamp;
    }

    public List<ModelsBean> getModels() {
        return models;
    }

    public int getDefaultAddedFlag() {
        return defaultAddedFlag;
    }

    public void setDefaultAddedFlag(int defaultAddedFlag) {
        this.defaultAddedFlag = defaultAddedFlag;
    }

    public int getConnectOther() {
        return connectOther;
    }

    /**
     * Prints models through the list's own toString, which calls ModelsBean.toString for each
     * entry, so every entry's fields show up inline.
     */
    @Override
    public String toString() {
        return "FileData{" +
                "appId='" + appId + '\'' +
                ", serverType=" + serverType +
                ", packageNameArray='" + packageNameArray + '\'' +
                ", connectOther=" + connectOther +
                ", defaultModel='" + defaultModel + '\'' +
                ", defaultMethod=" + defaultMethod +
                ", defaultIndexFlag=" + defaultIndexFlag +
                ", defaultAddedFlag=" + defaultAddedFlag +
                ", updateTimeStamp=" + updateTimeStamp +
                ", models=" + models +
                '}';
    }

    /**
     * One entry of the models list, holding a model name, a method number, an internal model name
     * and two flag values that hasBodyFlag and isAddedIndex read.
     */
    public static class ModelsBean {
        private String model;
        private int method;
        private String internalModel;
        /**
         * Bit set read by hasBodyFlag, one bit per index position.
         */
        private long bodyIndexFlag;
        private int addedIndexFlag;

        public String getModel() {
            return model;
        }

        public void setMethod(int method) {
            this.method = method;
        }

        public void setBodyIndexFlag(long bodyIndexFlag) {
            this.bodyIndexFlag = bodyIndexFlag;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public int getMethod() {
            return method;
        }

        public void setInternalModel(String internalModel) {
            this.internalModel = internalModel;
        }

        /**
         * Shifts the flags right by index and keeps the lowest bit, so bodyIndexFlag 5 (binary
         * 101) gives true for index 0, false for 1 and true for 2. Java masks a long shift count
         * to its low six bits, so index 64 acts like 0 and index -1 acts like 63.
         */
        public boolean hasBodyFlag(int index) {
            return 1 == ((bodyIndexFlag >> index) & 0x01);
        }

        public String getInternalModel() {
            return internalModel;
        }

        public void setAddedIndexFlag(int addedIndexFlag) {
            this.addedIndexFlag = addedIndexFlag;
        }

        public long getBodyIndexFlag() {
            return bodyIndexFlag;
        }

        /**
         * True only for the exact value 1; 0, 2 or any other value all give false.
         */
        public boolean isAddedIndex() {
            return 1 == addedIndexFlag;
        }

        @Override
        public String toString() {
            return "ModelsBean{" +
                    "model='" + model + '\'' +
                    ", method=" + method +
                    ", internalModel='" + internalModel + '\'' +
                    ", bodyIndexFlag=" + bodyIndexFlag +
                    ", addedIndexFlag=" + addedIndexFlag +
                    '}';
        }
    }
}
