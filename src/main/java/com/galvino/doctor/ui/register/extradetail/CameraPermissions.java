/*
 * Gates ExtraDetailFragment's bottom dialog behind the storage-write and camera permissions, using
 * request code 2. requestPermissions opens the dialog if both are held, or shows a rationale whose
 * callback can re-issue the request, or asks the system outright. onRequestPermissionsResult maps
 * the system's answer for code 2 to the dialog, a settings message or onCameraPermissionDenied.
 */
package com.galvino.doctor.ui.register.extradetail;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CameraPermissions {

    /**
     * The two permissions travel together; hasSelfPermissions needs every one granted for the
     * direct path.
     */
    private static final String[] PERMISSIONS = {

            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            Manifest.permission.CAMERA,
    };

    static void requestPermissions(ExtraDetailFragment fragment)
    {
        if (PermissionUtils.hasSelfPermissions(fragment.requireContext(), PERMISSIONS))
        {

            fragment.showBottomDialog();
        }
        else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, PERMISSIONS))
        {
            fragment.showPermissionRationale(new CameraPermissionCallback(fragment));
        }
        else
        {
            fragment.requestPermissions(PERMISSIONS, 2);
        }
    }

    static  void onRequestPermissionsResult(ExtraDetailFragment fragment,int requestCode,int[] grantResults)
    {
        switch (requestCode)
        {
            // Code 2 must match the code passed in both request calls here, or results are
            // silently ignored.
            case 2:
                if (PermissionUtils.verifyPermissions(grantResults))
                {
                    fragment.showBottomDialog();
                }
                else
                {
                    // When no rationale can be shown after a refusal, further prompts will not
                    // appear, so only the settings screen can grant the permissions.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, PERMISSIONS))
                    {

                        fragment.showPermissionSettingsMessage();
                    }
                    else
                    {
                        fragment.onCameraPermissionDenied();
                    }
                }
                break;
        }
    }

    private static final class CameraPermissionCallback implements PermissionRequest
    {

        private final WeakReference<ExtraDetailFragment> activityRef;

        private CameraPermissionCallback(ExtraDetailFragment fragment)
        {
            activityRef = new WeakReference<>(fragment);
        }

        @Override
        public void proceed()
        {
            ExtraDetailFragment fragment = activityRef.get();
            if (fragment == null)
            {
                return;
            }

            // Same request code as the direct path, so the result reaches the same case in
            // onRequestPermissionsResult.
            fragment.requestPermissions(PERMISSIONS, 2);
        }

        @Override
        public void cancel()
        {
            ExtraDetailFragment fragment = activityRef.get();
            if (fragment == null)
            {
                return;
            }
            // Declining the rationale is treated the same as a denial with rationale still
            // allowed.
            fragment.onCameraPermissionDenied();
        }
    }

    private CameraPermissions()
    {
    }
}
