package com.obvero.rpm;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.obvero.cyberhealth.android";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "cyberHealthStore";

  public static final int VERSION_CODE = 686;

  public static final String VERSION_NAME = "3.86.0.686";

  public static final String ENVIRONMENT = "va";

  public static final String MY_HEALTH_URL = "https://myhealth.example";

  public static final String RPM_URL = "https://rpm.example";

  public static final String TUTORIAL_BASE_URL = "https://tutorial.example/entry-tutorial";
}
