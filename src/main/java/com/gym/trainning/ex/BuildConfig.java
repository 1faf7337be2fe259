package com.gym.trainning.ex;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
