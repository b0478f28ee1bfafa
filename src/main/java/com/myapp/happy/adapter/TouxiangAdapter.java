/*
 * Binds each SucaiBean in a RecyclerView list to a row that shows its first image and its title.
 * Tapping a row opens JingXuanInforActivity with that item's data. The adapter keeps its own
 * reference to the list it hands to CommonAdapter and reads items from it by the bound position.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.activity.JingXuanInforActivity;
import com.myapp.happy.bean.SucaiBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 列表适配器
 *
 */
public class TouxiangAdapter extends CommonAdapter<SucaiBean> {
    Context mContext;
    List<SucaiBean> mdatas;

    public TouxiangAdapter(Context context, int layoutId, List<SucaiBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
        this.mdatas = datas;
    }

    @Override
    protected void convert(ViewHolder holder, SucaiBean datas, final int position) {
        ImageView view = (ImageView) holder.getConvertView().findViewById(R.id.img);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.hb1);
        RequestOptions.circleCropTransform();
        options.transforms(new RoundedCorners(30));
        // getImg() holds ';'-separated URLs and only the first is loaded, e.g. "a.jpg;b.jpg" loads
        // a.jpg, while a string with no ';' loads whole; hb1 shows until the load finishes.
        Glide.with(mContext).load(mdatas.get(position).getImg().split(";")[0]).apply(options).into(view);
        holder.setText(R.id.title, datas.getTitile());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, JingXuanInforActivity.class);
                // The full ';'-joined image string is passed on, not just the first URL, along
                // with isTouxiang set to true.
                intent.putExtra("img", mdatas.get(position).getImg());
                intent.putExtra("isTouxiang", true);
                intent.putExtra("title", mdatas.get(position).getTitile());
                intent.putExtra("infor", mdatas.get(position).getTitile());
                mContext.startActivity(intent);
            }
        });
    }
}
