package com.seltevio.games.for2048;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.seltevio.games.for2048";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final int VERSION_CODE = 430;
  // Field from default config.
  public static final String VERSION_NAME = "4.3";
}
