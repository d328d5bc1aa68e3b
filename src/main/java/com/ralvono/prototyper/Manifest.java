/*
 * Exposes the app's custom maps-receive permission name as a constant, so code can refer to it
 * without repeating the string.
 */
package com.ralvono.prototyper;

/**
 * Partial Manifest.java class with the permissions that are custom for this app. 
 */
public final class Manifest
{
	public static final class permission {
		public static final String MAPS_RECEIVE = "com.ralvono.prototyper.permission.MAPS_RECEIVE";
	}
	 
}
