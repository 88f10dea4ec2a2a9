package com.galvino.doctor.ui.register.signature;

import android.Manifest;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Asks for storage alone before saving a signature. If the first check passes, saveSignature runs
 * at once.
 */
final class SignaturePermissions {

    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private SignaturePermissions()
    {
    }

    static void requestStoragePermission(SignatureActivity activity)
    {
        if (f.a.c_2.a((Context) activity, PERMISSIONS))
        {
            activity.saveSignature();
        }
        else if (f.a.c_2.a(activity, PERMISSIONS))
        {
            activity.showRationaleDialog(new SignaturePermissionCallback(activity));
        }
        else
        {
            // Request code 0 is used here and in the callback's retry, so any result handling must
            // match 0.
            android.support.v4.app.a_2.a(activity, PERMISSIONS, 0);

        }
    }

    private static final class SignaturePermissionCallback implements f.a.b_2
    {
        /**
         * Held weakly so the rationale dialog does not keep the activity alive. Both actions do
         * nothing once it is gone.
         */
        private final WeakReference<SignatureActivity> activityRef;

        private SignaturePermissionCallback(SignatureActivity activity)
        {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void a()
        {
            SignatureActivity activity = activityRef.get();
            if (activity == null)
            {
                return;
            }
            android.support.v4.app.a_2.a(activity, PERMISSIONS, 0);
        }

        @Override
        public void b()
        {
            SignatureActivity activity = activityRef.get();
            if (activity == null)
            {
                return;
            }
            activity.onWriteStoragePermissionDenied();
        }
    }
}
