/* Stand-in for RxImagePicker (see RxImagePicker.java): asks the system for the image, passes the answer on. */
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

public class HiddenActivity extends Activity {
    static final String SOURCE = "source";
    private static final String CAMERA_URI = "camera_uri";
    private static final int REQUEST = 1;

    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(CAMERA_URI);
            return;
        }
        Intent request;
        if (getIntent().getSerializableExtra(SOURCE) == Sources.CAMERA) {
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        } else {
            request = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        startActivityForResult(request, REQUEST);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CAMERA_URI, cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri picked = cameraUri != null ? cameraUri : (data == null ? null : data.getData());
        if (RxImagePicker.result != null) {
            if (resultCode == RESULT_OK && picked != null) {
                RxImagePicker.result.onNext(picked);
            }
            RxImagePicker.result.onComplete();
        }
        finish();
    }
}
