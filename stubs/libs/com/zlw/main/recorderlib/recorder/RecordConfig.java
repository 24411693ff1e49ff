/*
 * Stand-in for the zlw recorder library (com.zlw.main.recorderlib), written for this project from its callers.
 * Only the output format the app picks: RecordManager writes 16 kHz mono 16-bit PCM into a WAV file.
 */
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {

    public enum RecordFormat {
        WAV(".wav");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }
}
