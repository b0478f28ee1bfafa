// Stand-in for the channel-package reader library (local stand-in, see README). It opens the app's
// package file (ApplicationInfo.sourceDir) as a zip and returns the text of its "META-INF/channel"
// entry, trimmed; with no such entry, no readable package file or an empty text it returns null.
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReaderUtil {

    private static final String CHANNEL_ENTRY = "META-INF/channel";

    public static String getChannel(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        if (sourceDir == null || !new File(sourceDir).isFile()) {
            return null;
        }
        try {
            ZipFile zip = new ZipFile(sourceDir);
            try {
                ZipEntry entry = zip.getEntry(CHANNEL_ENTRY);
                if (entry == null) {
                    return null;
                }
                InputStream in = zip.getInputStream(entry);
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                    String channel = new String(out.toByteArray(), "UTF-8").trim();
                    return channel.isEmpty() ? null : channel;
                } finally {
                    in.close();
                }
            } finally {
                zip.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
