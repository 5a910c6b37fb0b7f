package org.hb.petition;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
