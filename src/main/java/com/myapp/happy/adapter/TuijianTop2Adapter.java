/*
 * Adapter for list-style views that shows each SucaiBean as a card with only its first image and
 * the title hidden, and opens JingXuanInforActivity with the whole bean on tap. The list is set
 * through refresh, which replaces the reference and redraws the views.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.activity.JingXuanInforActivity;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.util.CommUtils;

import java.util.List;

public class TuijianTop2Adapter extends android.widget.BaseAdapter {


    Context mContext;
    List<SucaiBean> list;

    public void refresh(List<SucaiBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public TuijianTop2Adapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Returns 0 unless CommUtils.listNotEmpty accepts the list.
        return CommUtils.listNotEmpty(list) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with items across refresh.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated from item_hot only when no recycled view is offered; the ViewHolder
        // kept in the tag spares repeated findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_hot, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.hb1);
        RequestOptions.circleCropTransform();
        options.transforms(new RoundedCorners(30));

        // The image fills its parent with zero margins, replacing whatever layout params item_hot
        // gave it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        holder.title.setVisibility(View.GONE);
        holder.imageView.setLayoutParams(params);
        String[] iamges_url = list.get(position).getImg().split(";");
        // The first ';'-separated URL gets a 400x thumbnail query, e.g. "a.jpg;b.jpg" loads
        // "a.jpg?imageMogr2/thumbnail/400x".
        Glide.with(mContext).load(iamges_url[0] + "?imageMogr2/thumbnail/400x").apply(options).into(holder.imageView);
        // For a newly inflated row that has not been laid out yet, both sizes log as 0.
        Log.e("iamge宽度", holder.imageView.getWidth() + "***" + holder.imageView.getHeight());
        holder.allContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JingXuanInforActivity.class);
                SucaiBean detailsBean = list.get(position);
                // The bean itself goes into the extra, so SucaiBean has to be Serializable or
                // Parcelable for this putExtra call.
                intent.putExtra("detailsBean", detailsBean);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the image, title and hot_id card views, found once per inflated row.
     */
    class ViewHolder {
        protected ImageView imageView;
        protected TextView title;
        private final CardView allContent;

        public ViewHolder(View convertView) {
            imageView = (ImageView) convertView.findViewById(R.id.img);
            allContent = (CardView) convertView.findViewById(R.id.hot_id);
            title = (TextView) convertView.findViewById(R.id.title);
        }
    }
}
