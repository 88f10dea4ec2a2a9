/*
 * Plain stand-in for AppUpdater's AppUpdaterUtils (not served by any registry; the real one asks
 * the app store). It reports a newer version only when the system property
 * "appupdater.latestVersion" names one that differs from the installed versionName; the release
 * notes come from "appupdater.releaseNotes". It asks no store and fetches nothing.
 */
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;

public class AppUpdaterUtils {

    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UpdateListener listener;
    private boolean started;

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    public AppUpdaterUtils withListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    /** Answers on the main thread, after the caller's onCreate, as a store reply would. */
    public void start() {
        started = true;
        handler.post(() -> {
            if (!started || listener == null) return;
            String installed;
            try {
                installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                listener.onFailed(AppUpdaterError.UPDATE_VARIES_BY_DEVICE);
                return;
            }
            String latest = System.getProperty("appupdater.latestVersion");
            boolean available = latest != null && !latest.equals(installed);
            listener.onSuccess(new Update(System.getProperty("appupdater.releaseNotes", "")), available);
        });
    }

    public void stop() {
        started = false;
    }
}
