package com.ralvono.prototyper;

public final class BuildConfig
{
	public final static boolean DEBUG = false;
}
