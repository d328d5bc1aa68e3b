/*
 * Sets this app's authority string on the shared entity data provider, then builds its URI
 * matcher.
 */
package com.ralvono.prototyper;

import com.ralvono.providers.EntityDataProvider;

public class AppEntityDataProvider extends EntityDataProvider
{
	public AppEntityDataProvider()
	{
		AUTHORITY = "com.ralvono.prototyper.appentityprovider";
		sURIMatcher = buildUriMatcher();
	}

}
