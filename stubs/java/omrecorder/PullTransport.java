// Stand-in for the audio recorder library's pull transport (microphone device; plain local
// stand-in, see README): joins a source to the listener that gets each pulled chunk.
package omrecorder;

public interface PullTransport {

    interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk audioChunk);
    }

    PullableSource pullableSource();

    /** Hands a pulled chunk on to the listener, if there is one. */
    void chunkPulled(AudioChunk audioChunk);

    class Default implements PullTransport {
        private final PullableSource source;
        private final OnAudioChunkPulledListener listener;

        public Default(PullableSource source, OnAudioChunkPulledListener listener) {
            this.source = source;
            this.listener = listener;
        }

        @Override
        public PullableSource pullableSource() {
            return source;
        }

        @Override
        public void chunkPulled(AudioChunk audioChunk) {
            if (listener != null) {
                listener.onAudioChunkPulled(audioChunk);
            }
        }
    }
}
