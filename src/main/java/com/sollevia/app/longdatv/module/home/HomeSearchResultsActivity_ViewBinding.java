/*
 * ButterKnife binding for HomeSearchResultsActivity that finds its four views by id and assigns
 * them to its fields; unbind sets them back to null. The one-argument constructor searches from
 * the activity window's decor view, so the content view must be set before it runs.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class HomeSearchResultsActivity_ViewBinding implements Unbinder {
  private HomeSearchResultsActivity target;

  @UiThread
  public HomeSearchResultsActivity_ViewBinding(HomeSearchResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchResultsActivity_ViewBinding(HomeSearchResultsActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type.
    target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.search_results_start_tv, "field 'mSearchTv'", TextView.class);
    target.mCloseIm = Utils.findRequiredViewAsType(source, R.id.search_results_close_im, "field 'mCloseIm'", ImageView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.search_content_results_et, "field 'mContentEt'", EditText.class);
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.search_results_recy, "field 'mRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchResultsActivity target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchTv = null;
    target.mCloseIm = null;
    target.mContentEt = null;
    target.mRecy = null;
  }
}
