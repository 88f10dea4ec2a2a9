/*
 * Plain stand-in for Fabric (the Crashlytics SDK is not served by any registry): starting it with
 * its kits does nothing, and nothing is sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
