/*
 * Robolectric tests drive the app's publish screens against a backend server that the harness
 * starts in the same process, and then check what that server stored. Each test logs in first
 * through PublishJobs.login, which sets the user id and the starting activity that later steps
 * read. The test then builds one publish screen, fills its fields and taps publish. Finally it
 * polls the server's shared State through published or newest, always under that state's lock.
 * Picture and video helpers write files to the app's external DCIM folder and hand them straight
 * to the album picker's result callback. The pick helper then waits until the screen's background
 * compression has produced a copy of each picked picture.
 */
package com.myapp.happy.jobs;

import static com.myapp.happy.AppHarness.finishing;
import static com.myapp.happy.AppHarness.idleUntil;
import static com.myapp.happy.AppHarness.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.myapp.happy.AppHarness;
import com.myapp.happy.Main3Activity;
import com.myapp.happy.R;
import com.myapp.happy.activity.PreviewActivity;
import com.myapp.happy.activity.PublishBeiJingTuActivity;
import com.myapp.happy.activity.PublishBookActivity;
import com.myapp.happy.activity.PublishDongTaiActivity;
import com.myapp.happy.activity.PublishFriendWenAnActivity;
import com.myapp.happy.activity.PublishGoldenSentenceActivity;
import com.myapp.happy.activity.PublishHuaTiActivity;
import com.myapp.happy.activity.PublishNinePicActivity;
import com.myapp.happy.activity.PublishNineTextActivity;
import com.myapp.happy.activity.PublishRadioActivity;
import com.myapp.happy.activity.PublishRecordActivity;
import com.myapp.happy.activity.PublishTouXiangActivity;
import com.myapp.happy.activity.PublishWenAnActivity;
import com.myapp.happy.activity.PublishWenAnHeJiActivity;
import com.myapp.happy.activity.WenAnRecordActivity;
import com.myapp.happy.activity.ZuoZheCenterActivity;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.PublishHuaTiBgColorAdapter;
import com.myapp.happy.bean.PingLunBean;
import com.myapp.happy.bean.QuanziPinglunListBean;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.server.BackendServer;
import com.myapp.happy.server.State;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.view.DialogNineTextSet;
import com.myapp.happy.view.DialogPublish;
import com.myapp.happy.view.VipOrAdDialog;
import com.myapp.happy.view.audiorecord.AudioRecordDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.cos.xml.CosXmlService;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Publishing: the main screen's publish dialog, the author centre and its records, each publish screen. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest extends PublishJobs {
    /**
     * Tapping the main screen's publish button must show DialogPublish, and choosing the text
     * entry must close the dialog and start PublishWenAnActivity.
     */
    @Test
    public void publishButtonOffersAPhoneUserThePublishScreens() {
        // main() follows the activity that the login leaves behind, so the login must run first.
        login();
        Main3Activity main = main(R.id.linlayout_home);
        AppHarness.tap(main.findViewById(R.id.iv_publish));
        DialogPublish dialog = AppHarness.showing(DialogPublish.class);
        assertNotNull(dialog);
        AppHarness.tap(dialog.findViewById(R.id.ll_wenan));
        assertFalse(dialog.isShowing());
        AppHarness.follow(main, PublishWenAnActivity.class);
    }

    @Test
    public void authorCentreOpensPublishingOnlyForAnAuthor() {
        login();
        Activity reader = Robolectric.buildActivity(ZuoZheCenterActivity.class).setup().get();
        // Draining every queued start here means that the null check after the row tap sees only
        // what that tap started.
        while (shadowOf(reader).getNextStartedActivity() != null) {
            // the main screen the login opened
        }
        // A user who is not yet an author sees the join label, and tapping the first action row
        // starts nothing.
        assertEquals("成为作者", ((TextView) reader.findViewById(R.id.tv_bill)).getText().toString());
        AppHarness.tap(row((RecyclerView) reader.findViewById(R.id.tuwen_type_rv), 0));
        assertEquals(null, shadowOf(reader).getNextStartedActivity());

        // The author level is changed on the server under the state's lock, because server threads
        // read it. getUserData then copies it into the "author_level" preference, which is polled
        // for up to 5000 ms.
        synchronized (server.state()) {
            server.state().user(me).authorLevel = 1;
        }
        CommonNetUtils.getUserData(from);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SPStaticUtils.getInt("author_level") == 1;
            }
        }, 5000));
        // A fresh screen is built after the stored level changes, and it shows the record label
        // instead of the join label.
        Activity author = Robolectric.buildActivity(ZuoZheCenterActivity.class).setup().get();
        assertEquals("发布记录", ((TextView) author.findViewById(R.id.tv_bill)).getText().toString());
        RecyclerView actions = author.findViewById(R.id.tuwen_type_rv);
        // Row 8 of the action grid opens the radio screen, and the label opens the publish-record
        // screen.
        AppHarness.tap(row(actions, 8));
        AppHarness.follow(author, PublishRadioActivity.class);
        AppHarness.tap(author.findViewById(R.id.tv_bill));
        AppHarness.follow(author, PublishRecordActivity.class);
    }

    @Test
    public void publishRecordListsTheUsersSentences() {
        login();
        // The item is seeded before the record screen is built, so the list's first load already
        // includes it.
        own("EverydayTextDataType", "我的第一句");
        Activity records = Robolectric.buildActivity(PublishRecordActivity.class).setup().get();
        // Row 1 of the record menu opens the sentence list with its title.
        AppHarness.tap(row((RecyclerView) records.findViewById(R.id.tuwen_type_rv), 1));
        Activity list = AppHarness.follow(records, WenAnRecordActivity.class).get();
        assertEquals("发布句子记录", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        View first = row((RecyclerView) list.findViewById(R.id.recyclerView), 0);
        assertTrue(AppHarness.texts(first).contains("我的第一句"));
        // One seeded item must yield exactly one row, so a repeated load or a row for another data
        // type would fail here.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /**
     * Twelve sentences exceed the first page, so reaching all twelve needs a load-more request for
     * page 2.
     */
    @Test
    public void sentenceRecordsLoadTheSecondPageOnLoadMore() {
        login();
        for (int k = 1; k <= 12; k++) {
            own("EverydayTextDataType", "我的第" + k + "句");
        }
        Activity list = records(1, "发布句子记录");
        RecyclerView sentences = list.findViewById(R.id.recyclerView);
        // The first load is expected to show ten rows before the load-more pull.
        rows(sentences, 10);
        AppHarness.pull((SmartRefreshLayout) list.findViewById(R.id.tuwen_smart_layout), true);
        rows(sentences, 12);
        // Pending requests are allowed to finish before the final count, so a page appended twice
        // would still show up as extra rows.
        AppHarness.loaded();
        assertEquals("page 2 follows page 1, each sentence once", 12, sentences.getAdapter().getItemCount());
    }

    @Test
    public void friendTextRecordsListTheUsersPhrases() {
        login();
        own("PhraseDataType", "朋友圈的一句话");
        // Record type 3 is the friend-text list, which uses id_rv rather than recyclerView.
        Activity list = records(3, "发布朋友圈文案记录");
        View first = row((RecyclerView) list.findViewById(R.id.id_rv), 0);
        assertTrue(AppHarness.texts(first).contains("朋友圈的一句话"));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.id_rv)).getAdapter().getItemCount());
    }

    @Test
    public void collectionRecordsListTheUsersCollections() {
        login();
        own("GroupTextDataType", "我的合集");
        // Record type 2 is the collection list.
        Activity list = records(2, "发布文案合集记录");
        View first = row((RecyclerView) list.findViewById(R.id.id_rv), 0);
        assertTrue(AppHarness.texts(first).contains("我的合集"));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.id_rv)).getAdapter().getItemCount());
    }

    /** The record list PublishRecordActivity opens for the type. */
    private Activity records(int type, String title) {
        // The type and title extras are the ones the record menu passes, so building the screen
        // directly skips the menu.
        Intent intent = new Intent(from, WenAnRecordActivity.class).putExtra("type", type).putExtra("title", title);
        return Robolectric.buildActivity(WenAnRecordActivity.class, intent).setup().get();
    }

    /** An item of the type that this user uploaded earlier. */
    private void own(String type, String title) {
        // The new item is inserted at index 0, so newest() finds it first when it scans from the
        // front.
        synchronized (server.state()) {
            State.Item i = new State.Item();
            i.id = server.state().nextId();
            i.dataType = type;
            i.titile = title;
            i.uploadUserId = me;
            i.time = System.currentTimeMillis();
            server.state().items.add(0, i);
        }
    }

    @Test
    public void publishWenAnStoresTheTextWithItsCategories() {
        login();
        // The text screen loads its categories from the server before a category can be tapped.
        Activity a = Robolectric.buildActivity(PublishWenAnActivity.class).setup().get();
        AppHarness.loaded();
        RecyclerView types = a.findViewById(R.id.recycler_view_type);
        rows(types, 2);
        // Measuring and laying out in a 1000 by 1000 box creates the child views, so getChildAt(1)
        // returns the second category row.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 1000);
        AppHarness.tap(types.getChildAt(1).findViewById(R.id.btn_group));
        ((EditText) a.findViewById(R.id.et_content)).setText("风吹过的地方都有你");
        AppHarness.tap(a.findViewById(R.id.tv_publish));
        State.Item item = published("TextDataType");
        assertEquals("风吹过的地方都有你", item.titile);
        // Exactly one category was tapped, so the item must carry one type id.
        assertEquals(1, item.typeIds.size());
        // A successful publish closes the screen within 3000 ms.
        assertTrue(idleUntil(finishing(a), 3000));
    }

    @Test
    public void publishTouXiangUploadsThePicturesThenStoresTheItem() throws Exception {
        login();
        Activity a = Robolectric.buildActivity(PublishTouXiangActivity.class).setup().get();
        AppHarness.loaded();
        AppHarness.tap(row((RecyclerView) a.findViewById(R.id.recycler_view_type), 0).findViewById(R.id.btn_group));
        text(a.getWindow().getDecorView(), R.id.et_content, "蓝色头像");
        // pick returns only after the screen holds a compressed copy of both pictures, so the
        // publish tap sees both.
        pick(a, R.id.ll_pic, picture("a.png"), picture("b.png"));
        AppHarness.tap(a.findViewById(R.id.tv_publish));
        State.Item item = published("HeadImageDataType");
        assertEquals("蓝色头像", item.titile);
        assertEquals(1, item.typeIds.size());
        // The image field must hold two ';'-separated addresses, each naming an object that the
        // storage service holds.
        assertStored(item.img, 2);
        assertTrue(idleUntil(finishing(a), 3000));
    }

    @Test
    public void publishGoldenSentenceStoresTheTextWithItsPicture() throws Exception {
        login();
        Activity a = Robolectric.buildActivity(PublishGoldenSentenceActivity.class).setup().get();
        AppHarness.loaded();
        AppHarness.tap(row((RecyclerView) a.findViewById(R.id.recycler_view_type), 0).findViewById(R.id.btn_group));
        text(a.getWindow().getDecorView(), R.id.et_content, "温柔且坚定");
        // The golden-sentence screen picks its single picture through ll_add rather than ll_pic.
        pick(a, R.id.ll_add, picture("c.png"));
        AppHarness.tap(a.findViewById(R.id.tv_publish));
        State.Item item = published("EverydayTextDataType");
        assertEquals("温柔且坚定", item.titile);
        assertStored(item.img, 1);
    }

    @Test
    public void publishHuaTiStoresTitleTextColourAndPicture() throws Exception {
        login();
        Activity a = Robolectric.buildActivity(PublishHuaTiActivity.class).setup().get();
        AppHarness.loaded();
        RecyclerView colours = a.findViewById(R.id.recycler_view_type);
        AppHarness.tap(row(colours, 0));
        // The colour name is read from the same adapter entry that was tapped, so the test does
        // not depend on which colours the server lists.
        String colour = ((PublishHuaTiBgColorAdapter) colours.getAdapter()).getmData().get(0).getDisName();
        text(a.getWindow().getDecorView(), R.id.et_title, "聊天话题");
        text(a.getWindow().getDecorView(), R.id.et_content, "你最想去哪里旅行");
        pick(a, R.id.ll_add, picture("d.png"));
        AppHarness.tap(a.findViewById(R.id.tv_publish));
        State.Item item = published("ConversationDataType");
        assertEquals("聊天话题", item.titile);
        // The title field goes to titile, and the body text goes to describe.
        assertEquals("你最想去哪里旅行", item.describe);
        assertEquals(colour, item.bgColor);
        assertStored(item.img, 1);
    }

    /**
     * On the loaded nine-picture screen, the first category, a text and nine new pictures (named
     * by the prefix and their place) chosen from the album; answers the pictures.
     */
    private static File[] ninePictures(Activity a, String prefix) throws Exception {
        // The category list must finish loading before its first row can be tapped.
        AppHarness.loaded();
        AppHarness.tap(row((RecyclerView) a.findViewById(R.id.recycler_view_type), 0).findViewById(R.id.btn_group));
        text(a.getWindow().getDecorView(), R.id.et_content, "九宫格");
        // The prefix keeps each test's nine file names apart inside the shared DCIM folder.
        File[] nine = new File[9];
        for (int i = 0; i < 9; i++) {
            nine[i] = picture(prefix + i + ".png");
        }
        // The nine-picture screen uploads the picked files themselves, not its compressed copies.
        choose(a, R.id.ll_pic, nine);
        // The files are returned so that a caller can delete one before publishing.
        return nine;
    }

    @Test
    public void publishNinePicNeedsNinePicturesAndStoresThemInOrder() throws Exception {
        login();
        Activity a = Robolectric.buildActivity(PublishNinePicActivity.class).setup().get();
        File[] nine = ninePictures(a, "n");
        AppHarness.tap(a.findViewById(R.id.tv_publish));
        State.Item item = published("Split9DataType");
        // The nine keys must keep the picked order: the key at position i ends in i + ".jpg", so
        // the fifth key ends in "4.jpg".
        String[] keys = assertStored(item.img, 9);
        for (int i = 0; i < 9; i++) {
            assertTrue(keys[i], keys[i].endsWith(i + ".jpg"));
        }
    }

    @Test
    public void publishNinePicPostsNothingWhenAnUploadFails() throws Exception {
        login();
        Activity a = Robolectric.buildActivity(PublishNinePicActivity.class).setup().get();
        File[] nine = ninePictures(a, "m");
        // The picture is gone from the phone before the upload reads it.
        assertTrue(nine[4].delete());
        AppHarness.tap(a.findViewById(R.id.tv_publish));
        // The failed upload closes the progress dialog; the other eight cannot complete the post.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHarness.showing(ProgressDialog.class) == null;
            }
        }, 5000));
        // The eight other uploads are answered (no upload of the storage stand-in still runs) and a
        // post they could have sent is answered too; then nothing more happens for a while.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getAllStackTraces lists the live threads, and the wait lasts until no thread
                // named "cos-upload" is left running.
                for (Thread t : Thread.getAllStackTraces().keySet()) {
                    if ("cos-upload".equals(t.getName())) {
                        return false;
                    }
                }
                return true;
            }
        }, 5000));
        // A further quiet second gives any late post time to arrive before the test checks that no
        // item was stored and that the screen stays open.
        AppHarness.loaded();
        AppHarness.idleFor(1000);
        assertEquals(null, newest("Split9DataType"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void publishDongTaiPostsAMomentWithItsPhoto() throws Exception {
        login();
        Activity a = Robolectric.buildActivity(PublishDongTaiActivity.class).setup().get();
        AppHarness.loaded();
        text(a.getWindow().getDecorView(), R.id.et_content, "周末去爬山");
        pick(a, R.id.ll_pic, picture("e.png"));
        AppHarness.tap(a.findViewById(R.id.tv_publish));
        // This publish posts a moment rather than an item, so the test waits for the screen to
        // close instead of polling for an item.
        assertTrue(idleUntil(finishing(a), 8000));
        synchronized (server.state()) {
            // The first moment in the server's list is read under the lock and must belong to this
            // user.
            State.Moment stored = server.state().moments.get(0);
            assertEquals(me, stored.userid);
            assertEquals("周末去爬山", stored.content);
            assertStored(stored.images, 1);
        }
    }

    @Test
    public void publishBeiJingTuStoresThePictureAndTheVideo() throws Exception {
        login();
        Activity a = beiJingTuWithPictureAndVideo();
        AppHarness.tap(a.findViewById(R.id.tv_publish));
        State.Item item = published("ImageDataType");
        assertEquals("星空背景", item.titile);
        assertStored(item.img, 1);
        // The picked picture is a PNG, yet the stored address must end in .jpg.
        assertTrue(item.img.endsWith(".jpg"));
        // The video is stored as its own object under mp4Path.
        assertStored(item.mp4Path, 1);
    }

    /** The background-picture screen with its text, a picture and a compressed video picked. */
    private Activity beiJingTuWithPictureAndVideo() throws Exception {
        Activity a = Robolectric.buildActivity(PublishBeiJingTuActivity.class).setup().get();
        AppHarness.loaded();
        text(a.getWindow().getDecorView(), R.id.et_content, "星空背景");
        // The picture is picked first, and the video second; the video pick returns only after its
        // processing dialog closes.
        pick(a, R.id.ll_pic, picture("f.png"));
        pick(a, R.id.ll_video, video("clip.mp4"));
        return a;
    }

    @Test
    public void publishBeiJingTuAsksForTheVideoAgainWhenItsNewPickFailedToCompress() throws Exception {
        login();
        Activity a = beiJingTuWithPictureAndVideo();
        // The file is deleted before it is picked, so its compression fails while the earlier,
        // successful video is still on the screen.
        File gone = video("gone.mp4");
        assertTrue(gone.delete());
        pick(a, R.id.ll_video, gone);
        AppHarness.tap(a.findViewById(R.id.tv_publish));
        // Publishing must show the toast that asks for the video, and it must store no item.
        MoneyJobsTest.toast("请上传视频");
        assertEquals(null, newest("ImageDataType"));
    }

    @Test
    public void publishRadioRecordsUploadsAndStoresTheClip() {
        login();
        // Both permissions are granted before the screen is built, so the recorder can start when
        // it is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = Robolectric.buildActivity(PublishRadioActivity.class).setup().get();
        AppHarness.loaded();
        text(a.getWindow().getDecorView(), R.id.et_content, "晚安电台");
        AppHarness.tap(a.findViewById(R.id.ll_radio));
        AudioRecordDialog recorder = AppHarness.showing(AudioRecordDialog.class);
        assertNotNull(recorder);
        // iv_play both starts and stops the recording, and the 200 ms idle lets the main looper
        // handle each tap.
        AppHarness.tap(recorder.findViewById(R.id.iv_play));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The recording runs until the recorder's counter (a timer thread of its own) shows a second.
        final TextView counter = recorder.findViewById(R.id.tv_second);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The pattern accepts "1s" or "12s" but not "0s", so at least one second has been
                // recorded.
                return counter.getText().toString().matches("[1-9][0-9]*s");
            }
        }, 5000));
        AppHarness.tap(recorder.findViewById(R.id.iv_play));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AppHarness.tap(recorder.findViewById(R.id.iv_save));
        // Saving closes the recorder and shows the clip row with a non-zero length on the publish
        // screen.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_radio).getVisibility());
        String seconds = ((TextView) a.findViewById(R.id.tv_second)).getText().toString();
        assertTrue(seconds, seconds.matches("[1-9][0-9]*s"));
        AppHarness.tap(a.findViewById(R.id.tv_publish));
        State.Item item = published("RadioDataType");
        assertEquals("晚安电台", item.titile);
        // The clip is uploaded as exactly one object under mp3Path.
        String[] keys = assertStored(item.mp3Path, 1);
        assertTrue(CosXmlService.objectFile(keys[0]).length() > 44);
    }

    @Test
    public void publishBookPreviewsThenStoresTheExcerptWithBackgroundAndMusic() {
        login();
        Activity a = Robolectric.buildActivity(PublishBookActivity.class).setup().get();
        AppHarness.loaded();
        text(a.getWindow().getDecorView(), R.id.et_title, "小王子");
        text(a.getWindow().getDecorView(), R.id.et_content, "真正重要的东西，用眼睛是看不见的。");
        RecyclerView backgrounds = a.findViewById(R.id.rv);
        // A background must be chosen before the preview opens.
        AppHarness.tap(row(backgrounds, 0).findViewById(R.id.ll));
        AppHarness.tap(a.findViewById(R.id.tv_show));
        final Activity preview = AppHarness.follow(a, PreviewActivity.class).get();
        // The preview renders its image asynchronously, so the test polls until the ImageView has
        // a drawable.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) preview.findViewById(R.id.iv_preview)).getDrawable() != null;
            }
        }, 5000));
        // A music row is chosen on the publish screen after returning from the preview.
        AppHarness.tap(row((RecyclerView) a.findViewById(R.id.rv_music), 0).findViewById(R.id.ll));
        AppHarness.tap(a.findViewById(R.id.tv_publish));
        State.Item item = published("ReadDataType");
        assertEquals("小王子", item.titile);
        assertEquals("真正重要的东西，用眼睛是看不见的。", item.describe);
        // The chosen background and music must be stored as non-empty addresses.
        assertTrue(item.img.length() > 0);
        assertTrue(item.mp3Path.length() > 0);
    }

    @Test
    public void publishFriendWenAnStoresThePhraseInItsCategory() {
        login();
        Activity a = Robolectric.buildActivity(PublishFriendWenAnActivity.class).setup().get();
        AppHarness.loaded();
        RecyclerView types = a.findViewById(R.id.recycler_view_type);
        // Tapping the first category sets the one type id the item must carry.
        AppHarness.tap(row(types, 0).findViewById(R.id.btn_group));
        text(a.getWindow().getDecorView(), R.id.et_content, "今天也要加油");
        AppHarness.tap(a.findViewById(R.id.tv_publish));
        State.Item item = published("PhraseDataType");
        assertEquals("今天也要加油", item.titile);
        assertEquals(1, item.typeIds.size());
    }

    @Test
    public void publishWenAnHeJiNeedsFiveEntriesAndStoresThemAsOneCollection() {
        login();
        Activity a = Robolectric.buildActivity(PublishWenAnHeJiActivity.class).setup().get();
        AppHarness.loaded();
        text(a.getWindow().getDecorView(), R.id.et_content, "晚安合集");
        RecyclerView entries = a.findViewById(R.id.recycler_view_type);
        // Only four of the entry rows are filled, one short of what the screen accepts.
        for (int i = 0; i < 4; i++) {
            text(row(entries, i), R.id.et_content, "第" + (i + 1) + "句");
        }
        AppHarness.tap(a.findViewById(R.id.tv_publish));
        // After the rejected tap, the test waits for requests and half a second of idling to show
        // that no collection was stored.
        AppHarness.loaded();
        AppHarness.idleFor(500);
        assertEquals(null, newest("GroupTextDataType"));
        // Filling the fifth entry lets the same screen publish.
        text(row(entries, 4), R.id.et_content, "第5句");
        AppHarness.tap(a.findViewById(R.id.tv_publish));
        State.Item item = published("GroupTextDataType");
        assertEquals("晚安合集", item.titile);
        // The five entries are stored in order as a JSON array of strings in describe.
        assertEquals("[\"第1句\",\"第2句\",\"第3句\",\"第4句\",\"第5句\"]", item.describe);
    }

    @Test
    public void publishNineTextSplitsTheTextColoursTheCellsAndKeepsSavingBehindVip() {
        login();
        Activity a = Robolectric.buildActivity(PublishNineTextActivity.class).setup().get();
        AppHarness.loaded();
        text(a.getWindow().getDecorView(), R.id.et_content, "春眠不觉晓");
        // The five characters typed give a count of 5 out of 9 cells.
        assertEquals("5/9", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        RecyclerView cells = a.findViewById(R.id.recycler_view);
        // Each character fills its own cell, so cell 1 holds the second character.
        assertEquals("眠", ((TextView) row(cells, 1).findViewById(R.id.tv)).getText().toString());
        AppHarness.tap(a.findViewById(R.id.ll_bg));
        DialogNineTextSet dialog = AppHarness.showing(DialogNineTextSet.class);
        assertNotNull(dialog);
        // Row 1 of the colour dialog is compared with entry 1 of the server's "SystemColorList"
        // config, whose disName is parsed with Color.parseColor.
        AppHarness.tap(row((RecyclerView) dialog.findViewById(R.id.recyclerView), 1));
        int colour;
        synchronized (server.state()) {
            colour = Color.parseColor(server.state().config.get("SystemColorList").get(1).disName);
        }
        View cell = row(cells, 0).findViewById(R.id.tv);
        // The chosen colour becomes the background of the first cell.
        assertEquals(colour, ((ColorDrawable) cell.getBackground()).getColor());
        AppHarness.tap(a.findViewById(R.id.ll_save));
        // Saving must show the VIP-or-ad dialog.
        assertNotNull(AppHarness.showing(VipOrAdDialog.class));
    }

    /** The stored addresses, each an object the storage stand-in holds; answers their keys. */
    private String[] assertStored(String urls, int count) {
        // Each address must start with the server's base URL and a slash, and the rest of it is
        // the key. For example, base B and part "B/x/1.jpg" give key "x/1.jpg". An empty string
        // splits into one empty part, which fails the prefix check.
        String[] parts = urls.split(";");
        assertEquals(urls, count, parts.length);
        String[] keys = new String[count];
        for (int i = 0; i < count; i++) {
            assertTrue(parts[i], parts[i].startsWith(server.baseUrl() + "/"));
            keys[i] = parts[i].substring(server.baseUrl().length() + 1);
            assertTrue(keys[i], CosXmlService.objectFile(keys[i]).isFile());
        }
        return keys;
    }

    /** A short video on the phone's storage. */
    private static File video(String name) throws Exception {
        // The video goes in the same DCIM folder that picture() uses, and mkdirs is harmless when
        // the folder already exists.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        out.close();
        return file;
    }
}

/**
 * What the area's tests share: the phone and the backend stand-in, a phone user logged in through
 * the login screen, and the steps that lists, the album picker and uploads need.
 */
abstract class PublishJobs {
    /**
     * The phone number that every login in these tests uses.
     */
    static final String PHONE = "13900139000";
    /**
     * The server is started before each test and stopped after it.
     */
    BackendServer server;
    /**
     * The logged-in user's id, parsed after login and matched against uploadUserId.
     */
    int me;
    /**
     * The activity the login leaves; it is the context for intents and the start point for
     * following the main screen.
     */
    Activity from;
    /**
     * The main screen's controller, which is set only when main() runs.
     */
    ActivityController<Main3Activity> mainScreen;

    /** A phone as the user holds it, and the backend stand-in. */
    @Before
    public void start() throws Exception {
        // The phone is prepared before the server starts.
        AppHarness.phone();
        server = AppHarness.startServer();
    }

    @After
    public void stop() {
        AppHarness.stop(server);
    }

    /** A phone login through the login screen, as the main screen's publish button asks for. */
    void login() {
        // login must run before any step that reads from or me.
        from = AppHarness.phoneLogin(server, PHONE);
        // The id comes from the "userId" preference that the login stored; an empty value makes
        // parseInt throw, so the test fails here.
        me = Integer.parseInt((String) SPUtils.get(from, "userId", ""));
    }

    /** The main screen the login opens, with the tab chosen. */
    Main3Activity main(int tab) {
        // The main screen is followed from the activity the login started, and its controller is
        // kept.
        mainScreen = AppHarness.follow(from, Main3Activity.class);
        Main3Activity main = mainScreen.get();
        // Choosing the tab triggers its requests, so the method waits for them before returning.
        AppHarness.tap(main.findViewById(tab));
        AppHarness.loaded();
        return main;
    }

    static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        // This returns the first attached support fragment of the type, or throws an
        // AssertionError when there is none.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row at position, laid out. */
    static View row(final RecyclerView list, final int position) {
        // rows makes sure the list has enough rows first. The scroll lays out on a later frame, so
        // the test polls up to 3000 ms for the bound holder.
        rows(list, position + 1);
        list.scrollToPosition(position);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        }, 3000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void text(View view, int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }

    int likes(String prefix, int id) {
        // The state's count for the prefix and id is read while holding its lock, as the other
        // reads here do.
        synchronized (server.state()) {
            return server.state().countSuffix(prefix, id);
        }
    }

    /** The newest item of the type that this user uploaded, once the server holds it. */
    State.Item published(final String type) {
        // The test polls up to 8000 ms for the upload to land, then looks the item up again to
        // return it.
        assertTrue("a " + type + " item stored", idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return newest(type) != null;
            }
        }, 8000));
        return newest(type);
    }

    State.Item newest(String type) {
        synchronized (server.state()) {
            // The list is scanned from index 0, so items added at the front are found first, and
            // the first match for this user and type is returned; the method returns null when
            // there is none.
            for (State.Item i : server.state().items) {
                if (i.uploadUserId == me && i.dataType.equals(type)) {
                    return i;
                }
            }
        }
        return null;
    }

    /** A picture on the phone's storage, as the album lists it. */
    static File picture(String name) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        // A small 64 by 48 bitmap is filled with a colour from the name's hash, with the alpha
        // byte forced opaque, so different names usually give different pixels.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(name.hashCode() | 0xff000000);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * Taps the screen's pick button with storage allowed and answers the album picker it opens
     * with the files, as the picker's result does; the screen has the answer when this returns.
     */
    static void choose(Activity screen, int button, File... files) {
        // The permissions are granted so that the screen's storage check passes and the album
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // sResult is cleared so that the callback used below is the one that this tap's album
        // launch sets.
        AlbumActivity.sResult = null;
        AppHarness.tap(screen.findViewById(button));
        assertNotNull("the album opened", AppHarness.started(screen, AlbumActivity.class));
        ArrayList<AlbumFile> picked = new ArrayList<>();
        for (File f : files) {
            AlbumFile file = new AlbumFile();
            file.setPath(f.getPath());
            // A name ending in .mp4 becomes a 3000 ms video of type video/mp4, and any other name
            // becomes a PNG image.
            boolean video = f.getName().endsWith(".mp4");
            file.setMediaType(video ? AlbumFile.TYPE_VIDEO : AlbumFile.TYPE_IMAGE);
            file.setMimeType(video ? "video/mp4" : "image/png");
            file.setDuration(video ? 3000 : 0);
            file.setChecked(true);
            picked.add(file);
        }
        // The callback is called directly with the checked files, with no album UI involved.
        AlbumActivity.sResult.onAction(picked);
    }

    /**
     * Chooses the files as choose does, then waits until the screen has them ready to publish, as
     * the user waits: the screens compress each picked picture in the background into the cache's
     * images folder and publish from their own list of the copies (compressedImage, read by the
     * picks' index), so each copy must be in that list; a picked video is processed behind the
     * screen's progress dialog, so that dialog must be closed.
     */
    static void pick(final Activity screen, int button, File... files) {
        // The compressed copies keep the picked file's name inside the cache's images folder; for
        // example, a.png becomes images/a.png.
        final File compressed = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images");
        choose(screen, button, files);
        final List<File> copies = new ArrayList<>();
        for (File f : files) {
            if (!f.getName().endsWith(".mp4")) {
                copies.add(new File(compressed, f.getName()));
            }
        }
        // Fewer copies than files means at least one video was picked, so the test waits for its
        // dialog to close.
        if (copies.size() < files.length) {
            // A video was picked: its processing dialog has closed.
            AppHarness.loaded();
        }
        // A pick of videos only leaves no copies, so this wait is skipped. Otherwise the test
        // polls up to 5000 ms, then fails and lists what the screen holds.
        if (!copies.isEmpty() && !idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return compressedImage(screen).containsAll(copies);
            }
        }, 5000)) {
            throw new AssertionError("the screen holds " + compressedImage(screen)
                    + ", not a compressed copy of each of " + copies);
        }
    }

    /** A copy of the screen's list of compressed pictures, which its compression threads fill. */
    static List<Object> compressedImage(Activity screen) {
        try {
            // getDeclaredField looks only at the screen's own class, so the field must be declared
            // there.
            Field field = screen.getClass().getDeclaredField("compressedImage");
            field.setAccessible(true);
            // Copying the list lets the caller compare it without the compression threads changing
            // it during iteration.
            return new ArrayList<Object>((List<?>) field.get(screen));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * In a comment list whose rows 0 and 1 each have more replies than a page holds, expands row 1,
     * then row 0, then taps more on row 1, each time until the row has its replies; answers the
     * replies row 1 then holds.
     */
    static List<String> expandThenMore(RecyclerView comments, int pageSize) {
        // Row 1 is fetched again before each tap, because expanding row 0 can rebind the views.
        // With a pageSize of 10, row 1 must reach 10 replies after expanding and 11 after more.
        rows(comments, 2);
        RecyclerView one = row(comments, 1).findViewById(R.id.comment_item_rv);
        AppHarness.tap(row(comments, 1).findViewById(R.id.item_comment_num_reply_ll));
        assertTrue(idleUntil(replies(one, pageSize), 5000));
        RecyclerView zero = row(comments, 0).findViewById(R.id.comment_item_rv);
        AppHarness.tap(row(comments, 0).findViewById(R.id.item_comment_num_reply_ll));
        assertTrue(idleUntil(replies(zero, pageSize), 5000));
        AppHarness.tap(row(comments, 1).findViewById(R.id.item_comment_more_reply_ll));
        assertTrue(idleUntil(replies(one, pageSize + 1), 5000));
        return replies(one);
    }

    /**
     * A comment by a seeded user on the item (pid 0), or a reply to a comment, newer than any
     * before it; its id.
     */
    static int addComment(State state, int dataId, int pid, String content) {
        synchronized (state) {
            State.Comment c = new State.Comment();
            c.id = state.nextId();
            c.dataId = dataId;
            c.pid = pid;
            // Every seeded comment is written by user 2.
            c.userid = 2;
            c.content = content;
            // Adding the id to the clock keeps comments made in the same millisecond apart: ids 5
            // and 6 at time t give t+5 and t+6.
            c.time = System.currentTimeMillis() + c.id;
            state.comments.add(c);
            return c.id;
        }
    }

    private static Callable<Boolean> replies(final RecyclerView list, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least n replies are enough, so a larger page also passes.
                return replies(list).size() >= n;
            }
        };
    }

    /** The texts of the replies that a comment row's reply list holds. */
    private static List<String> replies(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Each reply is either a PingLunBean, read through getComment, or a
        // QuanziPinglunListBean.DataBean, read through getContent; any other type fails the cast.
        for (Object reply : ((BaseAdapter<?>) list.getAdapter()).getmData()) {
            out.add(reply instanceof PingLunBean ? ((PingLunBean) reply).getComment()
                    : ((QuanziPinglunListBean.DataBean) reply).getContent());
        }
        return out;
    }
}
