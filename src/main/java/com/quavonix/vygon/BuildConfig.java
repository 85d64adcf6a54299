package com.quavonix.vygon;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
