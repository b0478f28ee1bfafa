// Stand-in for the audio recorder library's recorder (microphone device; plain local stand-in, see
// README).
package omrecorder;

public interface Recorder {

    /** Starts recording, or goes on after a pause. */
    void resumeRecording();

    void pauseRecording();

    /** Ends the recording and finishes the file. */
    void stopRecording();
}
