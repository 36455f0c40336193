// Stand-in for Google's User Messaging Platform (not served here): debug settings; geography 0 is
// disabled, 1 the EEA, 2 outside it. Every device counts as a test device here.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    final int debugGeography;

    private ConsentDebugSettings(int debugGeography) {
        this.debugGeography = debugGeography;
    }

    public static class Builder {
        private int debugGeography;

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedDeviceId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(debugGeography);
        }
    }
}
