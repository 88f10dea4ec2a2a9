/* Stand-in for RxImagePicker (see RxImagePicker.java): where the image comes from. */
package com.mlsdev.rximagepicker;

public enum Sources {
    CAMERA, GALLERY
}
