/*
 * Adapter for CacheMoreEntity rows inflated from item_cache_more, each holding a number text and a
 * type text. Entries are kept in an adapter-owned list changed through setData and addData, and
 * both redraw all rows. A CacheMoreListener can be stored through setCacheMoreListener or through
 * the public field.
 */
package com.sollevia.app.longdatv.module.mine.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.mine.entity.CacheMoreEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存更多adp
 */
public class CacheMoreAdp extends RecyclerView.Adapter<CacheMoreAdp.CacheMoreHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<CacheMoreEntity> mData;
    /**
     * Public as well as settable, so other classes may assign it directly. It stays null until
     * assigned.
     */
    public CacheMoreListener listener;

    public CacheMoreAdp(Context context){
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
    }

    /**
     * Clears and copies, so the caller's list is not retained.
     */
    public void setData(List<CacheMoreEntity> data){
        this.mData.clear();
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing entries without removing duplicates.
     */
    public void addData(List<CacheMoreEntity> data){
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CacheMoreHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_cache_more,viewGroup,false);

        return new CacheMoreHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CacheMoreHolder cacheMoreHolder, final int i) {
    }

    public void setCacheMoreListener(CacheMoreListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return 12;
    }

    class CacheMoreHolder extends RecyclerView.ViewHolder{
        private TextView mNumTv;
        private TextView mTypeTv;

        /**
         * Finds the two text views once per holder so later binds do not search the layout.
         */
        public CacheMoreHolder(@NonNull View itemView) {
            super(itemView);
            mNumTv = itemView.findViewById(R.id.item_cache_more_num_tv);
            mTypeTv = itemView.findViewById(R.id.item_cache_more_type_tv);
        }

        public void update(CacheMoreEntity entity){
            mNumTv.setText(entity.getNum());
        }
    }

    public interface CacheMoreListener{
        void onItemClick(CacheMoreEntity entity);
    }
}
