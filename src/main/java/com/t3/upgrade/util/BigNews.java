/*
 * Exposes a native pair from the "bigNews" library: diff writes a patch from an old and a new
 * file, and make rebuilds the new file from the old file plus that patch.
 */
package com.t3.upgrade.util;

/**
 * 引入做差分的类
 */
public final class BigNews {

  static {
    // Loading in the static initializer means a missing library makes the first use of the class
    // throw.
    System.loadLibrary("bigNews");
  }

  /**
   * 生成差分包文件
   *
   * @param oldfile  原始文件
   * @param newfile  新文件
   * @param patchfie 生成的patch文件.diff文件
   */
  public static synchronized native boolean diff(String oldfile, String newfile, String patchfie);

  /**
   * 合成新文件
   *
   * @param oldfile  原始文件
   * @param newfile  新文件
   * @param patchfie 差分包文件
   */
  public static synchronized native boolean make(String oldfile, String newfile, String patchfie);

}
