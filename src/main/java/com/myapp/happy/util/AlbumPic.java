/*
 * Opens the camera or a gallery picker from the Album library after checking runtime permissions
 * with EasyPermissions, and returns the result through two small callback interfaces. takePicture,
 * selectImage and selectVideo check permissions first. If permissions are missing they only
 * request them under code 124 and open nothing. getImage and getVideo open the picker directly
 * without any check.
 */
package com.myapp.happy.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AlbumPic {

    private static final int RC_CAMERA_PERM2 = 124;

    /**
     * Captures a single photo and passes the result path string to takeInter; a cancel produces no
     * callback. It needs storage and camera permissions, and without them it requests all three
     * and returns. The annotation ties the method to the same request code that every request in
     * this class uses.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM2)
    public static void takePicture(Activity activity, AlbumTakeInter takeInter){
        //判断是否有存储和相机权限
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(activity, perms)) {
            Album.camera(activity)
            .image() // Image capture.
            .onResult(new Action<String>() {
                @Override
                public void onAction(String result) {
                    // Use the path.
                    takeInter.getResult(result);
                }
            }).onCancel(new Action<String>() {
                @Override
                public void onAction(String result) {

                }
            }).start();

        } else {
            EasyPermissions.requestPermissions(activity, "获取定位权限",
                    RC_CAMERA_PERM2, perms);
        }

    }


    /**
     * 从相册获取图片
     */
    public static void selectImage(Activity activity, final ArrayList<AlbumFile> mBmpList, final int maxSize, AlbumInter albumInter){
        //判断是否有存储权限
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Needs only the storage permissions. When they are granted it delegates to getImage with
        // the same list, limit and callback.
        if (EasyPermissions.hasPermissions(activity, perms)) {
            getImage(activity,mBmpList,maxSize,albumInter);
        } else {
            EasyPermissions.requestPermissions(activity, "获取定位权限",
                    RC_CAMERA_PERM2, perms);
        }

    }

    /**
     * 从相册获取视频
     */
    public static void selectVideo(Activity activity, final ArrayList<AlbumFile> mBmpList, final int maxSize, AlbumInter albumInter){
        //判断是否有存储权限
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Performs the same storage check as selectImage, but opens the video picker through
        // getVideo.
        if (EasyPermissions.hasPermissions(activity, perms)) {
            getVideo(activity,mBmpList,maxSize,albumInter);
        } else {
            EasyPermissions.requestPermissions(activity, "获取存储权限",
                    RC_CAMERA_PERM2, perms);
        }
    }


    /**
     * 获取图片
     */
    public static void getImage(Context context, ArrayList<AlbumFile> mBmpList, int size, AlbumInter albumInter){
        // Multi-select image gallery with a camera entry, three columns and at most size picks.
        // Files in mBmpList start as checked. The result list goes to albumInter, and a cancel
        // does nothing.
        Album.image(context)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(size)
                .checkedList(mBmpList)
                .widget(
                        Widget.newDarkBuilder(context)
                                .title("选择图片")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        albumInter.getResult(result);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {

                    }
                })
                .start();

    }


    /**
     * 获取视频
     */
    public static void getVideo(Context context, ArrayList<AlbumFile> mBmpList, int size, AlbumInter albumInter){
        // Multi-select video picker with a camera entry, two columns and at most size picks, with
        // mBmpList pre-checked. A cancel shows a short toast instead of calling albumInter.
        Album.video(context)
                .multipleChoice()
                .camera(true)
                .columnCount(2)
                .selectCount(size)
                .checkedList(mBmpList)
                .filterSize(null)
                .filterMimeType(null)
                .filterDuration(null)
                .afterFilterVisibility(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        albumInter.getResult(result);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        ToastUtils.showShort("canceled");
                    }
                })
                .start();
    }


    //相册接口
    public interface AlbumInter{
        /**
         * Receives the list of picked files from getImage or getVideo.
         */
        void getResult(ArrayList<AlbumFile> mlist);
    }


    //拍照接口
    public interface AlbumTakeInter{
        /**
         * Receives the path of the photo taken in takePicture.
         */
        void getResult(String mTakePath);
    }
}
