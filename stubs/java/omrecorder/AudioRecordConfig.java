// Stand-in for the audio recorder library's microphone settings (microphone device; plain local
// stand-in, see README). The values are android.media.MediaRecorder.AudioSource and
// android.media.AudioFormat constants and a sample rate in Hz.
package omrecorder;

import android.media.AudioFormat;

public interface AudioRecordConfig {

    int frequency();

    int channelCount();

    int bitsPerSample();

    class Default implements AudioRecordConfig {
        private final int audioSource;
        private final int audioEncoding;
        private final int channelPositionMask;
        private final int frequency;

        public Default(int audioSource, int audioEncoding, int channelPositionMask, int frequency) {
            this.audioSource = audioSource;
            this.audioEncoding = audioEncoding;
            this.channelPositionMask = channelPositionMask;
            this.frequency = frequency;
        }

        @Override
        public int frequency() {
            return frequency;
        }

        @Override
        public int channelCount() {
            // CHANNEL_IN_MONO has one bit set, CHANNEL_IN_STEREO two.
            return Math.max(1, Integer.bitCount(channelPositionMask));
        }

        @Override
        public int bitsPerSample() {
            return audioEncoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        }
    }
}
