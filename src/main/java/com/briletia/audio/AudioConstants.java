/*
 * Holds fixed build settings for the audio package: its package name, build type and debug flag.
 */
package com.briletia.audio;

public final class AudioConstants {
    public static final String PACKAGE_NAME = "com.briletia.audio";
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

}
