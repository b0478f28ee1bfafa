/*
 * Copies the first audio track of a media file into a new MP4 at a fixed path under the app's
 * external data directory, then reports the result to a MuxListener. The output directory is
 * created if missing, and any older output is deleted first. The spacing between samples is
 * measured from the track's first two timestamps. Every sample is then written with evenly spaced
 * timestamps. The static extractor is created and released within each call.
 */
package com.myapp.happy.util;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.text.TextUtils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class MuxUtils {
    /**
     * Static, so it is shared by all calls; muxerdata sets it back to null when it finishes.
     */
    public static MediaExtractor mediaExtractor;

    public static void muxerdata(String path, MuxListener muxListener) {
        String errorMsg = "";
        File file2 = new File(PathUtils.getExternalAppDataPath() + "/demo2");
        String videoPath = PathUtils.getExternalAppDataPath() + "/demo2/demo2.mp4";
        if (!file2.exists()) {
            // Only the last directory level, demo2, is created here.
            file2.mkdir();
        }
        File fileoutput = new File(videoPath);
        try {
            if (fileoutput.exists()) {
                fileoutput.delete();
            }
            // A failure here is only printed; the method goes on, and later steps decide the
            // result.
            fileoutput.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            int i = 0;
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(path);
            System.out.println("==========getTrackCount()===================" + mediaExtractor.getTrackCount());
            for (i = 0; i < mediaExtractor.getTrackCount(); i++) {
                MediaFormat outformat = mediaExtractor.getTrackFormat(i);
                // 只导出音频轨道
                if (outformat.getString(MediaFormat.KEY_MIME).startsWith("audio")) {
                    ByteBuffer buffer6 = ByteBuffer.allocate(100 * 1024);
                    mediaExtractor.selectTrack(i);
                    mediaExtractor.readSampleData(buffer6, 0);
                    // The gap between the first two sample times gives the step used for every
                    // written sample. For example, times of 0 and 23220 µs give frameRate = 23220.
                    // Math.abs keeps the step positive if the second time is the smaller one.
                    long first_sampletime = mediaExtractor.getSampleTime();
                    mediaExtractor.advance();
                    long second_sampletime = mediaExtractor.getSampleTime();
                    long frameRate = Math.abs(second_sampletime - first_sampletime);

                    mediaExtractor.unselectTrack(i);
                    System.out.println("==============first_sampletime==============" + first_sampletime);
                    System.out.println("==============second_sampletime==============" + second_sampletime);

                    mediaExtractor.selectTrack(i);
                    System.out.println("==============frameRate111==============" + frameRate);
                    // Only the first audio track is written; the loop ends after it.
                    MediaMuxer mediaMuxer = new MediaMuxer(videoPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    try {
                    // The muxer track reuses the extractor's format unchanged, so samples are
                    // copied without re-encoding.
                    int track2 = mediaMuxer.addTrack(outformat);
                    mediaMuxer.start();

                    long stampTime2 = 0;
                    MediaCodec.BufferInfo bufferInfo2 = new MediaCodec.BufferInfo();
                    bufferInfo2.presentationTimeUs = 0;
                    while (true) {
                        // readSampleData returns a negative value at end of stream, which ends the
                        // loop; a zero-length read also ends it.
                        int ret = mediaExtractor.readSampleData(buffer6, 0);
                        if (ret <= 0) {
                            break;
                        }
                        bufferInfo2.offset = 0;
                        bufferInfo2.size = ret;
                        // Each sample keeps its own flags from the extractor, such as the
                        // sync-frame flag.
                        bufferInfo2.flags = mediaExtractor.getSampleFlags();
                        // The step is added before it is assigned, so written timestamps run step,
                        // 2*step, 3*step, and so on, for example 23220, 46440 and 69660 µs,
                        // starting one step after zero.
                        stampTime2 += frameRate;
                        bufferInfo2.presentationTimeUs = stampTime2;
                        mediaMuxer.writeSampleData(track2, buffer6, bufferInfo2);
                        mediaExtractor.advance();
                    }
                    mediaMuxer.stop();
                    } finally {
                    // Released in finally so the muxer is freed even when writing throws; the
                    // exception then reaches the outer catch and becomes errorMsg.
                    mediaMuxer.release();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg = TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage();
        } finally {
            // Runs on success and failure alike; clearing the static field leaves no released
            // extractor behind for the next call.
            mediaExtractor.release();
            mediaExtractor = null;
        }
        if (muxListener != null) {
            // An exception with a null message is reported through its description. A source with
            // no audio track gives onSuccess with the empty output file.
            if (TextUtils.isEmpty(errorMsg)) {
                muxListener.onSuccess(videoPath);
            } else {
                muxListener.onFailed(errorMsg);
            }
        }

    }

    public static interface MuxListener {
        void onSuccess(String muxPath);

        void onFailed(String errorMsg);
    }
}
