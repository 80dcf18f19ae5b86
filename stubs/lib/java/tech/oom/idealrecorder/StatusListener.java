// Stand-in for IdealRecorder's StatusListener (tech.oom.idealrecorder, which no registry serves):
// the callbacks the app implements.
package tech.oom.idealrecorder;

/** What the recorder reports; the stand-in calls each on the main thread. */
public interface StatusListener {
    void onStartRecording();

    void onRecordData(short[] data, int length);

    void onVoiceVolume(int volume);

    void onRecordError(int code, String errorMsg);

    void onStopRecording();

    void onFileSaveFailed(String error);

    void onFileSaveSuccess(String fileUri);
}
