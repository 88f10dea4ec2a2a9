/*
 * Supplies the image type String for the picker by passing an ImagePickerBottomSheet to
 * ImagePickerModule.provideImageType. get() resolves the fragment each time. The static
 * provideImageType can also be called directly with a fragment already in hand.
 */
package com.galvino.doctor.ui.imagepicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageTypeFactory implements Factory<String> {
  private final Provider<ImagePickerBottomSheet> fragmentProvider;

  public ImageTypeFactory(Provider<ImagePickerBottomSheet> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    // Asks the provider for a fragment on every call and derives a new tag from it.
    return provideImageType(fragmentProvider.get());
  }

  public static ImageTypeFactory create(Provider<ImagePickerBottomSheet> fragmentProvider) {
    return new ImageTypeFactory(fragmentProvider);
  }

  /**
   * If ImagePickerModule returns null, this throws NullPointerException with the message below, so
   * a null type string is never injected.
   */
  public static String provideImageType(ImagePickerBottomSheet fragment) {
    return Preconditions.checkNotNull(ImagePickerModule.provideImageType(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
