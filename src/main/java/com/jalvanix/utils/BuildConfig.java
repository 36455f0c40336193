package com.jalvanix.utils;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  // Field from default config.
  public static final boolean USE_CONSENT_UMP = true;
}
