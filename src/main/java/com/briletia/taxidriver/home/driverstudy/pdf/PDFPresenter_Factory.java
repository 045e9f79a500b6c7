/*
 * Builds PDFPresenter instances for dependency injection. Each get() pulls an activity, a user
 * repository and a file repository from the three providers and passes them to the presenter's
 * constructor. create wraps the providers in a factory, and newInstance builds a presenter
 * directly from ready objects.
 */
package com.briletia.taxidriver.home.driverstudy.pdf;

import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PDFPresenter_Factory implements Factory<PDFPresenter> {
  private final Provider<PDFActivity> pdfActivityProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public PDFPresenter_Factory(Provider<PDFActivity> pdfActivityProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.pdfActivityProvider = pdfActivityProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public PDFPresenter get() {
    // Providers are resolved on every call, so each get() makes a new presenter. Whether the
    // activity and repositories are shared between presenters depends on how the providers are
    // scoped.
    return newInstance(pdfActivityProvider.get(), userRepositoryProvider.get(), fileRepositoryProvider.get());
  }

  public static PDFPresenter_Factory create(Provider<PDFActivity> pdfActivityProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new PDFPresenter_Factory(pdfActivityProvider, userRepositoryProvider, fileRepositoryProvider);
  }

  public static PDFPresenter newInstance(PDFActivity pdfActivity, UserRepository userRepository,
      FileRepository fileRepository) {
    return new PDFPresenter(pdfActivity, userRepository, fileRepository);
  }
}
