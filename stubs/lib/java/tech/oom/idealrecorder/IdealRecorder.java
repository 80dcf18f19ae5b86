// Stand-in for IdealRecorder (tech.oom.idealrecorder, which no registry serves): records no sound.
// While started it hands silent PCM frames and volume 0 to the listener every volume interval; on
// stop (or when the maximum time is reached) it writes a valid WAV file of silence as long as the
// recording lasted to the record file path and reports the stop and the saved file.
package tech.oom.idealrecorder;

import android.media.AudioFormat;
import android.os.Handler;
import android.os.Looper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IdealRecorder {

    private static IdealRecorder instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String filePath;
    private RecordConfig config = new RecordConfig(0, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private long maxRecordTime = 6000;
    private long volumeInterval = 200;
    private StatusListener listener;
    private Thread worker;
    private long startedAt;
    private volatile boolean recording;

    public static synchronized IdealRecorder getInstance() {
        if (instance == null) {
            instance = new IdealRecorder();
        }
        return instance;
    }

    public IdealRecorder setRecordFilePath(String path) {
        this.filePath = path;
        return this;
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        this.config = config;
        return this;
    }

    public IdealRecorder setMaxRecordTime(long millis) {
        this.maxRecordTime = millis;
        return this;
    }

    public IdealRecorder setVolumeInterval(long millis) {
        this.volumeInterval = Math.max(20, millis);
        return this;
    }

    public IdealRecorder setStatusListener(StatusListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts a recording; false when one is already running. */
    public synchronized boolean start() {
        if (recording) {
            return false;
        }
        recording = true;
        startedAt = System.currentTimeMillis();
        post(l -> l.onStartRecording());
        worker = new Thread(this::frames, "IdealRecorder stand-in");
        worker.setDaemon(true);
        worker.start();
        return true;
    }

    /** Ends the recording and writes its file before returning. */
    public void stop() {
        long duration;
        synchronized (this) {
            if (!recording) {
                return;
            }
            recording = false;
            duration = Math.min(System.currentTimeMillis() - startedAt, maxRecordTime);
            if (worker != null && worker != Thread.currentThread()) {
                worker.interrupt();
            }
            worker = null;
        }
        post(l -> l.onStopRecording());
        try {
            writeWav(duration);
            String path = filePath;
            post(l -> l.onFileSaveSuccess(path));
        } catch (IOException | RuntimeException e) {
            String error = String.valueOf(e.getMessage());
            post(l -> l.onFileSaveFailed(error));
        }
    }

    private void frames() {
        int samples = (int) (config.sampleRate * channels() * volumeInterval / 1000);
        while (recording) {
            try {
                Thread.sleep(volumeInterval);
            } catch (InterruptedException e) {
                return;
            }
            if (!recording) {
                return;
            }
            short[] frame = new short[samples];
            post(l -> l.onRecordData(frame, frame.length));
            post(l -> l.onVoiceVolume(0));
            if (System.currentTimeMillis() - startedAt >= maxRecordTime) {
                stop();
            }
        }
    }

    private int channels() {
        return config.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
    }

    private void writeWav(long durationMillis) throws IOException {
        if (filePath == null) {
            throw new IOException("no record file path");
        }
        int bits = config.audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        int channels = channels();
        int byteRate = config.sampleRate * channels * bits / 8;
        int dataLength = (int) (byteRate * durationMillis / 1000);
        dataLength -= dataLength % (channels * bits / 8);
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + dataLength));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) channels));
            out.writeInt(Integer.reverseBytes(config.sampleRate));
            out.writeInt(Integer.reverseBytes(byteRate));
            out.writeShort(Short.reverseBytes((short) (channels * bits / 8)));
            out.writeShort(Short.reverseBytes((short) bits));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(dataLength));
            // silence: 0 for 16-bit samples, 128 for 8-bit ones
            byte silence = (byte) (bits == 8 ? 128 : 0);
            byte[] chunk = new byte[4096];
            java.util.Arrays.fill(chunk, silence);
            for (int left = dataLength; left > 0; left -= chunk.length) {
                out.write(chunk, 0, Math.min(left, chunk.length));
            }
        }
    }

    private interface Call {
        void on(StatusListener listener);
    }

    private void post(Call call) {
        StatusListener l = listener;
        if (l != null) {
            main.post(() -> call.on(l));
        }
    }

    /** The audio source, sample rate, channel mask and sample encoding of a recording. */
    public static class RecordConfig {
        final int audioSource;
        final int sampleRate;
        final int channelConfig;
        final int audioFormat;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }
    }
}
