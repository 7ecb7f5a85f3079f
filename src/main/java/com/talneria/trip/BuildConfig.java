package com.talneria.trip;

public final class BuildConfig {
  public static final String FLAVOR = "001";
  public static final String APPLICATION_ID = "com.talneria.trip";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1014;
  public static final String VERSION_NAME = "1.9.9";
  public static final String COLD_REVISION = "0";
  public static final boolean IS_DEBUG = true;
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
