package com.sollevia.app.longdatv;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sollevia.app.longdatv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "longda_test";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean BASETEST = true;
  public static final String BASE_URL = "http://test.api.example/api/";
}
