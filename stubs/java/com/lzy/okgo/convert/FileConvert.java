// Stand-in for OkGo's FileConvert: only the default download sub-folder that the app names.
package com.lzy.okgo.convert;

import java.io.File;

public class FileConvert {
    public static final String DM_TARGET_FOLDER = File.separator + "download" + File.separator;
}
