package com.ralviren.spaceslalom;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
