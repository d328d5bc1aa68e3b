/*
 * Holds only abstract getters that the app's subclass must implement.
 */
package com.ralvono.application;

import android.app.Application;

import com.ralvono.android.audio.AudioIntentReceiver;
import com.ralvono.android.audio.AudioService;
import com.ralvono.providers.EntityDataProvider;
import com.ralvono.services.EntityService;

/**
 * Stand-in for the framework's application, which is the maker's and not served: only the members that the app
 * uses. The runtime that the framework's onCreate starts is not rebuilt; Application's onCreate runs in its place.
 */
public abstract class MyApplication extends Application
{
	public abstract Class<? extends EntityService> getEntityServiceClass();

	public abstract Class<? extends AudioService> getAudioServiceClass();

	public abstract Class<? extends AudioIntentReceiver> getAudioIntentReceiverClass();

	public abstract EntityDataProvider getProvider();
}
