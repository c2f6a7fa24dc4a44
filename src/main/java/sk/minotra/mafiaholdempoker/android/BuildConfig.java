package sk.minotra.mafiaholdempoker.android;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
