/*
 * onReceive ignores every broadcast.
 */
package com.ralvono.android.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the framework's audio receiver: the runtime's audio is not rebuilt.
 */
public class AudioIntentReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
	}
}
