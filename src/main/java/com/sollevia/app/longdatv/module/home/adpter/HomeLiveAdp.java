/*
 * Lists VideoLiveEntityRes entries, showing each one's name and its creation time formatted by
 * TimeUtils. setData replaces and addData appends to the entries, each rebinding every row. A tap
 * on a row hands that entry to an optional HomeLiveAdpListener.
 */
package com.sollevia.app.longdatv.module.home.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.http.res.VideoLiveEntityRes;
import com.sollevia.app.longdatv.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeLiveAdp extends RecyclerView.Adapter<HomeLiveAdp.HomeLiveHolder> {
    private Context mContext;
    /**
     * Owned by the adapter and filled by copying from callers' lists.
     */
    private List<VideoLiveEntityRes> mData;
    private HomeLiveAdpListener listener;

    public HomeLiveAdp(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Clears first, so passing an empty list removes every row.
     */
    public void setData(List<VideoLiveEntityRes> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for entries already present.
     */
    public void addData(List<VideoLiveEntityRes> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeLiveHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater is fetched from mContext on each create instead of being kept in a field.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_base_live, viewGroup, false);
        return new HomeLiveHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeLiveHolder homeLiveHolder, final int position) {
        homeLiveHolder.update(mData.get(position));
        homeLiveHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets rows be tapped safely before any listener is registered.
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

    class HomeLiveHolder extends RecyclerView.ViewHolder {

        private ImageView mIcon;
        private TextView mTitle;
        private TextView mTimeTv;

        public HomeLiveHolder(@NonNull View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.item_live_icon);
            mTitle = itemView.findViewById(R.id.item_live_title);
            mTimeTv = itemView.findViewById(R.id.item_live_time);
        }

        public void update(VideoLiveEntityRes res) {
            // getCreate_time() is multiplied by 1000L, converting seconds to milliseconds; the
            // long literal makes the product a long, so 90 becomes 90000 with no int overflow for
            // large values.
            mTimeTv.setText(TimeUtils.getTimeData(res.getCreate_time() * 1000L));
            mTitle.setText(res.getName());
        }
    }

    /**
     * Takes effect for rows already bound, since taps read this field at click time.
     */
    public void setHomeLiveAdpListener(HomeLiveAdpListener listener) {
        this.listener = listener;
    }

    public interface HomeLiveAdpListener {
        void onItemClick(VideoLiveEntityRes res);
    }
}
