/*
 * Checks the output sample rate and buffer size that SuperAudio reports. One test has no shadow,
 * so the device reports no values and SuperAudio must fall back to 48000 Hz and 480 frames. The
 * other test installs DeviceOutput and expects its 44100 and 256 to come through unchanged.
 */
package com.jalvanix.utils;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class SuperAudioTest {
    /** A device whose primary output runs at 44100 Hz with 256 frames a buffer. */
    @Implements(className = "android.media.AudioSystem")
    public static class DeviceOutput {
        @Implementation
        protected static int getPrimaryOutputSamplingRate() {
            return 44100;
        }

        @Implementation
        protected static int getPrimaryOutputFrameCount() {
            return 256;
        }
    }

    @Test
    public void fallsBackTo48000And480WhenTheDeviceReportsNone() {
        Robolectric.buildActivity(AppActivity.class).setup();

        // These are the fallback values, not values read from the device.
        assertEquals(48000, SuperAudio.getSampleRate());
        assertEquals(480, SuperAudio.getBufferSize());
    }

    @Test
    @Config(shadows = DeviceOutput.class)
    public void readsTheDeviceOutputValues() {
        // With the shadow in place, the activity's start picks up the shadow's values.
        Robolectric.buildActivity(AppActivity.class).setup();

        assertEquals(44100, SuperAudio.getSampleRate());
        assertEquals(256, SuperAudio.getBufferSize());
    }
}
