package com.myapp.happy.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;

/**
 * Base for pager pages that load lazily. The view is inflated, bound and set up in initView when
 * it is created; loadData runs once per view, the first time the page is both created and visible
 * to the user.
 */
public abstract class BaseVideoFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected Context context;

    private boolean isViewCreated;
    private boolean isDataLoaded;
    private ProgressDialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        context = getActivity();
        initView();
        isViewCreated = true;
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (isViewCreated && !isDataLoaded && getUserVisibleHint()) {
            isDataLoaded = true;
            loadData();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void loadData();

    /**
     * One ProgressDialog is reused, so repeated calls update its message.
     */
    public void showDialog(String msg) {
        if (getActivity() == null) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(msg);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void stopDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopDialog();
        // A new view gets its own initView and loadData.
        isViewCreated = false;
        isDataLoaded = false;
        OkGo.getInstance().cancelTag(this);
    }
}
