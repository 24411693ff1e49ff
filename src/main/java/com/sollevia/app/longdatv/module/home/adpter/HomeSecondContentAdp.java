/*
 * Lists SecondContentEntity entries in item_second_content rows, each showing a cover image, a tip
 * text and a title. Data enters the adapter's own list through setData (replace) or addData
 * (append), and each is followed by a full redraw. Binding fills one row from the entity at that
 * position. Row taps go to the HomeSecondAdpListener if one was set, carrying the entity at the
 * row's bound position.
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
import com.sollevia.app.longdatv.module.home.entity.SecondContentEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeSecondContentAdp extends RecyclerView.Adapter<HomeSecondContentAdp.HomeSecondHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Owned list that getItemCount and every bind read. It is filled only by copying elements from
     * the lists passed in.
     */
    private List<SecondContentEntity> mData;

    public HomeSecondContentAdp(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mData = new ArrayList<>();
    }

    /**
     * Clears and refills the rows; an empty argument leaves the list blank. A null argument throws
     * from addAll once the old rows are already gone.
     */
    public void setData(List<SecondContentEntity> data) {
        mData.clear();
        mData.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * Appends new entries. Rows that were already shown are rebound too, because the whole set is
     * reported changed.
     */
    public void addData(List<SecondContentEntity> data) {
        mData.addAll(data);

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeSecondHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_second_content, parent, false);
        return new HomeSecondHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeSecondHolder holder, final int position) {
        holder.update(mData.get(position));
        // The listener is looked up at tap time, so it can be set before or after binding. With no
        // listener, taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(mData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    class HomeSecondHolder extends RecyclerView.ViewHolder {

        private ImageView mIconIm;
        private ImageView mVipIm;
        private TextView mTipTv;
        private TextView mTitleTv;

        public HomeSecondHolder(@NonNull View itemView) {
            super(itemView);
            mIconIm = itemView.findViewById(R.id.item_second_content_icon);
            mVipIm = itemView.findViewById(R.id.item_second_content_vip_im);
            mTipTv = itemView.findViewById(R.id.item_second_content_tip);
            mTitleTv = itemView.findViewById(R.id.item_second_content_title_tv);
        }

        public void update(SecondContentEntity data) {

            // A null or empty URL loads nothing, which cancels any earlier request on a
            // recycled view and clears the image its previous row loaded.
            if (!TextUtils.isEmpty(data.getIconUrl())) {
                Glide.with(mContext).load(data.getIconUrl()).into(mIconIm);
            } else {
                Glide.with(mContext).load((String) null).into(mIconIm);
            }

            // Tip and title are written on every bind, so a recycled row never keeps text from the
            // entry it showed before.
            mTipTv.setText(data.getTip());
            mTitleTv.setText(data.getTitle());
        }

    }
    /**
     * Optional tap callback; a later setHomeSecondAdpListener call replaces it.
     */
    private HomeSecondAdpListener listener;

    public void setHomeSecondAdpListener(HomeSecondAdpListener listener) {
        this.listener = listener;
    }

    public interface HomeSecondAdpListener {
        void onItemClick(SecondContentEntity entity);
    }
}
