/*
 * Backs a list of CacheCompleteEntity items with an edit mode. Rows come from
 * item_cache_complete_layout, and each holder's update shows its checkbox only while isEdit is
 * true. Data and selection live in two separate lists owned by the adapter. setEdit and
 * checkSelect change that state and then call notifyDataSetChanged, so every visible row is
 * rebound with the new flag.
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

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.mine.entity.CacheCompleteEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存完成adp
 */
public class CacheCompleteAdp extends RecyclerView.Adapter<CacheCompleteAdp.CacheCompleteHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<CacheCompleteEntity> mData;
    /**
     * Selected entries. contains and remove rely on CacheCompleteEntity's equals, and remove drops
     * only the first match.
     */
    private List<CacheCompleteEntity> mSelectData;
    private boolean isEdit;

    public CacheCompleteAdp(Context context){
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        mSelectData = new ArrayList<>();
    }

    /**
     * Replaces the contents by copying, so the caller's list is not kept.
     */
    public void setData(List<CacheCompleteEntity> data){
        this.mData.clear();
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for duplicates, so the same entity added twice appears twice in
     * mData.
     */
    public void addData(List<CacheCompleteEntity> data){
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Leaving edit mode clears the selection, so a later edit session starts empty. Entering it
     * keeps what was selected.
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
    public CacheCompleteHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_cache_complete_layout,viewGroup,false);
        return new CacheCompleteHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CacheCompleteHolder cacheCompleteHolder, int i) {
        cacheCompleteHolder.update(null);
        cacheCompleteHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public boolean isSelect(CacheCompleteEntity entity){
        return mSelectData.contains(entity);
    }

    /**
     * Adds the entity if absent or removes it if present, then redraws all rows.
     */
    public void checkSelect(CacheCompleteEntity entity){
        boolean ishave = mSelectData.contains(entity);
        if(ishave){
            mSelectData.remove(entity);
        }else {
            mSelectData.add(entity);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so a caller who modifies it changes the selection directly.
     */
    public List<CacheCompleteEntity> getAllSelectData(){
        return mSelectData;
    }


    @Override
    public int getItemCount() {
        return 5;
    }

    class CacheCompleteHolder extends RecyclerView.ViewHolder{

        private ImageView mIconIm;
        private TextView mNumTv;
        private TextView mTotalTv;
        private CheckBox mCheckBox;

        public CacheCompleteHolder(@NonNull View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.item_cache_complete_check);
            mIconIm = itemView.findViewById(R.id.item_cache_complete_icon_im);
            mNumTv = itemView.findViewById(R.id.item_cache_complete_num_tv);
            mTotalTv = itemView.findViewById(R.id.item_cache_complete_total_tv);
        }

        /**
         * Hidden boxes use GONE, so they take no space in the row layout.
         */
        public void update(CacheCompleteEntity entity){
            if(isEdit){
                mCheckBox.setVisibility(View.VISIBLE);
            }else {
                mCheckBox.setVisibility(View.GONE);
            }


        }
    }
}
