/*
 * Supplies pager pages, each an inflated page_item_view whose ImageView shows one image. The
 * images come either from a list of drawable resource ids or from a list of strings loaded with
 * Glide, and the constructor decides which list is set. The string list wins whenever it is
 * non-null. Each page view is its own key object, so instantiateItem, destroyItem and
 * isViewFromObject agree by identity.
 */
package com.sollevia.app.longdatv.ultraviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.sollevia.app.longdatv.R;

import java.util.List;

public class UltraPagerAdapter extends PagerAdapter {
  /**
   * Drawable resource ids, set only by the first constructor.
   */
  private List<Integer> images;
  private boolean isMultiScr;
  /**
   * Image sources for Glide, set only by the second constructor along with mContext.
   */
  private List<String> imagesstr;
  private Context mContext;

  public UltraPagerAdapter(boolean isMultiScr, List<Integer> images) {
    super();
    this.isMultiScr = isMultiScr;
    this.images = images;
  }
    public UltraPagerAdapter(boolean isMultiScr,Context mContext, List<String> imagesstr) {
        super();
        this.isMultiScr = isMultiScr;
        this.imagesstr = imagesstr;
        this.mContext=mContext;

    }

  @Override
  public int getCount() {
    // the URL-list constructor leaves images unset
    if (imagesstr != null) {
      return imagesstr.size();
    }
    return images.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    LayoutInflater LI = LayoutInflater.from(container.getContext());
    // Inflated without a parent, so the root's layout attributes are not applied; the container
    // adds the view further down.
    LinearLayout linearLayout = (LinearLayout) LI.inflate(R.layout.page_item_view, null);
    ImageView imageView = linearLayout.findViewById(R.id.pageview_im);
    // For string lists, Glide loads asynchronously with the context from the second constructor.
    // For id lists, the resource is set directly.
    if (imagesstr!=null){
        Glide.with(mContext).load(imagesstr.get(position)).into(imageView);

    }else if (images!=null){
        imageView.setImageResource(images.get(position));

    }

    // The pager expects instantiateItem to add the view and return a key; returning the view
    // itself lets isViewFromObject compare by identity and destroyItem remove it.
    container.addView(linearLayout);
    return linearLayout;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((LinearLayout) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
