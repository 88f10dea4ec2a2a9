/*
 * Makes placing a phone call depend on the CALL_PHONE runtime permission for AskPatientActivity.
 * callPhone either calls at once or stores a pending callback and requests the permission,
 * directly or through the activity's rationale dialog. The activity must route its permission
 * result into onPermissionResult with request code 3, which then runs or drops that callback. The
 * pending callback is a single static slot shared by all activity instances. It holds the activity
 * only weakly, so a destroyed activity is not kept alive.
 */
package com.galvino.doctor.ui.ask_patient;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class CallPhonePermissions {

    private static final String[] PERMISSIONS = {
            Manifest.permission.CALL_PHONE
    };

    // Call waiting for the outcome of the permission request.
    private static GrantableRequest pendingCallback;

    private CallPhonePermissions() {
    }

    static void onPermissionResult(AskPatientActivity activity, int requestCode, int[] grantResults) {
        // Only request code 3 is handled; other codes return early and leave the pending callback
        // in place.
        if (requestCode != 3) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (pendingCallback != null) {
                pendingCallback.grant();
            }
        } else {
            // When the request is denied and no rationale is expected, asking again would not show
            // the system dialog, so the activity is told to offer its settings route.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
                activity.showCallPermissionSettings();
            } else {
                activity.showPermissionDenied();
            }
        }
        // Cleared after every code-3 result, so a stored call is granted at most once.
        pendingCallback = null;
    }

    static void callPhone(AskPatientActivity activity, String phoneNumber) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.callPatient(phoneNumber);
        } else {
            // Replaces any earlier pending callback, so only the most recent number is dialled
            // after a grant.
            pendingCallback = new CallPhonePermissionCallback(activity, phoneNumber);
            // When a rationale is due, the dialog receives the callback and triggers either
            // proceed (request) or cancel (denied message).
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
                activity.showCallPermissionDialog(pendingCallback);
            } else {
                ActivityCompat.requestPermissions(activity, PERMISSIONS, 3);
            }
        }
    }

    private static final class CallPhonePermissionCallback implements GrantableRequest {
        private final WeakReference<AskPatientActivity> activityRef;
        private final String phoneNumber;

        private CallPhonePermissionCallback(AskPatientActivity activity, String phoneNumber) {
            this.activityRef = new WeakReference<>(activity);
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void proceed() {
            AskPatientActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 3);
        }

        @Override
        public void cancel() {
            AskPatientActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.showPermissionDenied();
        }

        @Override
        public void grant() {
            AskPatientActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.callPatient(phoneNumber);
        }
    }
}
