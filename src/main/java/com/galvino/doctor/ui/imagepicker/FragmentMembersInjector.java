package com.galvino.doctor.ui.imagepicker;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<ImagePickerBottomSheet> {
  /**
   * Fills the presenter, fragment injector and image type of an ImagePickerBottomSheet from the
   * three providers.
   */
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private Provider<ImagePickerContract.PickerPresenter> presenterProvider;

  private Provider<String> tagProvider;

  public FragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<ImagePickerContract.PickerPresenter> presenterProvider,
      Provider<String> tagProvider) {
    this.fragmentInjector = fragmentInjector;
    this.presenterProvider = presenterProvider;
    this.tagProvider = tagProvider;
  }

  public static void setPresenter(
      ImagePickerBottomSheet instance, ImagePickerContract.PickerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setFragmentInjector(
      ImagePickerBottomSheet instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }

  /**
   * The value from the provider named tag goes into the imageType field.
   */
  public static void setTag(ImagePickerBottomSheet instance, String imageType) {
    instance.imageType = imageType;
  }

  @Override
  public void injectMembers(ImagePickerBottomSheet instance) {
    // Each provider's get() is called once per injection, in this order: fragment injector,
    // presenter, tag.
    setFragmentInjector(instance, fragmentInjector.get());
    setPresenter(instance, presenterProvider.get());
    setTag(instance, tagProvider.get());
  }
}
