/*
 * Adds nothing to the inherited audio service; the subclass simply gives the app its own service
 * class.
 */
package com.ralvono.prototyper;

import com.ralvono.android.audio.AudioService;

public class AppAudioService extends AudioService
{
}
