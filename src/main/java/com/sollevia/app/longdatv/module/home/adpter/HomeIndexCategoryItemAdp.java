/*
 * Binds a flat list of HomeCategorySecondEntity items into the same item layout that the mixed
 * category adapter uses for its content rows. setData replaces and addData appends to mData, each
 * followed by a full rebind. Each bound row shows title, tip and icon, and a tap on the whole row
 * is forwarded to the optional HomeIndexCategoryItemListener with that row's entity.
 */
package com.sollevia.app.longdatv.module.home.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.home.entity.HomeCategorySecondEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexCategoryItemAdp extends RecyclerView.Adapter<HomeIndexCategoryItemAdp.HomeIndexCategoryItemHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter; callers' lists are copied in, so later changes to those lists do not
     * affect the rows.
     */
    private List<HomeCategorySecondEntity> mData;
    private HomeIndexCategoryItemListener listener;

    public HomeIndexCategoryItemAdp(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mData = new ArrayList();
    }


    /**
     * Clears before copying, so an empty list leaves no rows; every row is rebound afterwards.
     */
    public void setData(List<HomeCategorySecondEntity> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends as given, so entries already present are shown again; the whole list is rebound.
     */
    public void addData(List<HomeCategorySecondEntity> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public HomeIndexCategoryItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_home_category_item_layout, viewGroup, false);
        return new HomeIndexCategoryItemAdp.HomeIndexCategoryItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeIndexCategoryItemHolder homeIndexCategoryItemHolder, final int position) {
        homeIndexCategoryItemHolder.update(mData.get(position));
        // A fresh click listener is attached on each bind, replacing the one left by the holder's
        // previous item, and the listener field is read only when a tap happens.
        homeIndexCategoryItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Inner class so update can reach mContext for Glide.
     */
    class HomeIndexCategoryItemHolder extends RecyclerView.ViewHolder {

        private ImageView mIcon;
        private TextView mTipTv;
        private TextView mTitleTv;
        private TextView mVipTv;

        public HomeIndexCategoryItemHolder(@NonNull View itemView) {
            super(itemView);

            mTipTv = itemView.findViewById(R.id.item_home_category_item_tip);
            mTitleTv = itemView.findViewById(R.id.item_home_category_item_title_tv);
            mVipTv = itemView.findViewById(R.id.item_home_category_vip_im);
            mIcon = itemView.findViewById(R.id.item_home_category_item_icon);
        }

        /**
         * Unlike HomeIndexCategoryAdp, the tip shows getTip() directly and entity is not
         * null-checked, so it must not be null. The icon is loaded only when getIconUrl() is
         * non-empty; otherwise the image view is cleared.
         */
        public void update(HomeCategorySecondEntity entity) {
            mTitleTv.setText(entity.getTitle());
            mTipTv.setText(entity.getTip());

            if (!TextUtils.isEmpty(entity.getIconUrl())){
                Glide.with(mContext).load(entity.getIconUrl()).into(mIcon);
            } else {
                Glide.with(mContext).load((String) null).into(mIcon);
            }
        }
    }

    /**
     * May be called before or after data is set; taps check the field for null each time.
     */
    public void setHomeIndexCategoryItemListener(HomeIndexCategoryItemListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the entity at the tapped position.
     */
    public interface HomeIndexCategoryItemListener {
        void onItemClick(HomeCategorySecondEntity entity);

    }
}
