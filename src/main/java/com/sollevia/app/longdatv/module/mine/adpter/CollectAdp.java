/*
 * Shows CollectEntity rows with an icon, a title, a type text, a VIP marker and an edit-mode
 * checkbox. Two flags shape each bind: isPeiyin hides the type text, and isEdit shows the checkbox
 * and stops row taps from reaching the CollectListener. Selection lives in a separate list that
 * checkSelect toggles and addAllSelect fills. It is cleared when edit mode is turned off and read
 * back through getAllSelectData, and every change to it redraws all rows.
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
import com.sollevia.app.longdatv.module.mine.entity.CollectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectAdp extends RecyclerView.Adapter<CollectAdp.CollectAdpHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<CollectEntity> mData;
    private List<CollectEntity> mSelectData;
    private boolean isEdit;
    private CollectListener listener;
    /**
     * Read only inside update, so a change takes effect on the next bind.
     */
    private boolean isPeiyin = false;

    public CollectAdp(Context context){
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        mSelectData = new ArrayList<>();
    }

    /**
     * Does not redraw, so rows already on screen keep their old type-text visibility until they
     * are rebound. Set it before setData or trigger a refresh.
     */
    public void setIsPeiyin(boolean b){
        this.isPeiyin = b;
    }

    public void setData(List<CollectEntity> data){
        this.mData.clear();
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<CollectEntity> data){
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Turning edit mode off empties the selection, while turning it on keeps earlier picks.
     */
    public void setEidt(boolean b){
        this.isEdit = b;
        if(!isEdit){
            mSelectData.clear();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CollectAdpHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_collect_layout,viewGroup,false);
        return new CollectAdpHolder(view);
    }

    @Override
    public void onBindViewHolder(CollectAdpHolder collectAdpHolder, final int i) {
        collectAdpHolder.update(mData.get(i));
        // Tapping the box toggles that row's entity in the selection list.
        collectAdpHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSelect(mData.get(i));
            }
        });
        collectAdpHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps are ignored while editing, so the box is then the only way to select.
                if(!isEdit){
                    if(listener != null){
                        listener.onItemClick(mData.get(i));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class CollectAdpHolder extends RecyclerView.ViewHolder{
        private ImageView mIconIm;
        private TextView mTitleTv;
        private TextView mTypeTv;
        private CheckBox mCheckBox;
        private TextView mVipTv;

        public CollectAdpHolder(@NonNull View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.item_collect_title_tv);
            mTypeTv = itemView.findViewById(R.id.item_collect_type_tv);
            mIconIm = itemView.findViewById(R.id.item_collect_icon_im);
            mCheckBox = itemView.findViewById(R.id.item_collect_check);
            // The VIP marker is a TextView found under item_home_category_vip_im.
            mVipTv = itemView.findViewById(R.id.item_home_category_vip_im);
        }

        public void update(CollectEntity entity){
            Glide.with(mContext).load(entity.getIconUrl()).into(mIconIm);
            if(isPeiyin){
                // INVISIBLE keeps the space the type text occupies in the layout.
                mTypeTv.setVisibility(View.INVISIBLE);
            }else {
                mTypeTv.setVisibility(View.VISIBLE);
                // getType() must be non-null. Types containing "上新" show the type text itself.
                // Others show the count, e.g. num 12 is inserted as "12" into
                // R.string.gengxinjji.
                if(!String.valueOf(entity.getType()).contains("上新")){
                    String nameTitle = String.format(mContext.getResources().getString(R.string.gengxinjji), String.valueOf(entity.getNum()));
                    mTypeTv.setText(nameTitle);
                }else {
                    mTypeTv.setText(String.valueOf(entity.getType()));
                }
            }
            // An is_vip of 1 shows the marker, and 0 or any negative value hides it.
            if(entity.getIs_vip()>0){
                mVipTv.setVisibility(View.VISIBLE);
            }else {
                mVipTv.setVisibility(View.INVISIBLE);
            }

            mTitleTv.setText(entity.getTitle());
            if(isEdit){
                mCheckBox.setChecked(isSelect(entity));
                mCheckBox.setVisibility(View.VISIBLE);
            }else {
                // Outside edit mode the box is unchecked as well as hidden, whatever the selection
                // list holds.
                mCheckBox.setChecked(false);
                mCheckBox.setVisibility(View.GONE);
            }
        }
    }

    public boolean isSelect(CollectEntity entity){
        return mSelectData.contains(entity);
    }

    public void checkSelect(CollectEntity entity){
        boolean ishave = mSelectData.contains(entity);
        if(ishave){
            mSelectData.remove(entity);
        }else {
            mSelectData.add(entity);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears first so entries are not doubled. With 3 rows and 1 already picked, the selection
     * ends with 3 entries, not 4.
     */
    public void addAllSelect(){
        mSelectData.clear();
        mSelectData.addAll(mData);
        notifyDataSetChanged();
    }

    public List<CollectEntity> getAllSelectData(){
        return mSelectData;
    }

    /**
     * Returns the live data list, so changing it without a notify leaves the view out of step.
     */
    public List<CollectEntity> getAllCollect(){
        return mData;
    }

    public void setCollectListener(CollectListener listener){
        this.listener = listener;
    }

    public interface CollectListener{
        void onItemClick(CollectEntity entity);
    }
}
