/*
 * Build metadata held as public static final compile-time constants, which Java inlines into each
 * class that reads them.
 */
package com.tencent.gaya.foundation.internal;

/**
 * Build information constants.
 */
public final class InfoBuildInfo {

	public static final String INFO_PACKAGE = "com.tencent.gaya.foundation.info";

	public static final String COMMIT_HASH = "85dd71e";

	public static final String BUILD_TYPE = "release";

	public static final String VERSION_NAME = "0.5.2";

	/**
	 * Being a constant false, any branch guarded by this flag can be dropped at compile time.
	 */
	public static final boolean DEBUG = false;

}
