/*
 * Lists HostEntity rows from item_host_layout, each with a Glide-loaded icon, a title and a time
 * text. Data lives in an adapter-owned list that setData replaces and addData extends. Each row
 * tap passes the bound entity to the optional HostAdpListener.
 */
package com.sollevia.app.longdatv.module.mine.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.mine.entity.HostEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放历史adp
 */
public class HostAdp extends RecyclerView.Adapter<HostAdp.HostAdpHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<HostEntity> mData;
    private HostAdpListener listener;

    public HostAdp(Context context){
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
    }

    /**
     * Copies the entries, so the caller's list is not retained, and every row is redrawn.
     */
    public void setData(List<HostEntity> data){
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end without dropping duplicates, then redraws every row rather than notifying
     * only the inserted range.
     */
    public void addData(List<HostEntity> data){
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HostAdpHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_host_layout,viewGroup,false);
        return new HostAdpHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HostAdpHolder hostAdpHolder, final int i) {
        hostAdpHolder.update(mData.get(i));
        // The listener is replaced on each bind because holders are reused for other positions.
        // The tap is ignored when no listener has been set.
        hostAdpHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(mData.get(i));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class HostAdpHolder extends RecyclerView.ViewHolder{
        private ImageView mIconIm;
        private TextView mTimeTv;
        private TextView mTitleTv;

        /**
         * Finds the three row views once so binds only assign values.
         */
        public HostAdpHolder(@NonNull View itemView) {
            super(itemView);
            mIconIm = itemView.findViewById(R.id.item_host_icon_im);
            mTimeTv = itemView.findViewById(R.id.item_host_time_tv);
            mTitleTv = itemView.findViewById(R.id.item_host_title_tv);
        }

        public void update(HostEntity entity){
            // Glide is bound to mContext, the context given to the constructor.
            Glide.with(mContext).load(entity.getIconUrl()).into(mIconIm);
            mTitleTv.setText(entity.getTitle());
            mTimeTv.setText(entity.getTime());
        }
    }

    /**
     * Passing null stops row taps from being forwarded.
     */
    public void setHostAdpListener(HostAdpListener listener){
        this.listener = listener;
    }
    public interface HostAdpListener{
        void onItemClick(HostEntity hostdata);
    }
}
