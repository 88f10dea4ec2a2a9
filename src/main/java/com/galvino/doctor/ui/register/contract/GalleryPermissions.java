/*
 * Gates PersonalDetailFragment's personal-info dialog behind the storage-write and camera
 * permissions. requestPermissions does one of three things: it opens the dialog at once, shows a
 * rationale whose callback can ask again, or asks the system directly with request code 1.
 * onRequestPermissionsResult then turns the answer for that code into the dialog, a settings hint
 * or a denial message. The rationale callback holds the fragment weakly, so a tap after the
 * fragment is gone does nothing.
 */
package com.galvino.doctor.ui.register.contract;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class GalleryPermissions {

    /**
     * Both permissions are checked and requested as one set, so a single missing grant is enough
     * to skip the dialog branch.
     */
    private static final String[] PERMISSIONS = {

            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            Manifest.permission.CAMERA,
    };

    static void requestPermissions(PersonalDetailFragment fragment)
    {
        if (PermissionUtils.hasSelfPermissions(fragment.requireContext(), PERMISSIONS))
        {
            fragment.showPersonalInfoDialog();
        }
        else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, PERMISSIONS))
        {
            fragment.showPermissionRationale(new GalleryPermissionCallback(fragment));
        }
        else
        {
            fragment.requestPermissions(PERMISSIONS, 1);
        }
    }

    static  void onRequestPermissionsResult(PersonalDetailFragment fragment,int requestCode,int[] grantResults)
    {
        switch (requestCode)
        {
            // Only code 1, which both request paths in this class use, is handled; any other code
            // falls through without effect.
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults))
                {
                    fragment.showPersonalInfoDialog();
                }
                else
                {
                    // After a refusal with no rationale to show, the system will no longer prompt,
                    // so the user is pointed to settings; otherwise a plain denial message is
                    // shown.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, PERMISSIONS))
                    {

                        fragment.showSettingsPermissionMessage();
                    }
                    else
                    {
                        fragment.showPermissionDeniedMessage();
                    }
                }
                break;
        }
    }

    private static final class GalleryPermissionCallback implements PermissionRequest
    {

        /**
         * A weak reference keeps a pending rationale callback from holding a destroyed fragment in
         * memory.
         */
        private final WeakReference<PersonalDetailFragment> activityRef;

        private GalleryPermissionCallback(PersonalDetailFragment fragment)
        {
            activityRef = new WeakReference<>(fragment);
        }

        @Override
        public void proceed()
        {
            PersonalDetailFragment fragment = activityRef.get();
            if (fragment == null)
            {
                return;
            }

            fragment.requestPermissions(PERMISSIONS, 1);
        }

        @Override
        public void cancel()
        {
            PersonalDetailFragment fragment = activityRef.get();
            if (fragment == null)
            {
                return;
            }
            fragment.showPermissionDeniedMessage();
        }
    }

    private GalleryPermissions()
    {
    }
}
