// Stand-in for the audio recorder library's chunk of pulled samples (microphone device; plain local
// stand-in, see README).
package omrecorder;

public interface AudioChunk {

    /** The largest absolute sample value in the chunk. */
    double maxAmplitude();

    /** A chunk of 16-bit samples. */
    class Shorts implements AudioChunk {
        private final short[] samples;

        public Shorts(short[] samples) {
            this.samples = samples;
        }

        @Override
        public double maxAmplitude() {
            int max = 0;
            for (short sample : samples) {
                max = Math.max(max, Math.abs((int) sample));
            }
            return max;
        }
    }
}
