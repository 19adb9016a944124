package com.pribera.android.alienspresident3.ad;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pribera.android.alienspresident3.ad";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 72;
    public static final String VERSION_NAME = "4.7.01";
}
