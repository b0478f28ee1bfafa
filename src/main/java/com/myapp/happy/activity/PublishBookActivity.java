/*
 * Lets the user write an entry with a title and body over a chosen background image and looping
 * background music, then preview it or post it to the server. initView sets up a MediaPlayer and
 * two horizontal lists, and initData fills those lists from two network requests. Tapping a music
 * item stores its index in musicPosition and plays its path on a loop. onClick routes the back,
 * publish, preview and info taps. Publishing needs a title, body, selected background and chosen
 * track before upPhoto sends the form, while the lifecycle methods pause, restart and release the
 * shared player.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BookBgAdapter;
import com.myapp.happy.adapter.BookMusicAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BookMusicBean;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnBookMusicListener;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.listener.OnConfigListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.UrlRes2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishBookActivity extends BaseActivity {
    EditText etTitle;
    EditText etContent;
    RecyclerView rv;
    /**
     * Background choices filled by the getBookBg callback in initData; preView and checkData scan
     * it for the first item whose isSelected() is true.
     */
    private List<GiftBean> dataBeans;
    private BookBgAdapter bookBgAdapter;

    /**
     * Track choices filled by the getBookMusic callback; musicPosition indexes into this list.
     */
    private List<BookMusicBean> musicBeans;
    private BookMusicAdapter bookMusicAdapter;
    RecyclerView rvMusic;

    ImageView iv;
    private MediaPlayer player;
    /**
     * Index of the chosen track, -1 until the user taps a music item; checkData refuses to publish
     * while it is -1, and playMusic and upPhoto read musicBeans at this index.
     */
    private int musicPosition = -1;
    /**
     * Set only when onPause actually paused a playing track, so onResume restarts sound only in
     * that case and not after playMusic paused it for an empty path.
     */
    private boolean resumeOnReturn;

    @Override
    protected void initView() {
        super.initView();
        // One player is reused for every track through reset() in playMusic and freed in
        // onDestroy.
        player = new MediaPlayer();
        initBg();
        initMusic();
    }

    private void initMusic() {
        LinearLayoutManager manager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        rvMusic.setLayoutManager(manager);
        musicBeans = new ArrayList<>();
        bookMusicAdapter = new BookMusicAdapter(context,musicBeans);
        rvMusic.setAdapter(bookMusicAdapter);
        bookMusicAdapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {
                // Tapping the already selected item skips the adapter update but still calls
                // playMusic, which prepares the same track again and starts it from the beginning.
                if (position != musicPosition){
                    musicPosition = position;
                    bookMusicAdapter.setSelectPosition(musicPosition);
                }
                playMusic();
            }
        });
    }

    private void playMusic() {
        try{
            // An empty path means the item has no audio, so the current track is paused rather
            // than reset and keeps its position.
            String path = musicBeans.get(musicPosition).getPath();
            if (TextUtils.isEmpty(path)){
                player.pause();
                return;
            }
            // reset() returns the player to idle so setDataSource is allowed after an earlier
            // track; playback begins in the prepared listener once prepareAsync finishes.
            player.reset();
            player.setDataSource(path);
            player.prepareAsync();
            player.setLooping(true);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    LogUtils.eTag("Voice异步文件准备完成");
                    //播放开始
                    mediaPlayer.start();
                }
            });
        }catch (Exception e){
            // Errors here are only printed; musicPosition and the selection stay as set and the
            // user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && player.isPlaying()){
            player.pause();
            resumeOnReturn = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null && resumeOnReturn){
            resumeOnReturn = false;
            player.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null){
            // stop() runs only while playing, then release() frees the player, and nulling the
            // field makes the null checks in onPause and onResume skip it.
            if (player.isPlaying()){
                player.stop();
            }
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    private void initBg() {
        LinearLayoutManager manager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        rv.setLayoutManager(manager);
        dataBeans = new ArrayList<>();
        bookBgAdapter = new BookBgAdapter(context,dataBeans);
        rv.setAdapter(bookBgAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // One loading dialog covers both requests, and whichever callback returns first closes it.
        showDialog("加载中。。。");
        CommonNetUtils.getBookBg(context, new OnConfigListener() {
            @Override
            public void onSuccess(List<GiftBean> datas) {
                stopDialog();
                // Results are appended to the list handed to the adapter, then
                // notifyDataSetChanged redraws the row.
                dataBeans.addAll(datas);
                bookBgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                stopDialog();
            }
        });

        CommonNetUtils.getBookMusic(context, new OnBookMusicListener() {
            @Override
            public void onSuccess(List<BookMusicBean> datas) {
                stopDialog();
                musicBeans.addAll(datas);
                bookMusicAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                stopDialog();
            }
        });
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_publish:
                checkData();
                break;
            case R.id.ll_good:
                // The stored author_level chooses which web page opens; any value above zero
                // selects the first page, and zero or below selects the other.
                int authorLevel = SPStaticUtils.getInt("author_level");
                Intent intent1 = new Intent(context,WebViewActivity.class);
                if (authorLevel > 0){
                    intent1.putExtra("url","https://www.app.example/apph5/zuozheshuzhai.html");
                }else {
                    intent1.putExtra("url","https://www.app.example/apph5/fbhc.html");
                }
                intent1.putExtra("title", StringUtils.getString(R.string.good));
                startActivity(intent1);
                break;
            case R.id.tv_show:
                preView();
                break;
        }
    }

    private void preView() {
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)){
            ToastUtils.showShort("请输入标题");
            return;
        }
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            ToastUtils.showShort("请输入内容");
            return;
        }
        // select keeps the first selected index, for example items with selections false, true,
        // true give 1; it stays -1 when the list is null, empty or has nothing selected.
        int select = -1;
        if (dataBeans != null && dataBeans.size() > 0){
            for (int i=0;i<dataBeans.size();i++){
                if (dataBeans.get(i).isSelected()){
                    select = i;
                    break;
                }
            }
        }
        if (select == -1){
            ToastUtils.showShort("请选择背景图片");
            return;
        }
        // Only the image's getDisValue() is passed to the preview, under bgImgKey, with the
        // trimmed title and content; the chosen track is not sent.
        GiftBean giftBean = dataBeans.get(select);
        Intent intent = new Intent(context,PreviewActivity.class);
        intent.putExtra("bgImgKey",giftBean.getDisValue());
        intent.putExtra("title",title);
        intent.putExtra("content",content);
        startActivity(intent);
    }

    private void checkData() {
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)){
            ToastUtils.showShort("请输入标题");
            return;
        }
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            ToastUtils.showShort("请输入内容");
            return;
        }
        int select = -1;
        if (dataBeans != null && dataBeans.size() > 0){
            for (int i=0;i<dataBeans.size();i++){
                if (dataBeans.get(i).isSelected()){
                    select = i;
                    break;
                }
            }
        }
        if (select == -1){
            ToastUtils.showShort("请选择背景图片");
            return;
        }

        // Unlike preView, publishing also needs a track, so musicPosition must have been set by a
        // tap on the music list.
        if (musicPosition == -1){
            ToastUtils.showShort("请选择背景音乐");
            return;
        }

        GiftBean giftBean = dataBeans.get(select);
        upPhoto(giftBean.getDisValue(),title,content);
    }

    /**
     * Builds the request from CommonData's common map plus fixed type fields and one-element
     * arrays holding the image value and track path, then posts it; success closes the screen,
     * failure only dismisses the dialog.
     */
    private void upPhoto(String filePath,String title,String des) {
        showDialog("加载中。。。");
        String[] imgs = new String[1];
        imgs[0] = filePath;
        String[] mp3 = new String[1];
        // Concatenating with "" makes the element a String even if getPath() returns null, in
        // which case it becomes the text null.
        mp3[0] = "" + musicBeans.get(musicPosition).getPath();
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("type", "ReadDataType");
        map.put("typeItemIds", "0");
        map.put("title",title);
        map.put("des",des);
        map.put("imgs",imgs);
        map.put("mp3",mp3);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.UploadDataFromUser,map,new MyNetWorkListener(){

            @Override
            public void onSuccess(int code, String msg) {
                stopDialog();
                ToastUtils.showShort("发布书摘成功");
                Log.e("上传图片",msg);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_publish_book;
    }
}
