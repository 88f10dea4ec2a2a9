/*
 * Gates saving a signature behind the storage-write permission, using request code 0 on the
 * activity itself. requestStoragePermission saves at once when the permission is held, shows a
 * rationale whose callback can ask again, or asks the system directly. onRequestPermissionsResult
 * then saves on a grant and reports a refusal through onWriteStoragePermissionDenied.
 */
package com.galvino.doctor.ui.register.signature;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SignaturePermissions {

    /**
     * Only one permission is needed here, unlike the camera-related helpers in the document.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private SignaturePermissions()
    {
    }

    static void requestStoragePermission(SignatureActivity activity)
    {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS))
        {
            activity.saveSignature();
        }
        else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS))
        {
            activity.showPermissionRationale(new SignaturePermissionCallback(activity));
        }
        else
        {
            // Code 0 has to match the check in onRequestPermissionsResult and the request in the
            // rationale callback.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);

        }
    }

    /** The storage answer: granted saves the signature, denied says so. */
    static void onRequestPermissionsResult(SignatureActivity activity, int requestCode, int[] grantResults)
    {
        if (requestCode == 0)
        {
            // A refusal is not split into settings and rationale cases; every denial takes the
            // same path.
            if (PermissionUtils.verifyPermissions(grantResults))
            {
                activity.saveSignature();
            }
            else
            {
                activity.onWriteStoragePermissionDenied();
            }
        }
    }

    private static final class SignaturePermissionCallback implements PermissionRequest
    {
        /**
         * Held weakly so a rationale left open does not keep a finished activity alive; proceed
         * and cancel do nothing once it is collected.
         */
        private final WeakReference<SignatureActivity> activityRef;

        private SignaturePermissionCallback(SignatureActivity activity)
        {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed()
        {
            SignatureActivity activity = activityRef.get();
            if (activity == null)
            {
                return;
            }
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
        }

        @Override
        public void cancel()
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
