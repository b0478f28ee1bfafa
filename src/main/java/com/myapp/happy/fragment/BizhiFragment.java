/*
 * Shows wallpaper items in a two-column staggered grid below a horizontal row of categories,
 * paging results from the server ten at a time. initData wires the views and calls getType.
 * getType fetches categories, adds three ordering entries at the front, selects the first entry
 * and triggers getData. Tapping a category or pulling to refresh goes through refresh, which
 * resets page to 1 before calling getData. getData posts the current filter, appends results to
 * sucaiList and the adapter, and on even pages asks one of two ad helpers to work with that list.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atech.staggedrv.GridItemDecoration;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.BizhiDetailActivity;
import com.myapp.happy.activity.SearchActivity;
import com.myapp.happy.adapter.BaseAdListAdapter;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.BizhiAdapter;
import com.myapp.happy.adapter.DateTypeAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.DateTypeRspBean;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CsjAdvertisingUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.TTAdManagerHolder;
import com.myapp.happy.util.TxAdvertisingUtil;
import com.myapp.happy.util.UrlRes2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BizhiFragment extends BaseFragment {
	@BindView(R.id.tuwen_type_rv)
	RecyclerView mTypeRv;
	@BindView(R.id.tuwen_search_iv)
	ImageView mSearchIv;
	@BindView(R.id.tuwen_smart_layout)
	SmartRefreshLayout mSmartLayout;
	@BindView(R.id.id_gv)
	RecyclerView wenanGv;

	private DateTypeAdapter mTypeAdapter;

	/**
	 * Stays null until getType succeeds. getData dereferences it without a check, so getData must
	 * only run once a category is chosen.
	 */
	private DateTypeRspBean.DataBean currentBean;         //区别类别，当前类别

	/**
	 * 1-based page number sent to the server. It is incremented before a load-more request and
	 * rolled back when that request fails.
	 */
	private int page = 1;

	private BizhiAdapter bizhiAdapter;

	/**
	 * Accumulates every item wrapper loaded since the last reset. It is handed to the ad helpers
	 * together with the adapter.
	 */
	private ArrayList<FeedAdListBean> sucaiList;

	@Override
	public int getLayoutResID() {
		return R.layout.fragment_tuwen_new;
	}

	private TTAdNative mTTAdNative;

	@Override
	public void initData() {
		super.initData();
		// The ad loader created here is used later by the first ad helper on even pages.
		mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
		TTAdManagerHolder.get().requestPermissionIfNecessary(getActivity());

		//类别
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
				LinearLayoutManager.HORIZONTAL, false);
		mTypeRv.setLayoutManager(linearLayoutManager);
		mTypeAdapter = new DateTypeAdapter(getActivity());
		mTypeRv.setAdapter(mTypeAdapter);
		mTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<DateTypeRspBean.DataBean>() {
			@Override
			public void onClick(DateTypeRspBean.DataBean data, int position) {
				// Highlights the tapped category, then reloads it starting from page 1.
				mTypeAdapter.setClick(position);
				currentBean = data;
				refresh();
			}
		});

		// The request is asynchronous, and its callback uses sucaiList and the adapters. OkGo
		// delivers callbacks on the main thread, so the lines below create those objects before
		// the callback can run.
		getType();

		sucaiList = new ArrayList<>();
		bizhiAdapter = new BizhiAdapter(getActivity(), "", getActivity());
		StaggeredGridLayoutManager layManager = new StaggeredGridLayoutManager(2,
				StaggeredGridLayoutManager.VERTICAL);
		wenanGv.setLayoutManager(layManager);
		wenanGv.addItemDecoration(new GridItemDecoration(getActivity(), 10, 2));
		wenanGv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Reads the first fully visible position in each of the two columns. When
				// scrolling stops with position 1 first in either column, the span assignments are
				// recomputed so the column layout can be redone near the top.
				int[] first = new int[2];
				layManager.findFirstCompletelyVisibleItemPositions(first);
				if (newState == RecyclerView.SCROLL_STATE_IDLE && (first[0] == 1 || first[1] == 1)) {
					layManager.invalidateSpanAssignments();
				}
			}
		});
		wenanGv.setAdapter(bizhiAdapter);
		mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
		mSmartLayout.setEnableRefresh(true);
		mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
		mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
		mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(final RefreshLayout refreshlayout) {
				// The page is advanced before the request. If the load fails, getData's error path
				// decrements it again.
				page++;
				getData();
			}
		});
		mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// With no category chosen yet, because getType failed or is still pending, a pull
				// only retries getType and loads no items.
				if (currentBean == null) {
					refreshlayout.finishRefresh();
					getType();
					return;
				}
				refresh();
			}
		});


		bizhiAdapter.setOnClickListener(new BaseAdListAdapter.setItemOnClickListener<FeedAdListBean>() {
			@Override
			public void onClick(FeedAdListBean data, int position) {
				// Only the data-type key, the tapped position and the current category are passed.
				// The tapped item itself is not sent.
				Intent intent = new Intent(getActivity(), BizhiDetailActivity.class);
				intent.putExtra("bizhi_which_one", "BGImageDataType");
				intent.putExtra("bizhi_select_position", position);
				intent.putExtra("bizhi_which_type", currentBean);
				startActivity(intent);
			}
		});
	}

	/**
	 * Passes null to the adapter, clears sucaiList, re-enables load more after a no-more-data
	 * state and restarts at page 1. Stale items and page counts therefore do not carry into the
	 * new load.
	 */
	private void refresh() {
		if (bizhiAdapter != null) {
			bizhiAdapter.refreshData(null);
		}
		sucaiList.clear();
		mSmartLayout.resetNoMoreData();
		page = 1;
		getData();
	}

	private void getType() {
		Map<String, Object> map = CommonData.getCommMap(getActivity());
		map.put("PValue", "BGImageDataType");
		JSONObject jsonObject = new JSONObject(map);
		OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDateType)
				.tag(this)
				.upJson(jsonObject)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						Log.e("获取分类", response.body());
						DateTypeRspBean bean = JsonUtil.parseJson(response.body(), DateTypeRspBean.class);
						if (bean != null && bean.getCode() == 0) {
							List<DateTypeRspBean.DataBean> list = bean.getData();
							// The three entries use id -1, which getData reads as a signal to send
							// their idpath as OrderBy instead of a TypeId. For a server list [A,
							// B], the adapter shows [最新, 最热, 推荐, A, B].
							list.add(0, new DateTypeRspBean.DataBean(-1, "最新", "new"));
							list.add(1, new DateTypeRspBean.DataBean(-1, "最热", "hot"));
							list.add(2, new DateTypeRspBean.DataBean(-1, "推荐", "rec"));
							mTypeAdapter.refreshData(list);
							mTypeAdapter.setClick(0);
							// Highlights index 0 in the adapter, takes element 0 of bean.getData()
							// as the current category, then loads the first page.
							currentBean = bean.getData().get(0);
							getData();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						com.myapp.happy.util.ToastUtils.showToast(getActivity(), response.message());
					}
				});
	}

	private void getData() {
		// The dialog appears only for loads not started by the refresh layout, such as the first
		// load or a category tap. Pull and load-more actions already show the layout's own header
		// or footer.
		if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
			showDialog(getActivity());
		}
		Map<String, Object> hashMap = CommonData.getCommMap(getActivity());
		hashMap.put("DataType", "BGImageDataType");  //设置参数
		if (currentBean.getId() != -1) {     //不是最新，最热，推荐
			hashMap.put("TypeId", currentBean.getId());
		} else {                            //最新，最热，推荐，用的是OrderBy
			hashMap.put("OrderBy", currentBean.getIdpath());
		}
		// Limit is fixed at 10, and the size check in onSuccess compares against this same 10 to
		// detect the last page.
		hashMap.put("Page", page);
		hashMap.put("Limit", 10);

		JSONObject jsonObject = new JSONObject(hashMap);
		OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList)
				.tag(this).upJson(jsonObject)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						cancelDialog();
						// Whichever layout action started this request is finished before the
						// reply is parsed.
						if (mSmartLayout.getState() == RefreshState.Refreshing) {
							mSmartLayout.finishRefresh();
						}

						if (mSmartLayout.getState() == RefreshState.Loading) {
							mSmartLayout.finishLoadMore();
						}
						ResourceBean bean = JsonUtil.parseJson(response.body(), ResourceBean.class);

						// A reply that fails to parse or returns a non-zero code disables load
						// more without showing any message.
						if (bean == null) {
							mSmartLayout.setEnableLoadMore(false);
							return;
						}

						if (bean.getCode() != 0) {
							mSmartLayout.setEnableLoadMore(false);
							return;
						}

						List<SucaiBean> dataBeanList = bean.getData();

						if (CommUtils.listNotEmpty(dataBeanList)) {
							mSmartLayout.setEnableLoadMore(true);

							// A short page marks the end: 7 items against a limit of 10 sets
							// no-more-data while still showing those 7.
							if (dataBeanList.size() < 10) {
								mSmartLayout.finishLoadMoreWithNoMoreData();   //不足一页时说明没有更多数据
							}

							// Each item is wrapped in a FeedAdListBean, the element type that both
							// the adapter and the ad helpers take.
							List<FeedAdListBean> feedAdList = new ArrayList<>();
							for (int i = 0; i < dataBeanList.size(); i++) {
								FeedAdListBean feedAdListBean = new FeedAdListBean();
								feedAdListBean.setSucaiBean(dataBeanList.get(i));
								feedAdList.add(feedAdListBean);
							}
							sucaiList.addAll(feedAdList);
							// Page 1 replaces the adapter's contents, and later pages append to
							// it.
							if (page == 1) {
								bizhiAdapter.refreshData(feedAdList);
							} else {
								bizhiAdapter.addDataRefresh(feedAdList);
							}

							// Only pages 2, 4, 6 and so on request an ad. A random value below 50
							// picks the first helper, and any other value picks the second.
							if (page % 2 == 0) {
								int nextInt = CsjAdvertisingUtils.getRandom();
								if (nextInt < 50) {  //csj
									CsjAdvertisingUtils.initListAd(mTTAdNative, page, sucaiList, bizhiAdapter);
								} else {  //广点通
									TxAdvertisingUtil.initNativeExpressAD(getActivity(), page, sucaiList, bizhiAdapter);
								}
							}
						} else {
							// An empty page stops further paging and tells the user there is no
							// more data.
							mSmartLayout.setEnableLoadMore(false);
							ToastUtils.showShort("没有更多数据了");
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						cancelDialog();
						if (mSmartLayout.getState() == RefreshState.Refreshing) {
							mSmartLayout.finishRefresh();
						}
						if (mSmartLayout.getState() == RefreshState.Loading) {
							// Only a failed load-more rolls the page back, so the next pull-up
							// asks for the same page again. A failed refresh leaves page at 1.
							page--;
							mSmartLayout.finishLoadMore();
						}
						com.myapp.happy.util.ToastUtils.showToast(getActivity(), response.message());
					}
				});
	}

	/**
	 * Opens search restricted to the wallpaper data type.
	 */
	@OnClick(R.id.tuwen_search_iv)
	public void onViewClicked(View view) {
		if (view.getId() == R.id.tuwen_search_iv) {   //搜索
			Intent intent = new Intent(getActivity(), SearchActivity.class);
			intent.putExtra("searchType", "BGImageDataType");     //按壁纸类型搜索
			startActivity(intent);
		}
	}
}
