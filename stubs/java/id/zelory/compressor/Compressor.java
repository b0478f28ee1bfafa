package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Stand-in for Compressor's 1.x API (getDefault(context).compressToFileAsObservable(file) on
 * RxJava 1), which the served 2.x/3.x builds no longer have. It scales the picture down to fit
 * 612x816 and writes it as a JPEG of quality 80 under the cache folder.
 */
public class Compressor {
    private static final int MAX_WIDTH = 612;
    private static final int MAX_HEIGHT = 816;
    private static final int QUALITY = 80;
    private static volatile Compressor instance;
    private final File destination;

    private Compressor(Context context) {
        destination = new File(context.getCacheDir(), "images");
    }

    public static Compressor getDefault(Context context) {
        if (instance == null) {
            synchronized (Compressor.class) {
                if (instance == null) {
                    instance = new Compressor(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public File compressToFile(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= MAX_WIDTH && options.outHeight / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        // Another picture's compression may make the folder at the same moment.
        if (!destination.mkdirs() && !destination.isDirectory()) {
            throw new IOException("cannot create " + destination);
        }
        // Written aside and renamed when whole, so the file is never seen half-written.
        File part = new File(destination, file.getName() + ".part");
        FileOutputStream stream = new FileOutputStream(part);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        File out = new File(destination, file.getName());
        if (!part.renameTo(out)) {
            throw new IOException("cannot write " + out);
        }
        return out;
    }

    public Observable<File> compressToFileAsObservable(final File file) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compressToFile(file);
            }
        });
    }
}
