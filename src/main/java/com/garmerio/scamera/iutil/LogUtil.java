/*
 * Thin wrapper over android.util.Log at info level; logInfo uses a fixed default tag.
 */
package com.garmerio.scamera.iutil;

import android.util.Log;

public class LogUtil {

    public static void logInfo(String msg) {
        logInfoWithTag("clq", msg);
    }


    public static void logInfoWithTag(String tag, String msg) {
        Log.i(tag, msg);
    }
}
