package com.galvino.doctor.ui.imagepicker;

import com.galvino.doctor.data.repository.DoctorRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an ImagePickerPresenter from a repository, a parent picker view and an image tag.
 */
public final class PresenterFactory implements Factory<ImagePickerPresenter> {
  private final Provider<DoctorRegistrationRepository> repositoryProvider;

  private final Provider<ImagePickerContract.PickerView> parentProvider;

  private final Provider<String> tagProvider;

  public PresenterFactory(Provider<DoctorRegistrationRepository> repositoryProvider,
      Provider<ImagePickerContract.PickerView> parentProvider, Provider<String> tagProvider) {
    this.repositoryProvider = repositoryProvider;
    this.parentProvider = parentProvider;
    this.tagProvider = tagProvider;
  }

  @Override
  public ImagePickerPresenter get() {
    // A new presenter is built on every get() call with nothing cached. The argument order must
    // match the ImagePickerPresenter constructor.
    return new ImagePickerPresenter(repositoryProvider.get(), parentProvider.get(), tagProvider.get());
  }

  public static PresenterFactory create(Provider<DoctorRegistrationRepository> repositoryProvider,
      Provider<ImagePickerContract.PickerView> parentProvider, Provider<String> tagProvider) {
    return new PresenterFactory(repositoryProvider, parentProvider, tagProvider);
  }
}
