package com.dalrerio.eaglelauncher;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
