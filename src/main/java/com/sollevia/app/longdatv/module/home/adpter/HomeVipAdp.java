/*
 * Shows VipItem privilege entries in item_vip_privileges_layout rows, each with a tip text and an
 * icon. setData replaces and addData appends to the adapter's own list, and each is followed by a
 * full redraw. Rows have no click handling. Each of the two fields is taken from a text or URL
 * value when that is non-empty, and from a bundled resource otherwise.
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
import com.sollevia.app.longdatv.module.home.entity.VipItem;

import java.util.ArrayList;
import java.util.List;

public class HomeVipAdp extends RecyclerView.Adapter<HomeVipAdp.HomeVipHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Owned backing list, filled by copying elements from the lists passed in.
     */
    private List<VipItem> mData;

    public HomeVipAdp(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mData = new ArrayList<>();
    }

    /**
     * Replaces all entries; an empty list leaves no rows. A null argument throws after the old
     * entries are cleared.
     */
    public void setData(List<VipItem> data) {
        mData.clear();
        mData.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * Appends entries, and all rows are rebound.
     */
    public void addData(List<VipItem> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeVipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_vip_privileges_layout, parent, false);
        return new HomeVipHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeVipHolder holder, final int position) {
        // No click listener is attached, so these rows only display data.
        holder.update(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class HomeVipHolder extends RecyclerView.ViewHolder {

        private TextView mTipTv;
        private ImageView mIcon;

        public HomeVipHolder(@NonNull View itemView) {
            super(itemView);
            mTipTv = itemView.findViewById(R.id.item_vip_tip_tv);
            mIcon = itemView.findViewById(R.id.item_vip_tip_im);
        }

        public void update(VipItem data) {
            // Text takes priority over the resource: a non-empty getTip is shown as is. Otherwise
            // getTips is looked up as a string resource id, and getString throws if that id does
            // not exist.
            if (!TextUtils.isEmpty(data.getTip())) {
                mTipTv.setText(data.getTip());
            } else {
                mTipTv.setText(mContext.getString(data.getTips()));
            }

            // A non-empty icon URL is loaded through Glide. Otherwise the drawable id from getRes
            // is set directly on the image view.
            if (!TextUtils.isEmpty(data.getIconUrl())) {
                Glide.with(mContext).load(data.getIconUrl()).into(mIcon);
            } else {
                mIcon.setImageResource(data.getRes());
            }
        }

    }
}
