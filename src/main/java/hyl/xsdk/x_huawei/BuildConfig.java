package hyl.xsdk.x_huawei;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "hyl.xsdk.x_huawei";
  public static final String BUILD_TYPE = "debug";
}
