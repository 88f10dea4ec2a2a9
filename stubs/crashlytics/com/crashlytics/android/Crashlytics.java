/*
 * Plain stand-in for Crashlytics (not served by any registry): what would be reported goes to
 * the device log under the tag "Crashlytics"; nothing leaves the device.
 */
package com.crashlytics.android;

import android.util.Log;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "user id: " + identifier);
    }

    public static void setUserName(String name) {
        Log.i(TAG, "user name: " + name);
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, TAG, (tag == null ? "" : tag + ": ") + message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }
}
