/*
 * Shows a banner carousel and a two-column staggered grid of image items loaded from the server,
 * and opens a detail screen for a tapped cell. initData requests the banners, links the adapter to
 * the grid with spacing and an item animation, and requests the grid data; pull-to-refresh repeats
 * that request. Each non-empty response is kept in resourceBean, while datas holds one display
 * model per item built in the same order. Because of this, a grid position indexes both lists. An
 * ad manager is created in initView, and the static ad slot in LoadAds is cleared when the
 * fragment is destroyed.
 */
package com.myapp.happy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.atech.staggedrv.GridItemDecoration;
import com.atech.staggedrv.StaggedAdapter;
import com.atech.staggedrv.StaggerdRecyclerView;
import com.atech.staggedrv.callbacks.LoadMoreAndRefresh;
import com.atech.staggedrv.model.StaggedModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.HttpUtils;
import com.myapp.happy.R;
import com.myapp.happy.activity.JingXuanInforActivity;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.BannerBean;
import com.myapp.happy.bean.FakeModel;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.LoadAds;
import com.myapp.happy.util.RandomUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.TimeUtils;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JingXuanFragment extends BaseFragment {

    /**
     * Banner image URLs; getBanner replaces this list before each request, so images from an
     * earlier call are dropped.
     */
    List<String> list;
    private TTAdNative mTTAdNative;
    StaggerdRecyclerView str;
    MyAdapter<FakeModel> staggedAdapter;
    /**
     * Last non-empty grid response. tiao reads the tapped item from it by grid position, so its
     * data list must match datas in order and size.
     */
    ResourceBean resourceBean;
    private TTRewardVideoAd mttRewardVideoAd;
    MZBannerView mMZBanner;
    private boolean mIsExpress = false;
    private boolean mIsLoaded = false;
    private boolean mHasShowDownloadActive = false;
    private String mHorizontalCodeId;
    private String mVerticalCodeId;
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_jingxuan;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        //穿山甲广告
        mTTAdNative = LoadAds.initManager(getActivity());
    }
    /**
     * Display models for the grid, read by MyAdapter through the outer fragment; getData clears it
     * on refresh before adding the new items.
     */
    private List<FakeModel> datas = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        getBanner();
        staggedAdapter = new MyAdapter<>(getActivity());
        str.link(staggedAdapter, 2);//设置每行显示多少瀑布流
        str.addAnimation(R.anim.right_to_left);//添加item动画
        str.addDecoration(new GridItemDecoration(getActivity(), 10, 2));//添加间隔线
        str.addCallbackListener(new LoadMoreAndRefresh() { //设置刷新和加载更多的callback
            @Override
            public void onRefresh() {
                // Runs the same request as the first load with isRefresh set, so old models are
                // cleared before the new ones are added.
                getData(true);
            }

            @Override
            public void onLoadMore() {
            }
        });
        getData(true);  // 第一次进入时手动刷新
    }
    /**
     * Posts the toast to the main thread through OkGo's HttpUtils, so it can be called from a
     * background callback.
     */
    public void TToast(final Context context, final String msg) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    int poision=-1;
    /**
     * Sends the item at the grid position to JingXuanInforActivity as a Serializable extra named
     * "detailsBean". This relies on resourceBean's data having the same indexes as datas.
     */
    private void tiao(int poistion){
        Intent intent=new Intent(getActivity(), JingXuanInforActivity.class);
        Log.e("tiao",resourceBean.getData().toString());
        intent.putExtra("detailsBean",(Serializable)resourceBean.getData().get(poistion));
        startActivity(intent);
    }


    /**
     * Posts the image-type list request as a JSON body, tagged with this fragment. The body is the
     * common map plus fixed values: page 1, a limit of 15, and empty type, order and search
     * fields.
     */
    private void getData(final boolean isRefresh){
        showDialog(getActivity());
        Map<String,Object> map=CommonData.getCommMap(getActivity());
        map.put("DataType","ImageDataType");
        map.put("TypeId","");
        map.put("OrderBy","");
        map.put("Page",1);
        map.put("Limit",15);
        map.put("SearchKey","");

        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("获取素材",response.body());
                        cancelDialog();
                        ResourceBean bean= JsonUtil.parseJson(response.body(), ResourceBean.class);
                        // An empty data list leaves resourceBean, datas and the grid unchanged.
                        if(bean.getData().size()!=0){
                            resourceBean=bean;
                            // 刷新时替换旧数据，保持与resourceBean的下标一致
                            if (isRefresh) {
                                datas.clear();
                            }
                            for (int i=0;i<resourceBean.getData().size();i++){
                                // Each model gets a height from RandomUtil.getS2(1000,500) and the
                                // first URL of the item's semicolon-separated img string; for
                                // example, "a.jpg;b.jpg" shows a.jpg.
                                datas.add(new FakeModel(-2,RandomUtil.getS2(1000,500),resourceBean.getData().get(i).getImg().split(";")[0]));
                            }
                            // The whole datas list is handed to the adapter, so on a refresh the
                            // grid shows only the new items.
                            staggedAdapter.refresh(datas);
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        cancelDialog();
                        // On error the dialog closes and the response message is shown as a toast.
                        ToastUtils.showToast(getActivity(), response.message());
                    }
                });


    }
    private void getBanner(){

                list=new ArrayList<>();
                String time = TimeUtils.timeStamp();//时间戳
                String nonce = String.valueOf(RandomUtil.getNum());//非空随机数
                String randomString = RandomUtil.getRandomString(10);//10位随机字符串
                // Joins the saved token (an empty string when none is stored) with the timestamp,
                // nonce, random string and base key.
                String result= (String) SPUtils.get(getActivity(),"token","")+time+nonce+randomString+
                        UrlRes2.basekey;
                //进行base64编码

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String encode="";
                        try {
                            encode = Base64.getEncoder().encodeToString(result.getBytes("UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

        // Asks for banner type "1" with a limit of "4", both sent as strings.
        Map<String,Object> map=CommonData.getCommMap(getActivity());
        map.put("BannerType","1");
        map.put("Limit","4");
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getBannerList)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("获取轮播图",response.body());
                        BannerBean bannerBean=JsonUtil.parseJson(response.body(), BannerBean.class);
                        // Pages are set only when the response code is 0, with one carousel page
                        // per image URL in the order the server returns them.
                        if(bannerBean.getCode()==0){
                            for (int i=0;i<bannerBean.getData().size();i++){
                                list.add(bannerBean.getData().get(i).getImg());
                            }
                            mMZBanner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
                                @Override
                                public BannerViewHolder createViewHolder() {
                                    return new BannerViewHolder();
                                }
                            });
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }
                });

    }
    /**
     * Carousel page holder. createView inflates banner_item and keeps its ImageView, and onBind
     * loads the URL into it with Glide, center-cropped, with hb1 as placeholder and error image
     * and no disk cache.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);

            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            RequestOptions requestOptions1=new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.hb1)
                    .error(R.mipmap.hb1)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).asBitmap().
                    load(data)   //加载图片
                    .apply(requestOptions1)
                    .into(mImageView);
        }
    }
    /**
     * Grid cell holder that keeps the cell's ImageView.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        ImageView img;
        public MyHolder(View itemView) {
            super(itemView);
            img=(ImageView)itemView.findViewById(R.id.img);
        }
    }


    /**
     * Grid adapter whose bindView reads height and image source from the fragment's datas by
     * position, not from the list passed to refresh.
     */
    class MyAdapter<T extends StaggedModel> extends StaggedAdapter<T>{

        MyAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder addViewHolder(final ViewGroup viewGroup,int vtype) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_item_layout,viewGroup,false);
            return new MyHolder(view);
        }

        @Override
        public void bindView(RecyclerView.ViewHolder viewHolder,final int i) {
            final MyHolder holder=(MyHolder)viewHolder;

            ViewGroup.LayoutParams lp = holder.img.getLayoutParams();
            // The model's random height gives the staggered look. The params are set back on the
            // view so the new height takes effect before the image loads.
            lp.height = datas.get(i).getHeight();
            holder.img.setLayoutParams(lp);
            RequestOptions requestOptions1=new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.hb1)
                    .error(R.mipmap.hb1)
                    .priority(Priority.HIGH);
            holder.img.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(getActivity()).asBitmap().
                    load(datas.get(i).localResorce())   //加载图片
                    .apply(requestOptions1)
                    .into(holder.img);
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // The click uses the position passed to bindView, which is the index into both
                    // datas and resourceBean's data.
                    tiao(i);
                }
            });

        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // The static ad slot is cleared so it is not kept after this fragment is destroyed.
        if (LoadAds.adSlot!= null) {
            LoadAds.adSlot= null;
        }

    }
}
