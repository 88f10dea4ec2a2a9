package com.galvino.doctor.ui.register.extradetail;

import android.Manifest;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Runs the storage-and-camera request for ExtraDetailFragment. requestPermissions starts it and
 * onRequestPermissionsResult handles the answer.
 */
final class CameraPermissions {

    private static final String[] PERMISSIONS = {

            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            Manifest.permission.CAMERA,
    };

    static void requestPermissions(ExtraDetailFragment fragment)
    {
        if (f.a.c_2.a((Context) fragment.q(), PERMISSIONS))
        {

            fragment.showBottomDialog();
        }
        else if (f.a.c_2.a(fragment, PERMISSIONS))
        {
            fragment.showRationaleDialog(new CameraPermissionCallback(fragment));
        }
        else
        {
            // Code 2 must match case 2 below and the retry in the callback, or the answer is
            // dropped.
            fragment.a(PERMISSIONS, 2);
        }
    }

    static  void onRequestPermissionsResult(ExtraDetailFragment fragment,int requestCode,int[] grantResults)
    {
        switch (requestCode)
        {
            // Any other request code falls through untouched.
            case 2:
                if (f.a.c_2.a(grantResults))
                {
                    fragment.showBottomDialog();
                }
                else
                {
                    // After a denial, this second check decides between the settings message and
                    // the plain denied path.
                    if (!f.a.c_2.a(fragment, PERMISSIONS))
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

    private static final class CameraPermissionCallback implements f.a.b_2
    {

        /**
         * Held weakly so a pending dialog does not keep the fragment alive. Both actions do
         * nothing once it is gone.
         */
        private final WeakReference<ExtraDetailFragment> activityRef;

        private CameraPermissionCallback(ExtraDetailFragment fragment)
        {
            activityRef = new WeakReference<>(fragment);
        }

        @Override
        public void a()
        {
            ExtraDetailFragment fragment = activityRef.get();
            if (fragment == null)
            {
                return;
            }

            fragment.a(PERMISSIONS, 2);
        }

        @Override
        public void b()
        {
            ExtraDetailFragment fragment = activityRef.get();
            if (fragment == null)
            {
                return;
            }
            fragment.onCameraPermissionDenied();
        }
    }

    private CameraPermissions()
    {
    }
}
