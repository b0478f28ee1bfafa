package com.myapp.happy.util;

import com.myapp.happy.activity.NewLoginActivity;

/**
 * Names each cached video file after the MD5 of its URL, so one URL always maps to one file.
 */
public class FileNameGenerator implements com.danikula.videocache.file.FileNameGenerator {

    @Override
    public String generate(String url) {
        return NewLoginActivity.md5(url);
    }
}
