/*
 * Shows dubbing entries as cards with a cover, title, formatted play count and collect icon, and
 * forwards share, play and collect taps to one PeiyinHotListener. setData or addData fill the
 * adapter's own list, and onBindViewHolder hands each entry to the holder's update and wires four
 * tap targets. A collect tap also marks the entry itself, so later rebinds keep showing it as
 * collected.
 */
package com.sollevia.app.longdatv.module.home.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.http.res.DubbingEntityRes;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomePeiyinHotAdp2 extends RecyclerView.Adapter<HomePeiyinHotAdp2.HomePeiyinHotHolder> {

    private Context mContext;
    private List<DubbingEntityRes> mData;

    public HomePeiyinHotAdp2(Context context){
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Copies the given items in place of the current ones and redraws every row; the caller's list
     * is not kept.
     */
    public void setData(List<DubbingEntityRes> data){
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<DubbingEntityRes> data){
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomePeiyinHotHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_remenpeiyin_layout,parent,false);
        return new HomePeiyinHotHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomePeiyinHotHolder holder, final int position) {
        holder.update(mData.get(position));
        holder.mShareIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != listener){
                    listener.onShareClick(mData.get(position));
                }
            }
        });

        // The play icon and the background image both lead to onPlayClick, passing the row's
        // FrameLayout along with the entry.
        holder.mPlayIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != listener){
                    listener.onPlayClick(mData.get(position),holder.mFrame);
                }
            }
        });

        holder.mBgIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != listener){
                    listener.onPlayClick(mData.get(position),holder.mFrame);
                }
            }
        });

        // When a listener is set, the listener is told first, then is_sou is set to 1 and the icon
        // switches, so update shows the collected icon on later binds; nothing here switches it
        // back.
        holder.mCollectIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != listener){
                    listener.onCollectClick(mData.get(position));
                    mData.get(position).setIs_sou(1);
                    holder.mCollectIm.setImageResource(R.drawable.icon_detail_collected);
                }
            }
        });

    }

    /**
     * Null until setPeiyinHotListener is called; each tap handler does nothing while it is null.
     */
    private PeiyinHotListener listener;

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class HomePeiyinHotHolder extends RecyclerView.ViewHolder {

        private ImageView mBgIm;
        private ImageView mCollectIm;
        private ImageView mShareIm;
        private ImageView mPlayIm;
        private TextView mTitleTv;
        private TextView mScanTv;

        private FrameLayout mFrame;

        public HomePeiyinHotHolder(@NonNull View itemView) {
            super(itemView);

            mBgIm = itemView.findViewById(R.id.item_hot_content_bg_im);
            mPlayIm = itemView.findViewById(R.id.item_play_im);
            mFrame = itemView.findViewById(R.id.item_hot_frame);
            mTitleTv = itemView.findViewById(R.id.item_hot_content_video_title);
            mScanTv = itemView.findViewById(R.id.item_hot_content_pinglun_num_tv);
            mCollectIm = itemView.findViewById(R.id.item_hot_content_collect_im);
            mShareIm = itemView.findViewById(R.id.item_hot_content_share_im);

        }

        public void update(DubbingEntityRes data){
            if(!TextUtils.isEmpty(data.getCover_path())){
                Glide.with(mContext).load(data.getCover_path()).into(mBgIm);
            }else{
                // A null model still routes the view through Glide, replacing a cover left from an
                // earlier binding of this recycled row.
                Glide.with(mContext).load((String) null).into(mBgIm);
            }
            mTitleTv.setText(data.getVod_name());
            mScanTv.setText(getNum(data.getVod_play_num()));
            // Only is_sou equal to 1 counts as collected; both branches set an icon because a
            // recycled view may still show another entry's state.
            if(data.getIs_sou() == 1){
                mCollectIm.setImageResource(R.drawable.icon_detail_collected);
            }else{
                mCollectIm.setImageResource(R.drawable.icon_detail_collect);
            }
        }

    }

    public void setPeiyinHotListener(PeiyinHotListener listener){
        this.listener = listener;
    }

    public interface PeiyinHotListener{
        void onShareClick(DubbingEntityRes data);
        void onPlayClick(DubbingEntityRes data,FrameLayout frameLayout);
        void onCollectClick(DubbingEntityRes data);
    }

    /**
     * Turns a play count into a short label: counts above 1000 up to 10000 are shown in thousands
     * and counts above 10000 in ten-thousands, each with one decimal place; anything else is shown
     * as a whole number.
     */
    private String getNum(double num){
        DecimalFormat fnum = new DecimalFormat("#.0");

        // For example, 1500 gives 1.5 thousand, 10000 itself stays in this branch and gives 10.0
        // thousand, and 12345 gives 1.2 ten-thousand.
        if(num > 1000 && num <= 1_0000){
            return  fnum.format(num/1_000) + "千次播放";
        }else if (num > 1_0000){
            return  fnum.format(num/10000) + "万次播放";
        }

        // Counts up to 1000 are cut to an int, so 999.9 shows as 999.
        return String.valueOf((int)num) + "次播放";
    }

}
