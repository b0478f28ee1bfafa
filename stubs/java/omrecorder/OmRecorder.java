// Stand-in for the audio recorder library's entry point (microphone device; plain local stand-in,
// see README). wav() gives a recorder that hears silence: while it runs, the transport's listener
// gets a silent chunk every 100 ms (on a timer thread), and stopRecording writes the file as a valid
// WAV (RIFF header, PCM silence at the source's sample rate, channels and sample size) as long as
// the time it ran.
package omrecorder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public final class OmRecorder {

    private OmRecorder() {
    }

    public static Recorder wav(PullTransport transport, File file) {
        return new Wav(transport, file);
    }

    private static final class Wav implements Recorder {
        private static final long CHUNK_MS = 100;

        private final PullTransport transport;
        private final File file;
        private long recordedNanos;
        private long resumedAt = -1;
        private Timer timer;

        Wav(PullTransport transport, File file) {
            this.transport = transport;
            this.file = file;
        }

        @Override
        public synchronized void resumeRecording() {
            if (resumedAt >= 0) {
                return;
            }
            resumedAt = System.nanoTime();
            AudioRecordConfig config = transport.pullableSource().config();
            // The library's chunks carry what the microphone read; here each is a fixed 100 ms of
            // zeros, e.g. 44100 Hz stereo gives 4410 times 2, 8820 samples.
            final short[] silence = new short[(int) (config.frequency() * CHUNK_MS / 1000) * config.channelCount()];
            timer = new Timer("omrecorder", true);
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    transport.chunkPulled(new AudioChunk.Shorts(silence));
                }
            }, CHUNK_MS, CHUNK_MS);
        }

        @Override
        public synchronized void pauseRecording() {
            if (resumedAt < 0) {
                return;
            }
            recordedNanos += System.nanoTime() - resumedAt;
            resumedAt = -1;
            timer.cancel();
            timer = null;
        }

        @Override
        public synchronized void stopRecording() {
            pauseRecording();
            try {
                writeSilentWav();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private void writeSilentWav() throws IOException {
            AudioRecordConfig config = transport.pullableSource().config();
            int sampleRate = config.frequency();
            int channels = config.channelCount();
            int bytesPerSample = config.bitsPerSample() / 8;
            int blockAlign = channels * bytesPerSample;
            // The library sizes the data by samples actually read; here by running time, e.g. 2.5
            // s at 16000 Hz gives 40000 frames, 80000 bytes in 16-bit mono.
            long frames = recordedNanos * sampleRate / 1000000000L;
            long dataLength = frames * blockAlign;
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            try {
                out.write(new byte[]{'R', 'I', 'F', 'F'});
                writeInt(out, (int) (36 + dataLength));
                out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
                writeInt(out, 16);
                writeShort(out, 1);
                writeShort(out, channels);
                writeInt(out, sampleRate);
                writeInt(out, sampleRate * blockAlign);
                writeShort(out, blockAlign);
                writeShort(out, bytesPerSample * 8);
                out.write(new byte[]{'d', 'a', 't', 'a'});
                writeInt(out, (int) dataLength);
                // Silence is 0 for signed 16-bit samples and 128 for unsigned 8-bit ones.
                byte[] block = new byte[8192];
                if (bytesPerSample == 1) {
                    Arrays.fill(block, (byte) 0x80);
                }
                long left = dataLength;
                while (left > 0) {
                    int n = (int) Math.min(block.length, left);
                    out.write(block, 0, n);
                    left -= n;
                }
            } finally {
                out.close();
            }
        }

        private static void writeInt(OutputStream out, int value) throws IOException {
            out.write(value);
            out.write(value >> 8);
            out.write(value >> 16);
            out.write(value >> 24);
        }

        private static void writeShort(OutputStream out, int value) throws IOException {
            out.write(value);
            out.write(value >> 8);
        }
    }
}
