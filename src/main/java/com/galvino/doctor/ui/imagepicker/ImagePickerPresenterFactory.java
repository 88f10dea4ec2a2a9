/*
 * Builds an ImagePickerPresenter for Dagger from three providers. Each get() creates a new
 * presenter with freshly resolved arguments.
 */
package com.galvino.doctor.ui.imagepicker;

import com.galvino.doctor.data.repository.DoctorRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImagePickerPresenterFactory implements Factory<ImagePickerPresenter> {
  private final Provider<DoctorRegistrationRepository> repositoryProvider;

  private final Provider<ImagePickerContract.PickerView> viewProvider;

  /**
   * Supplies the String handed to the presenter as its third constructor argument.
   */
  private final Provider<String> imageTypeProvider;

  public ImagePickerPresenterFactory(Provider<DoctorRegistrationRepository> repositoryProvider,
      Provider<ImagePickerContract.PickerView> viewProvider, Provider<String> imageTypeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewProvider = viewProvider;
    this.imageTypeProvider = imageTypeProvider;
  }

  @Override
  public ImagePickerPresenter get() {
    // Arguments follow the presenter constructor's order: repository, view, then the String.
    return new ImagePickerPresenter(repositoryProvider.get(), viewProvider.get(), imageTypeProvider.get());
  }

  public static ImagePickerPresenterFactory create(Provider<DoctorRegistrationRepository> repositoryProvider,
      Provider<ImagePickerContract.PickerView> viewProvider, Provider<String> imageTypeProvider) {
    return new ImagePickerPresenterFactory(repositoryProvider, viewProvider, imageTypeProvider);
  }
}
