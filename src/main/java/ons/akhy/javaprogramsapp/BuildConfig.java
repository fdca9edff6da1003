package ons.akhy.javaprogramsapp;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
