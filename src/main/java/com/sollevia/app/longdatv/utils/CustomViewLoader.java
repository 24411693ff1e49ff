/*
 * Supplies banner item views: createImageView inflates the item layout with no parent, and
 * displayImage fills its image from a BannerEntity.
 */
package com.sollevia.app.longdatv.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.bean.BannerEntity;
import com.youth.banner.loader.ImageLoaderInterface;

public class CustomViewLoader implements ImageLoaderInterface<LinearLayout> {

    @Override
    public void displayImage(Context context, Object path, LinearLayout itemView) {
        // The banner passes each list entry here, so every entry must be a BannerEntity or this
        // cast throws.
        BannerEntity item = (BannerEntity) path;
        ImageView customExamplesImg = itemView.findViewById(R.id.item_im);
        // A non-empty icon string is loaded through Glide; otherwise the entry's drawable resource
        // id is used.
        if(!TextUtils.isEmpty(item.getIcon()))
        {
            Glide.with(context).load(item.getIcon()).into(customExamplesImg);
        }
        else {
            customExamplesImg.setImageResource(item.getRes());
        }
    }

    @Override
    public LinearLayout createImageView(Context context) {
        return (LinearLayout)LayoutInflater.from(context).inflate(R.layout.custom_loader_view,null);
    }
}
