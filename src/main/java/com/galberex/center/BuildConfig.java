package com.galberex.center;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tianjin.changzheng";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tianjinchangzheng";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.1.0-7p";

  public static final boolean DEVELOPING_ENV = false;

  public static final String WEIXIN_SHARE_ID = "WEIXIN_APP_ID_PLACEHOLDER";

  public static final String H5_PATIENT_CHANNEL = "tianjinchangzheng";

  public static final int APP_ID = 33;
}
