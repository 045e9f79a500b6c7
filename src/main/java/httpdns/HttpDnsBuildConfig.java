package httpdns;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class HttpDnsBuildConfig {
  /**
   * Compile-time constants: code that reads them inlines the value, so changing one needs its
   * callers rebuilt.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.t3.httpdns";
  public static final String BUILD_TYPE = "release";
}
