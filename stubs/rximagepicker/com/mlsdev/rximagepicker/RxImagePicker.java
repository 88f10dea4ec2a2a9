/*
 * Stand-in for RxImagePicker (not served by any registry), written from the app's calls: it
 * starts the system's camera or gallery through a hidden activity and emits the Uri that comes
 * back (the camera writes into a new MediaStore entry). A cancelled pick completes empty.
 */
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxImagePicker {
    static PublishSubject<Uri> result;

    private final Context context;

    private RxImagePicker(Context context) {
        this.context = context;
    }

    public static RxImagePicker with(Context context) {
        return new RxImagePicker(context);
    }

    public Observable<Uri> requestImage(final Sources source) {
        return Observable.defer(() -> {
            result = PublishSubject.create();
            context.startActivity(new Intent(context, HiddenActivity.class)
                    .putExtra(HiddenActivity.SOURCE, source)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return result.take(1);
        });
    }
}
