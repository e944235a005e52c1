/*
 * Compile-time build settings: debug and logging flags off, release build type, the distribution
 * channel, and the version code and name.
 */
package com.valsatec;

/**
 * 编译配置常量
 */
public final class AppConstants {
    public static final boolean IS_DEBUG = false;
    public static final String APPLICATION_ID = "com.valsatec";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "_360";
    public static final int VERSION_CODE = 17;
    public static final String VERSION_NAME = "1.7.0";
    public static final boolean IS_LOG_ENABLED = false;
}
