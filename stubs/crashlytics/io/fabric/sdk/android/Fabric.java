/*
 * Plain stand-in for Fabric (the Crashlytics SDK is not served by any registry): it keeps the
 * kits it is started with and sends nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;
import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static Fabric instance;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        instance = new Fabric(Arrays.asList(kits));
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }
}
