/*
 * Full-screen image gallery: pages through a list of image URLs passed in the launching intent,
 * starting at a given index. A counter shows the current page as "n/total", and a save button
 * starts DownloadService with the URL of the page on screen. currentPosition is shared by the
 * page-change listener, the counter and the save button, so saving always uses the page last
 * selected.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.adapter.MyImageAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.service.DownloadService;
import com.myapp.happy.view.PhotoViewPager;

import java.util.List;

public class PhotoViewActivity extends BaseActivity {

    public static final String TAG = "PhotoViewActivity";
    private TextView mTvImageCount;
    private PhotoViewPager mViewPager;
    private int currentPosition;
    private List<String> Urls;
    private MyImageAdapter adapter;

    @Override
    protected int getResourceId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initView() {
        super.initView();

        // Views are looked up here and filled in initData, so initView must run before initData
        // for mViewPager and mTvImageCount to be non-null.
        mViewPager = (PhotoViewPager) findViewById(R.id.viewpager);
        mTvImageCount = (TextView) findViewById(R.id.num_vp);
        TextView save = (TextView) findViewById(R.id.tv_save);
        back = (ImageView) findViewById(R.id.back_iv);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhotoViewActivity.this, DownloadService.class);
                // Sends only the URL of the currently selected page, taken from currentPosition as
                // last updated by onPageSelected.
                intent.putExtra("imgUrlString", Urls.get(currentPosition));
                startService(intent);
            }
        });

    }

    ImageView back;

    @Override
    protected void initData() {
        super.initData();
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        // Expects a serializable List<String> under "dataBean". The start index defaults to 0 when
        // "currentPosition" is missing.
        Urls = (List<String>) getIntent().getSerializableExtra("dataBean");
        adapter = new MyImageAdapter(Urls, this);
        mViewPager.setAdapter(adapter);
        // Passing false jumps straight to the start page without the scroll animation.
        mViewPager.setCurrentItem(currentPosition, false);
        // The + operators run left to right, so the numbers add before string joining. For
        // example, index 2 of 5 URLs gives 2 + 1 = 3 and shows "3/5".
        mTvImageCount.setText(currentPosition + 1 + "/" + Urls.size());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                mTvImageCount.setText(currentPosition + 1 + "/" + Urls.size());
            }
        });
    }
}
