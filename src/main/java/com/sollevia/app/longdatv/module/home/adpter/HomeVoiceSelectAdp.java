/*
 * Shows an audio episode list in a RecyclerView where each row carries a play state, and turns
 * taps into play, pause and resume callbacks. setData replaces the rows, onBindViewHolder wires
 * taps on the row and on its play icon, and VoiceSelectHolder.update draws duration, hits, date,
 * title, VIP mark and either a play icon or a rank number from the row's state. setZhuangtai is
 * the only method here that writes a state, and it keeps at most one row nonzero. The listener
 * should be set before rows are tapped, since the row tap outside list mode calls it without
 * checking for null.
 */
package com.sollevia.app.longdatv.module.home.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.http.res.VoiceDetailEntityRes;
import com.sollevia.app.longdatv.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频选集adp
 */
public class HomeVoiceSelectAdp extends RecyclerView.Adapter<HomeVoiceSelectAdp.VoiceSelectHolder> {
    /**
     * Rows in display order; the list object is created once and only its contents are replaced.
     */
    private List<VoiceDetailEntityRes.BooksnBean> mData;
    private Context mContext;

    public HomeVoiceSelectAdp(Context context){
        this.mContext = context;
        this.mData = new ArrayList<>();
    }

    // 是否是目录界面
    private boolean isList = false;

    /**
     * Chooses the tap behaviour bound in onBindViewHolder: false sends row taps to onItemClick,
     * true makes a row tap act like the play icon. It applies to rows bound after the call.
     */
    public void setIsList(boolean isList){
        this.isList = isList;
    }

    // 设置数据
    public void setData(List<VoiceDetailEntityRes.BooksnBean> list){
        // Copies the items into the adapter's own list, so later changes to the caller's list do
        // not show until setData is called again.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    // 获取
    public String getUri(int pos){
        // A position at or past the end yields an empty string instead of throwing.
        if(pos >= mData.size()){
            return "";
        }
        return mData.get(pos).getMp3_url();
    }

    public VoiceDetailEntityRes.BooksnBean getData(int pos){
        return mData.get(pos);
    }

    @NonNull
    @Override
    public VoiceSelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_voice_select,parent,false);
        return new VoiceSelectHolder(view);
    }
    /**
     * Sets every row's state to 0, then gives row pos the state i, so at most one row is nonzero;
     * e.g. with three rows, setZhuangtai(1, 2) leaves states 0, 0, 1. A pos outside the list
     * throws after the reset has already run.
     */
    public void setZhuangtai(int i,int pos){
        for (int j=0;j<mData.size();j++){
            mData.get(j).setPlaystate(0);
        }
        mData.get(pos).setPlaystate(i);
        notifyDataSetChanged();
    };
    @Override
    public void onBindViewHolder(@NonNull VoiceSelectHolder holder, int position) {
        holder.update(mData.get(position),position);
        if(!isList){
            // Outside list mode a row tap only reports its position and leaves the play state to
            // the listener.
            holder.itemView.setOnClickListener(v -> {
                listener.onItemClick(position);
            });
        }else{
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // State 0 asks the listener to start playback and leaves the state at 0; 1
                        // switches to 2 and pauses, 2 switches to 1 and resumes. setZhuangtai runs
                        // first, so the rows already hold the new state when the listener is
                        // called.
                        if(mData.get(position).getPlaystate()==0){
                            listener.onPlayClick(mData.get(position), position);

                        }else if(mData.get(position).getPlaystate()==1){
                            setZhuangtai(2,position);
                            listener.onPauseClick();

                        }else if(mData.get(position).getPlaystate()==2){
                            setZhuangtai(1,position);
                            listener.onResumen();

                        }
                    }
                }
            });
        }

        // The play icon uses the same three-state toggle in both modes, so it still works when row
        // taps go to onItemClick.
        holder.mPlayIm.setOnClickListener(view -> {
            if (listener != null) {
                if(mData.get(position).getPlaystate()==0){
                    listener.onPlayClick(mData.get(position), position);

                }else if(mData.get(position).getPlaystate()==1){
                    setZhuangtai(2,position);
                    listener.onPauseClick();

                }else if(mData.get(position).getPlaystate()==2){
                    setZhuangtai(1,position);
                    listener.onResumen();

                }

            }
        });

        // An empty listener still makes the rank text clickable, so taps on it are consumed there
        // and do not reach the row's listener.
        holder.mRankTv.setOnClickListener(view -> {
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    // holder
    class VoiceSelectHolder extends RecyclerView.ViewHolder{
        // 播放
        private ImageView mPlayIm;
        private TextView mRankTv;

        // 标题
        private TextView mTitleTv;
        // 浏览量
        private TextView mScanTv;
        // 时长
        private TextView mShiChangTv;
        // 时间
        private TextView mTimeTv;
        // 下载
        private ImageView mDonwIm;
        // vipTv;
        private TextView mVipIm;

        public VoiceSelectHolder(@NonNull View itemView) {
            super(itemView);

            // 实例化
            mPlayIm = itemView.findViewById(R.id.item_voice_select_play);
            mRankTv=itemView.findViewById(R.id.item_voice_select_rank);
            mTitleTv = itemView.findViewById(R.id.item_voice_select_title);
            mScanTv = itemView.findViewById(R.id.item_voice_select_scan_num);
            mShiChangTv = itemView.findViewById(R.id.item_voice_select_scan_time);
            mTimeTv = itemView.findViewById(R.id.item_voice_select_time);
            mDonwIm = itemView.findViewById(R.id.item_voice_select_download);
            mVipIm = itemView.findViewById(R.id.item_voice_vip);
        }

        // 更新
        public void update(VoiceDetailEntityRes.BooksnBean data, int pos){
            // Below, createtime is multiplied by 1000L so the product is computed as a long; e.g.
            // 1,700,000,000 times 1000 would overflow an int.
            Log.d("dwqdqwdwq", "time:" + data.getCreatetime());
            // 时长
            mShiChangTv.setText( TimeUtils.secToTime(data.getTime_len()));

            // 浏览量
            mScanTv.setText(String.valueOf(data.getHits()));
            // 时间
            mTimeTv.setText(TimeUtils.getTimeData(data.getCreatetime() * 1000L));

            // 标题
            mTitleTv.setText(data.getTitle());

            // Any is_vip above zero shows the VIP label; INVISIBLE rather than GONE keeps the row
            // layout the same in both cases.
            if(data.getIs_vip()>0){
                mVipIm.setVisibility(View.VISIBLE);
            }else{
                mVipIm.setVisibility(View.INVISIBLE);
            }
            // State 0 shows the rank number; 1 shows the pause icon and 2 the play icon in place
            // of the rank; any other value shows both views, with whatever image the icon last
            // held.
            if (data.getPlaystate() == 0) {
                mPlayIm.setVisibility(View.INVISIBLE);
                mRankTv.setVisibility(View.VISIBLE);
            } else if (data.getPlaystate() == 1) {
                mPlayIm.setVisibility(View.VISIBLE);
                mRankTv.setVisibility(View.INVISIBLE);
                mPlayIm.setImageResource(R.drawable.ic_pause_black_24dp);
            } else if (data.getPlaystate() == 2) {
                mPlayIm.setVisibility(View.VISIBLE);
                mRankTv.setVisibility(View.INVISIBLE);
                mPlayIm.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            } else {
                mPlayIm.setVisibility(View.VISIBLE);
                mRankTv.setVisibility(View.VISIBLE);
            }
            // Rank is 1-based: position 0 shows 1.
            mRankTv.setText(String.valueOf(pos + 1));
        }
    }

    // listener
    private VoiceSelectListener listener;

    public void setVoiceSelectListener(VoiceSelectListener listener){
        this.listener = listener;
    }

    /**
     * Callbacks for row taps; onPauseClick and onResumen are called after the row's state has
     * already been switched.
     */
    public interface VoiceSelectListener{
        // 播放
        void onPlayClick(VoiceDetailEntityRes.BooksnBean data, int pos);
        void onPauseClick();
        void onResumen();

        // 点击事件
        void onItemClick(int pos);
    }

}
