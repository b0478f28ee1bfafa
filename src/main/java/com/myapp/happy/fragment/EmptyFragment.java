/*
 * Fragment whose only behaviour is supplying the empty_view layout to BaseFragment.
 */
package com.myapp.happy.fragment;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseFragment;

public class EmptyFragment extends BaseFragment {
  @Override
  public int getLayoutResID() {
    return R.layout.empty_view;
  }
}
