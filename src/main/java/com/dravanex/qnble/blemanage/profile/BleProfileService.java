package com.dravanex.qnble.blemanage.profile;

import android.support.v4.app.JobIntentService;

/**
 * Base of the BLE services: work is queued with enqueueWork and handled one intent at a time in
 * onHandleWork.
 */
public abstract class BleProfileService extends JobIntentService {
}
