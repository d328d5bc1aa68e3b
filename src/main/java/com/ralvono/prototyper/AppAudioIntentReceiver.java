/*
 * Adds nothing to the inherited audio receiver; the subclass simply gives the app its own receiver
 * class.
 */
package com.ralvono.prototyper;

import com.ralvono.android.audio.AudioIntentReceiver;

public class AppAudioIntentReceiver extends AudioIntentReceiver
{
}
