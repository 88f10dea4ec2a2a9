/*
 * Registers a Dagger subcomponent that injects ImagePickerBottomSheet with the bindings of
 * ImagePickerModule. Its builder goes into the map of injector factories under
 * ImagePickerBottomSheet's class key, so a dispatching injector can build a subcomponent for each
 * bottom sheet instance and inject it.
 */
package com.galvino.doctor.ui.register;

import android.support.v4.app.Fragment;

import com.galvino.doctor.ui.imagepicker.ImagePickerBottomSheet;
import com.galvino.doctor.ui.imagepicker.ImagePickerModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ImagePickerBottomSheetModule.ImagePickerBottomSheetSubcomponent.class)
public abstract class ImagePickerBottomSheetModule {

    /**
     * The private constructor blocks instantiation, because the module has only abstract bindings.
     */
    private ImagePickerBottomSheetModule() {
    }

    @Subcomponent(modules = ImagePickerModule.class)
    public interface ImagePickerBottomSheetSubcomponent extends AndroidInjector<ImagePickerBottomSheet> {

        @Subcomponent.Builder
        abstract class ImagePickerBottomSheetSubcomponentBuilder extends
                AndroidInjector.Builder<ImagePickerBottomSheet> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(ImagePickerBottomSheet.class)
    abstract AndroidInjector.Factory<?>
    bindImagePickerBottomSheet(ImagePickerBottomSheetSubcomponent.ImagePickerBottomSheetSubcomponentBuilder builder);
}
