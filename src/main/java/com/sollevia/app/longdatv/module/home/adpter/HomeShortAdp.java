/*
 * Lists VideoShortEntityRes items in item_base_live rows, each showing a cover, a name and an add
 * time. Data arrives through setData or addData, which copy into the adapter's own list and redraw
 * every row. Binding loads the cover with Glide and formats the add time through
 * TimeUtils.getTimeData. Tapping a row sends its entity to the HomeShortAdpListener if one is set.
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
import com.sollevia.app.longdatv.http.res.VideoShortEntityRes;
import com.sollevia.app.longdatv.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeShortAdp extends RecyclerView.Adapter<HomeShortAdp.HomeShortHolder> {

    private Context mContext;
    /**
     * Owned backing list, read by getItemCount and by each bind.
     */
    private List<VideoShortEntityRes> mData;

    public HomeShortAdp(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
    }


    /**
     * Replaces all items; an empty list shows nothing. A null argument throws from addAll after
     * the old items are cleared.
     */
    public void setData(List<VideoShortEntityRes> data) {
        mData.clear();
        mData.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * Appends further items, and all rows are rebound since the whole set is reported changed.
     */
    public void addData(List<VideoShortEntityRes> data) {
        mData.addAll(data);

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeShortHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from mContext on each call instead of being kept in a field. The row
        // is inflated against the parent without being attached to it.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_base_live, parent, false);
        return new HomeShortHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeShortHolder holder, final int position) {
        holder.update(mData.get(position));
        // The listener is checked at tap time, so taps before setHomeShortAdpListener is called
        // are ignored.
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


    class HomeShortHolder extends RecyclerView.ViewHolder {

        private ImageView mIcon;
        private TextView mTitle;
        private TextView mTimeTv;
        private TextView mTimeTip;

        public HomeShortHolder(@NonNull View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.item_live_icon);
            mTitle = itemView.findViewById(R.id.item_live_title);
            mTimeTv = itemView.findViewById(R.id.item_live_time);
            mTimeTip = itemView.findViewById(R.id.item_live_time_tip);
        }

        public void update(VideoShortEntityRes data) {
            // An empty or null cover path clears the view, so a recycled view drops its previous
            // image.
            if (!TextUtils.isEmpty(data.getCover_path())) {
                Glide.with(mContext).load(data.getCover_path()).into(mIcon);
            } else {
                Glide.with(mContext).load((String) null).into(mIcon);
            }
            // The fixed label "添加时间：" is written on every bind, alongside the time value below.
            mTimeTip.setText("添加时间：");
            // An add time of zero shows "未知" instead of a formatted time.
            if (data.getVod_time_add() == 0) {
                mTimeTv.setText("未知");
            } else {
                // The stored value is scaled by 1000 before formatting: for example, 1500 is
                // passed to getTimeData as 1500000.
                mTimeTv.setText(TimeUtils.getTimeData(data.getVod_time_add() * 1000));
            }

            mTitle.setText(data.getVod_name());
        }


    }

    /**
     * Optional tap callback; a later setter call replaces it.
     */
    private HomeShortAdpListener listener;

    public void setHomeShortAdpListener(HomeShortAdpListener listener) {
        this.listener = listener;
    }

    public interface HomeShortAdpListener {
        void onItemClick(VideoShortEntityRes entity);
    }
}
