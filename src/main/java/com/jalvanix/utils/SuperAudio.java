/*
 * Asks the Android AudioManager for the output's native sample rate and frames per buffer, falling
 * back to 48000 and 480 when the service or the property is missing, and logs each value.
 */
package com.jalvanix.utils;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

public class SuperAudio {

    static public int getSampleRate() {
        AudioManager am = (AudioManager) Utils.activity.getSystemService(Context.AUDIO_SERVICE);
        String samplerateStr = "48000";
        if (am != null) {
            samplerateStr = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        }
        if (samplerateStr == null) {
            samplerateStr = "48000";
        }
        // The property is a decimal string such as "44100", parsed here to an int.
        int samplerate = Integer.parseInt(samplerateStr);
        Log.d("Yen" ,"samplerate = " + samplerate);
        return samplerate;
    }
    static public int getBufferSize() {
        AudioManager am = (AudioManager) Utils.activity.getSystemService(Context.AUDIO_SERVICE);
        String buffersizeStr = "480";
        if (am != null) {
            buffersizeStr = am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        }
        if (buffersizeStr == null) {
            buffersizeStr = "480";
        }
        // With the defaults, 480 frames at 48000 Hz is 10 ms of audio per buffer.
        int buffersize = Integer.parseInt(buffersizeStr);
        Log.d("Yen" ,"buffersize = " + buffersize);
        return buffersize;
    }
}
