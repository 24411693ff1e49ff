/*
 * Shows up to five menu entries side by side, each one fifth of the screen wide, with a round icon
 * and a title. The icon comes from a URL through Glide when one is set, otherwise from a local
 * drawable id carried by the entity. setData and addData fill mData and rebind, and a tap hands
 * the CategoryEntity to an optional HomeIndexMenuListener.
 */
package com.sollevia.app.longdatv.module.home.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meg7.widget.CircleImageView;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.home.entity.CategoryEntity;
import com.sollevia.app.longdatv.utils.DpUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexMenuAdp extends RecyclerView.Adapter<HomeIndexMenuAdp.HomeIndexMenuHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * May hold more than five entries, but only the first five are ever bound.
     */
    private List<CategoryEntity> mData;
    private HomeIndexMenuListener listener;

    public HomeIndexMenuAdp(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mData = new ArrayList();
    }

    /**
     * Replaces the entries; an empty list shows no items.
     */
    public void setData(List<CategoryEntity> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<CategoryEntity> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeIndexMenuHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_home_index_menu, viewGroup, false);
        return new HomeIndexMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeIndexMenuHolder homeIndexMenuHolder, int position) {
        homeIndexMenuHolder.update(mData.get(position));
        // The listener is looked up when the tap happens, so setting it later still works.
        homeIndexMenuHolder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(mData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // With 8 entries only positions 0 to 4 are bound and the other three stay unseen; with 3
        // entries all 3 show.
        if (mData.size() > 5) {
            return 5;
        }
        return mData.size();
    }

    class HomeIndexMenuHolder extends RecyclerView.ViewHolder {

        private CircleImageView mIconIm;
        private TextView mTv;

        public HomeIndexMenuHolder(@NonNull View itemView) {
            super(itemView);
            mIconIm = itemView.findViewById(R.id.item_menu_im);
            mTv = itemView.findViewById(R.id.item_menu_tv);

            // Fixed once per holder by integer division: a 1080 px screen gives 216 px per item,
            // and a 1082 px screen also gives 216, leaving 2 px unused.
            int width = DpUtils.screnWidth() / 5;
            // The cast holds because inflate was given the RecyclerView as parent, which produces
            // RecyclerView.LayoutParams for the item view.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.width = width;
            itemView.setLayoutParams(params);
        }

        public void update(CategoryEntity entity) {
            mTv.setText(entity.getTitle());

            if (!TextUtils.isEmpty(entity.getIconUrl())) {
                Glide.with(mContext).load(entity.getIconUrl()).into(mIconIm);
            } else {
                // Without a URL, getRes() has to be a valid drawable id, since it is passed
                // straight to setImageResource.
                mIconIm.setImageResource(entity.getRes());
            }
        }


    }

    public void setHomeIndexMenuListener(HomeIndexMenuListener listener) {
        this.listener = listener;
    }

    public interface HomeIndexMenuListener {
        void onItemClick(CategoryEntity entity);
    }
}
