package com.myapp.happy.listener;

import com.myapp.happy.bean.BookMusicBean;
import java.util.List;

/**
 * Result of loading the background music list.
 */
public interface OnBookMusicListener {
    void onSuccess(List<BookMusicBean> datas);
    void onError(int code, String msg);
}
