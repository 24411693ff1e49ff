/*
 * Shows a list of CacheEntity rows, each with a Glide-loaded icon, a title and a size text, and
 * supports an edit mode with per-row checkboxes. The adapter keeps its own data list and a
 * separate selection list. setEdit toggles checkbox visibility and clears the selection on leaving
 * edit mode. Checkbox taps go through checkSelect, which toggles membership and redraws every row.
 * Row taps reach the optional CacheAdpListener whether or not edit mode is on, and callers read
 * the ticked entries through getAllSelectData.
 */
package com.sollevia.app.longdatv.module.mine.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.mine.entity.CacheEntity;
import com.sollevia.app.longdatv.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的缓存 adp
 */
public class CacheAdp extends RecyclerView.Adapter<CacheAdp.CacheAdpHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<CacheEntity> mData;
    private boolean isEdit = false;
    /**
     * Entries the user has ticked. Membership is tested with List.contains, so it depends on
     * CacheEntity's equals.
     */
    private List<CacheEntity> mSelectData;
    private CacheAdpListener listener;

    public CacheAdp(Context context){
        this.mContext = context;
        this.mData = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        mSelectData = new ArrayList<>();
    }

    /**
     * Copies the given entries into the adapter's own list, so later additions or removals on the
     * caller's list are not seen. A null argument makes addAll throw.
     */
    public void setData(List<CacheEntity> data){
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<CacheEntity> data){
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Turning edit mode off drops the selection, while turning it on keeps any earlier selection.
     * Both cases redraw all rows so the checkboxes appear or hide.
     */
    public void setEdit(boolean b){
        isEdit = b;
        if(!isEdit){
            mSelectData.clear();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CacheAdpHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_cache_layout,viewGroup,false);
        return new CacheAdpHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CacheAdpHolder cacheAdpHolder, final int i) {
        cacheAdpHolder.update(mData.get(i));
        // Listeners are set again on every bind because holders are recycled across positions.
        cacheAdpHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(mData.get(i));
                }
            }
        });
        cacheAdpHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSelect(mData.get(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class CacheAdpHolder extends RecyclerView.ViewHolder{
        private ImageView mIcon;
        private TextView mTitlteTv;
        private TextView mNumTv;
        private TextView mTotalTv;
        private CheckBox mCheckBox;

        public CacheAdpHolder(@NonNull View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.item_cache_check);
            mIcon = itemView.findViewById(R.id.item_cache_icon_im);
            mTitlteTv = itemView.findViewById(R.id.item_cache_title_tv);
            mNumTv = itemView.findViewById(R.id.item_cache_num_tv);
            mTotalTv = itemView.findViewById(R.id.item_cache_totle_tv);
        }

        /**
         * The checked state is restored from the selection list on each bind, even while the box
         * is hidden, so a recycled row does not show another row's tick.
         */
        private void update(CacheEntity entity){
            if(isEdit){
                mCheckBox.setVisibility(View.VISIBLE);
            }else {
                mCheckBox.setVisibility(View.GONE);
            }
            mCheckBox.setChecked(isSelect(entity));

            mTotalTv.setText(SizeUtils.getPrintSize(entity.getTotal()));
            mTitlteTv.setText(entity.getTitle());
            Glide.with(mContext).load(entity.getIconUrl()).into(mIcon);
        }
    }

    public boolean isSelect(CacheEntity entity){
        return mSelectData.contains(entity);
    }

    /**
     * Toggles one entry. With selection [A], ticking B gives [A, B], and ticking A again gives
     * [B]. Every row is then redrawn.
     */
    public void checkSelect(CacheEntity entity){
        boolean ishave = mSelectData.contains(entity);
        if(ishave){
            mSelectData.remove(entity);
        }else {
            mSelectData.add(entity);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live selection list, not a copy, so changes made by the caller alter what the
     * adapter shows as ticked.
     */
    public List<CacheEntity> getAllSelectData(){
        return mSelectData;
    }

    public void setCacheAdpListener(CacheAdpListener listener){
        this.listener = listener;
    }

    public interface CacheAdpListener{
        void onItemClick(CacheEntity entity);
    }
}
