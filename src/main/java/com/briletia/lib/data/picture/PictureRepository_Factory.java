/*
 * Supplies PictureRepository instances to Dagger: create returns one shared factory, and get
 * builds a new repository on every call through the no-argument constructor.
 */
package com.briletia.lib.data.picture;

import dagger.internal.Factory;

public final class PictureRepository_Factory implements Factory<PictureRepository> {
  private static final PictureRepository_Factory INSTANCE = new PictureRepository_Factory();

  public static PictureRepository_Factory create() {
    return INSTANCE;
  }

  public static PictureRepository newInstance() {
    return new PictureRepository();
  }

  @Override
  public PictureRepository get() {
    return newInstance();
  }
}
