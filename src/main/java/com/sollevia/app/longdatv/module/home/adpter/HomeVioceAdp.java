/*
 * Lists VoiceListEntitiyRes items in item_product_layout_1 rows, each with a logo, a VIP badge, a
 * name and two numeric fields. Callers load data with setData or addData, which copy into the
 * adapter's own list and redraw all rows. Each bind fills one row from one entity, and a tap hands
 * that entity to the VoiceAdpListener when one is set.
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
import com.sollevia.app.longdatv.http.res.VoiceListEntitiyRes;

import java.util.ArrayList;
import java.util.List;

public class HomeVioceAdp extends RecyclerView.Adapter<HomeVioceAdp.HomeVoiceHolder> {

    private Context mContext;
    /**
     * Owned backing list; the caller's list object is never kept, only its elements.
     */
    private List<VoiceListEntitiyRes> mData;

    public HomeVioceAdp(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
    }

    /**
     * Replaces all items. A null argument throws from addAll after the list has already been
     * cleared.
     */
    public void setData(List<VoiceListEntitiyRes> data) {
        mData.clear();
        mData.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * Appends items, and every row is rebound because the whole set is reported changed.
     */
    public void addData(List<VoiceListEntitiyRes> data) {
        mData.addAll(data);

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeVoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates a fresh row from mContext for each new holder, without attaching it to the
        // parent.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_layout_1, parent, false);
        return new HomeVoiceHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeVoiceHolder holder, final int position) {
        holder.update(mData.get(position));
        // The listener is looked up when the tap happens, so a null listener makes taps do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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


    class HomeVoiceHolder extends RecyclerView.ViewHolder {

        private ImageView mIconIm;
        private TextView mTimeTv;//时长
        private TextView mTitleTv;//标题
        private TextView mFromTv;//来源
        private TextView mRoleTv;//主演
        /**
         * Although declared as a TextView, it is found by item_home_category_vip_im, and update
         * only changes its visibility.
         */
        private TextView mVipTv;//VIP

        public HomeVoiceHolder(@NonNull View itemView) {
            super(itemView);
            mIconIm = itemView.findViewById(R.id.item_product_icon_im);
            mTimeTv = itemView.findViewById(R.id.item_product_time_tv);
            mTitleTv = itemView.findViewById(R.id.item_product_title_tv);
            mFromTv = itemView.findViewById(R.id.item_product_from_tv);
            mRoleTv = itemView.findViewById(R.id.item_product_role_tv);
            mVipTv = itemView.findViewById(R.id.item_home_category_vip_im);

        }

        public void update(VoiceListEntitiyRes data) {
            // An empty or null logo clears the view, so a recycled view drops its previous image.
            if (!TextUtils.isEmpty(data.getLogo())) {
                Glide.with(mContext).load(data.getLogo()).into(mIconIm);
            } else {
                Glide.with(mContext).load((String) null).into(mIconIm);
            }
            // Any positive is_vip value shows the badge. Zero or a negative value hides it with
            // INVISIBLE, which keeps its space so the row layout does not shift.
            if (data.getIs_vip() > 0) {
                mVipTv.setVisibility(View.VISIBLE);
            } else {
                mVipTv.setVisibility(View.INVISIBLE);
            }
            mTitleTv.setText(data.getName());
            // getCollection fills the view commented as lead actor, and getBooknum fills the one
            // commented as source. String.valueOf turns each value into text, so a count of 120
            // shows as "120" and setText never reads it as a resource id.
            mRoleTv.setText(String.valueOf(data.getCollection()));
            mFromTv.setText(String.valueOf(data.getBooknum()));
        }

    }

    /**
     * Optional tap callback; a later setVoiceAdpListener call replaces it.
     */
    private VoiceAdpListener listener;

    public void setVoiceAdpListener(VoiceAdpListener listener) {
        this.listener = listener;
    }

    public interface VoiceAdpListener {
        void onItemClick(VoiceListEntitiyRes entity);
    }
}
