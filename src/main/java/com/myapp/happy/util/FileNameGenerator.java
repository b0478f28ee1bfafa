package com.myapp.happy.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Names each cached video file after the MD5 of its URL, so one URL always maps to one file.
 */
public class FileNameGenerator implements com.danikula.videocache.file.FileNameGenerator {

    @Override
    public String generate(String url) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException("MD5 unavailable", e);
        }
    }
}
