/*
 * Connects the seven @BindView fields of HomeSearchActivity to views found by id in the given root
 * view, and sets them back to null on unbind so the activity no longer holds its views.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view is of
    // another type, so a layout change that drops or retypes one of these ids fails here.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_content_et, "field 'mSearchEt'", EditText.class);
    target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.search_start_tv, "field 'mSearchTv'", TextView.class);
    target.mDeleteHistoryIm = Utils.findRequiredViewAsType(source, R.id.search_delete_im, "field 'mDeleteHistoryIm'", ImageView.class);
    target.mSearchHistoryRecy = Utils.findRequiredViewAsType(source, R.id.search_histoy_recy, "field 'mSearchHistoryRecy'", RecyclerView.class);
    target.mSearchHotRecy = Utils.findRequiredViewAsType(source, R.id.search_hot_recy, "field 'mSearchHotRecy'", RecyclerView.class);
    target.mDeleteIm = Utils.findRequiredViewAsType(source, R.id.search_close_im, "field 'mDeleteIm'", ImageView.class);
    target.mSearchDeleteRel = Utils.findRequiredViewAsType(source, R.id.search_delete_rel, "field 'mSearchDeleteRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to its views.
    target.mSearchEt = null;
    target.mSearchTv = null;
    target.mDeleteHistoryIm = null;
    target.mSearchHistoryRecy = null;
    target.mSearchHotRecy = null;
    target.mDeleteIm = null;
    target.mSearchDeleteRel = null;
  }
}
