package com.norradex.igao.igao.util;

import android.app.Dialog;

/**
 * The progress dialog shown while a request runs; hideProgress does nothing when none is open.
 */
public class DialogUtil {

    private static Dialog sProgress;

    public static void hideProgress() {
        if (sProgress != null && sProgress.isShowing()) {
            sProgress.dismiss();
        }
        sProgress = null;
    }
}
