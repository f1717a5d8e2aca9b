package com.garravio.util;

/**
 * Build constants of this library module, as its build would generate them: a release build, like the app's.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
