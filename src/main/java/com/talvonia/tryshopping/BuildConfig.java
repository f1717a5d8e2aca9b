package com.talvonia.tryshopping;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talvonia.cloud.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "res_cloud";
  public static final int VERSION_CODE = 2023111310;
  public static final String VERSION_NAME = "2311.13.10";


  public static final String CASHBOX_APIKEY = "YOUR_CASHBOX_APIKEY";
  public static final String CASHBOX_APPCODE = "YOUR_CASHBOX_APPCODE";

}
