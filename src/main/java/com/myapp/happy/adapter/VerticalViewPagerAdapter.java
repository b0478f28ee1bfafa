/*
 * FragmentStatePagerAdapter that creates a new detail fragment per position from the wallpaper
 * list. isMove, fixed at construction, picks one fragment type for all pages. Each page receives
 * its SucaiBean as a serializable argument.
 */
package com.myapp.happy.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.fragment.bizhi.BizhiMoveDetailFragment;
import com.myapp.happy.fragment.bizhi.BizhiStaticDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 壁纸详情分页。One page per wallpaper: live wallpapers ("BGLiveDataType") play in a video page,
 * every other type shows as a picture page.
 */
public class VerticalViewPagerAdapter extends FragmentStatePagerAdapter {

    private final String isMove;
    /**
     * Never null: it starts empty, and setUrlList turns null into an empty list.
     */
    private List<SucaiBean> urlList = new ArrayList<>();

    public VerticalViewPagerAdapter(FragmentManager fm, String isMove) {
        super(fm);
        this.isMove = isMove;
    }

    /**
     * Does not notify by itself. The caller must call notifyDataSetChanged afterwards, which
     * together with getItemPosition rebuilds every page.
     */
    public void setUrlList(List<SucaiBean> urlList) {
        this.urlList = urlList == null ? new ArrayList<SucaiBean>() : urlList;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        Fragment fragment;
        // The constant comes first, so a null isMove picks the picture page instead of throwing.
        if ("BGLiveDataType".equals(isMove)) {
            fragment = new BizhiMoveDetailFragment();
            // Each fragment type reads its bean under its own key constant, so the key must match
            // the fragment chosen.
            bundle.putSerializable(BizhiMoveDetailFragment.URL_STRING, urlList.get(position));
        } else {
            fragment = new BizhiStaticDetailFragment();
            bundle.putSerializable(BizhiStaticDetailFragment.IMAGE_URL_STRING, urlList.get(position));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    /**
     * A new list replaces every page, so pages are never kept across notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
