/*
 * Adapter for in-progress CacheDowingEntity rows inflated from item_cache_dowing_layout. Items are
 * kept in an adapter-owned list filled by setData or addData. Each bind hands the item at that
 * position to the holder's update, which reads the isEdit flag of the enclosing adapter. setEdit
 * changes that flag and redraws every row, and it also clears the selection list when edit mode is
 * turned off.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.mine.entity.CacheDowingEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在下载 adp
 */
public class CacheDowingAdp extends RecyclerView.Adapter<CacheDowingAdp.CacheDowingHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Row source. getItemCount and onBindViewHolder both read it, so positions map one-to-one to
     * its entries.
     */
    private List<CacheDowingEntity> mData;
    private List<CacheDowingEntity> mSelectData;
    private boolean isEdit;

    public CacheDowingAdp(Context context){
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        mSelectData = new ArrayList<>();

    }

    /**
     * Clears and then copies, so the adapter never holds a reference to the caller's list. Null
     * input makes addAll throw.
     */
    public void setData(List<CacheDowingEntity> data){
        this.mData.clear();
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<CacheDowingEntity> data){
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Every checkbox's visibility depends on this flag, so the full redraw is needed. A
     * single-item notify would leave the other rows stale.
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
    public CacheDowingHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_cache_dowing_layout,viewGroup,false);

        return new CacheDowingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CacheDowingHolder cacheDowingHolder, int i) {
        cacheDowingHolder.update(mData.get(i));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class CacheDowingHolder extends RecyclerView.ViewHolder{

        private CheckBox mCheckBox;
        private ImageView mIconIm;
        private TextView mTitleTv;
        private TextView mNumTv;
        private TextView mCacheMemTv;
        private TextView mSpeedTv;
        private ProgressBar mProgressBar;

        /**
         * Looks up the seven row views once per holder so binds only set values. mCacheMemTv is
         * found under the id item_cache_dowing_total_tv.
         */
        public CacheDowingHolder(@NonNull View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.item_cache_dowing_check);
            mIconIm = itemView.findViewById(R.id.item_cache_dowing_icon_im);
            mTitleTv = itemView.findViewById(R.id.item_cache_dowing_title_tv);
            mNumTv = itemView.findViewById(R.id.item_cache_dowing_num_tv);
            mCacheMemTv = itemView.findViewById(R.id.item_cache_dowing_total_tv);
            mSpeedTv = itemView.findViewById(R.id.item_cache_dowing_speed_tv);
            mProgressBar = itemView.findViewById(R.id.item_cache_dowing_progress);
        }

        /**
         * Visibility follows edit mode. The box is shown in edit mode and hidden otherwise.
         */
        public void update(CacheDowingEntity entity){
            if(isEdit){
                mCheckBox.setVisibility(View.VISIBLE);
            }else {
                mCheckBox.setVisibility(View.GONE);
            }

        }
    }
}
