package com.rm.vcj;

/**
 * 自動生成類 請勿修改
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.vex.vexcode.blocks.vex123";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "vex123";
    public static final int VERSION_CODE = 234304844;
    public static final String VERSION_NAME = "4.67.0.6-f494373734";
}
