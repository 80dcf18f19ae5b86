package com.cb.bakimkit;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The phone's microphone and AMR encoder, as the host gives them: Robolectric's MediaRecorder
 * writes no file, this one writes an AMR-NB file of silence (one 20 ms frame of the 4.75 kbit/s
 * mode per 20 ms recorded) to the output path when the recording stops, as a device does.
 */
@Implements(MediaRecorder.class)
public class RecordingMediaRecorder extends ShadowMediaRecorder {

    private long startedAt;

    @Override
    @Implementation
    protected void start() {
        super.start();
        startedAt = System.currentTimeMillis();
    }

    @Override
    @Implementation
    protected void stop() {
        super.stop();
        long frames = Math.max(1, (System.currentTimeMillis() - startedAt) / 20);
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
            byte[] frame = new byte[13];
            frame[0] = 0x04;
            for (long i = 0; i < frames; i++) {
                out.write(frame);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the recording " + getOutputPath(), e);
        }
    }
}
