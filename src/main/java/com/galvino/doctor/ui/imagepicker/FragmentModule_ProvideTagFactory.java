package com.galvino.doctor.ui.imagepicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideTagFactory implements Factory<String> {
  private final Provider<ImagePickerBottomSheet> fragmentProvider;

  public FragmentModule_ProvideTagFactory(Provider<ImagePickerBottomSheet> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    // Asks the provider for a fragment on every call and derives a new tag from it.
    return provideTag(fragmentProvider.get());
  }

  public static FragmentModule_ProvideTagFactory create(Provider<ImagePickerBottomSheet> fragmentProvider) {
    return new FragmentModule_ProvideTagFactory(fragmentProvider);
  }

  public static String provideTag(ImagePickerBottomSheet fragment) {
    return Preconditions.checkNotNull(ImagePickerModule.provideImageType(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
