/*
 * Loads a full-screen draw-style video feed ad through the ad SDK. initView creates the TTAdNative
 * loader and asks for any permissions it needs. loadData then calls loadDrawNativeAd, which relies
 * on mTTAdNative already being set. Each returned ad only gets the host activity and a listener
 * attached.
 */
package com.myapp.happy.fragment;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseVideoFragment;
import com.myapp.happy.util.TTAdManagerHolder;

import java.util.List;

public class AdDrawFragment extends BaseVideoFragment {

	private TTAdNative mTTAdNative;

	@Override
	protected void initView() {
		mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
		TTAdManagerHolder.get().requestPermissionIfNecessary(getActivity());

	}

	@Override
	protected void loadData() {
		loadDrawNativeAd();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_ad_draw;
	}



	/**
	 * draw信息流广告
	 */
	private void loadDrawNativeAd() {
		// Requests one ad for slot 947257099 at an accepted image size of 1080 by 1920 pixels.
		AdSlot adSlot = new AdSlot.Builder()
				//广告位id
				.setCodeId("947257099")
				.setImageAcceptedSize(1080, 1920)
				//请求广告数量
				.setAdCount(1)
				.build();

		mTTAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
			@Override
			public void onError(int code, String message) {
				// Load failures are only logged, and no retry is made.
				Log.d(TAG,message);
			}

			@Override
			public void onDrawFeedAdLoad(List<TTDrawFeedAd> ad) {
				// A null or empty result shows a toast and stops.
				if (ad == null || ad.isEmpty()) {
					ToastUtils.showShort(" ad is null!");
					return;
				}
				for (final TTDrawFeedAd ttDrawFeedAd : ad) {
					// The host activity is given to each ad so that download-type ads have an
					// activity to start from.
					ttDrawFeedAd.setActivityForDownloadApp(getActivity());
					// The retry and click callbacks only log and toast.
					ttDrawFeedAd.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {
						@Override
						public void onClickRetry() {
							ToastUtils.showShort(" onClickRetry !");
							Log.d("drawss", "onClickRetry!");
						}

						@Override
						public void onClick() {
							Log.d("drawss", "onClick download or view detail page ! !");
							ToastUtils.showShort(" setDrawVideoListener click download or view detail page !");
						}
					});
					ttDrawFeedAd.setCanInterruptVideoPlay(true);
				}
			}

		});
	}
}
