package com.bellalia.abdelbaset;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
