/*
 * Binding gives a null IBinder.
 */
package com.ralvono.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the framework's entity service: the runtime's sync is not rebuilt.
 */
public class EntityService extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
