/*
 * Dagger injector that fills the presenter, image type and child-fragment injector fields of an
 * ImagePickerBottomSheet. injectMembers pulls a value from each of its three providers and hands
 * it to the matching static setter, which writes the field directly.
 */
package com.galvino.doctor.ui.imagepicker;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ImagePickerBottomSheetMembersInjector implements MembersInjector<ImagePickerBottomSheet> {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private Provider<ImagePickerContract.PickerPresenter> presenterProvider;

  private Provider<String> imageTypeProvider;

  public ImagePickerBottomSheetMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<ImagePickerContract.PickerPresenter> presenterProvider,
      Provider<String> imageTypeProvider) {
    this.fragmentInjector = fragmentInjector;
    this.presenterProvider = presenterProvider;
    this.imageTypeProvider = imageTypeProvider;
  }

  /**
   * Static, so code that already holds a presenter can set this one field without building the
   * injector; it assigns the field directly, so the field must be visible within this package.
   */
  public static void setPresenter(
      ImagePickerBottomSheet instance, ImagePickerContract.PickerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setFragmentInjector(
      ImagePickerBottomSheet instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }

  public static void setImageType(ImagePickerBottomSheet instance, String imageType) {
    instance.imageType = imageType;
  }

  @Override
  public void injectMembers(ImagePickerBottomSheet instance) {
    // Each get() is called once per injectMembers call, so what the instance receives depends on
    // each provider's scope.
    setFragmentInjector(instance, fragmentInjector.get());
    setPresenter(instance, presenterProvider.get());
    setImageType(instance, imageTypeProvider.get());
  }
}
