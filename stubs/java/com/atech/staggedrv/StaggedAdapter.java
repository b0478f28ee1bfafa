// Stand-in for staggedrv's StaggedAdapter: a RecyclerView adapter over a list of StaggedModel
// items whose rows the subclass makes (addViewHolder) and fills (bindView).
package com.atech.staggedrv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.atech.staggedrv.model.StaggedModel;

import java.util.ArrayList;
import java.util.List;

public abstract class StaggedAdapter<T extends StaggedModel> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected final List<T> datas = new ArrayList<>();

    public StaggedAdapter(Context context) {
        this.context = context;
    }

    public abstract RecyclerView.ViewHolder addViewHolder(ViewGroup viewGroup, int viewType);

    public abstract void bindView(RecyclerView.ViewHolder viewHolder, int position);

    /** Shows the given items in place of the current ones. */
    public void refresh(List<T> items) {
        datas.clear();
        if (items != null) {
            datas.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return addViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindView(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
