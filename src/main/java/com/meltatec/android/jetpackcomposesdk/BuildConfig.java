package com.meltatec.android.jetpackcomposesdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.meltatec.android.jetpackcomposesdk";
  public static final String BUILD_TYPE = "release";
  public static final String COMMON_VERSION_NAME = "3.3";

  public static final String VERSION_NAME = "3.2.0.936";
}
