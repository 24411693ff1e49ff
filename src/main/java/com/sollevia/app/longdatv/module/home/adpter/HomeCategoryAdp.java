/*
 * Lists category entries as icon-and-title cells and forwards taps to an optional listener.
 * setData replaces the list and addData appends to it, and both redraw every row. Each bind sets
 * the title, picks the icon source and installs a click handler that looks up the item by the
 * bound position. The inflater is created once from the constructor's context and reused for every
 * row.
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
import com.sollevia.app.longdatv.module.home.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryAdp extends RecyclerView.Adapter<HomeCategoryAdp.HomeCategoryHolder> {

    private Context mContext;
    private List<CategoryEntity> mData;
    private LayoutInflater inflater;
    private HomeCategoryListener listener;

    public HomeCategoryAdp(Context mContext) {
        this.mContext = mContext;
        mData = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The list is cleared first, so passing an empty list leaves the adapter with zero rows.
     */
    public void setData(List<CategoryEntity> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing; the full redraw rebinds the existing rows as well as the new ones.
     */
    public void addData(List<CategoryEntity> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeCategoryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_menu_category, viewGroup, false);
        return new HomeCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCategoryHolder homeCategoryHolder, int position) {
        homeCategoryHolder.update(mData.get(position));
        homeCategoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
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

    class HomeCategoryHolder extends RecyclerView.ViewHolder {

        private ImageView mIconIm;
        private TextView mTitleTv;

        public HomeCategoryHolder(@NonNull View itemView) {
            super(itemView);
            mIconIm = itemView.findViewById(R.id.item_category_im);
            mTitleTv = itemView.findViewById(R.id.item_category_tv);
        }

        /**
         * A non-empty icon URL takes priority and is loaded by Glide. A null or empty URL falls
         * back to the local drawable resource id from getRes, so an entry without a URL still
         * shows its bundled icon.
         */
        public void update(CategoryEntity data) {
            mTitleTv.setText(data.getTitle());
            if (!TextUtils.isEmpty(data.getIconUrl())) {
                Glide.with(mContext).load(data.getIconUrl()).into(mIconIm);
            } else {
                mIconIm.setImageResource(data.getRes());
            }
        }
    }

    public interface HomeCategoryListener {
        void onItemClick(CategoryEntity data);
    }

    /**
     * Replaces any earlier listener. Passing null turns tap reporting off, because each click
     * handler checks for null.
     */
    public void setHomeCategoryListener(HomeCategoryListener listener) {
        this.listener = listener;
    }

}
