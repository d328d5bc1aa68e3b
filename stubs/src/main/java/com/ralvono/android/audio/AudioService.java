/*
 * Binding gives a null IBinder.
 */
package com.ralvono.android.audio;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the framework's audio service: the runtime's audio is not rebuilt.
 */
public class AudioService extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
