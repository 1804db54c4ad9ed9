package com.garbera.afanoromo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
