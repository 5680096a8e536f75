package com.dravanex.wrist.listener;

/**
 * Progress of a health-data sync; a timeout or a failed write ends the group early.
 */
public interface WristSyncListener {

    void onSyncProgress(int currentNum);

    void onSyncProgress(int currentNum, int sumNum);

    default void onSyncTimeout(int groupType) {
    }

    default void onSendFailed(int groupType, int groupIndex) {
    }
}
