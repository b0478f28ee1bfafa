/*
 * Binds the fragment's three view fields to the views with ids id_jz_video, id_img and
 * id_sucai_title inside the given source view, and clears them again on unbind.
 */
package com.myapp.happy.fragment.bizhi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.JzVideoPlayer;

public class BizhiMoveDetailFragment_ViewBinding<T extends BizhiMoveDetailFragment> implements Unbinder {
  protected T target;

  public BizhiMoveDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or has another type.
    target.idVideo = Utils.findRequiredViewAsType(source, R.id.id_jz_video, "field 'idVideo'", JzVideoPlayer.class);
    target.idImg = Utils.findRequiredViewAsType(source, R.id.id_img, "field 'idImg'", ImageView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_sucai_title, "field 'idTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idVideo = null;
    target.idImg = null;
    target.idTvTitle = null;
  }
}
