// Stand-in for OkServer's OkDownload: holds the folder downloads go to, and creates it.
package com.lzy.okserver;

import java.io.File;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();

    private String folder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        new File(folder).mkdirs();
        return this;
    }
}
