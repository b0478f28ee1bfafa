// Stand-in for the audio recorder library's microphone source (microphone device; plain local
// stand-in, see README). It opens no microphone; it only carries the settings.
package omrecorder;

public interface PullableSource {

    AudioRecordConfig config();

    class Default implements PullableSource {
        private final AudioRecordConfig config;

        public Default(AudioRecordConfig config) {
            this.config = config;
        }

        @Override
        public AudioRecordConfig config() {
            return config;
        }
    }
}
