/*
 * Dagger factory for FileRepository: create always returns one shared factory instance, while each
 * get call builds a new FileRepository, so nothing is cached.
 */
package com.briletia.lib.data.file;

import dagger.internal.Factory;

public final class FileRepository_Factory implements Factory<FileRepository> {
  private static final FileRepository_Factory INSTANCE = new FileRepository_Factory();

  public static FileRepository_Factory create() {
    return INSTANCE;
  }

  public static FileRepository newInstance() {
    return new FileRepository();
  }

  @Override
  public FileRepository get() {
    return newInstance();
  }
}
