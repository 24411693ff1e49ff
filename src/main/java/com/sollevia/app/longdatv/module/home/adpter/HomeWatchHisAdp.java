/*
 * Shows a watch history list that mixes date header rows with video or audio rows, plus an edit
 * mode for multi-selecting rows. getItemViewType passes each entity's type through, and type 34
 * gets the date layout while every other type gets the media layout. Selection lives in
 * mSelectData and is changed by checkSelect, quanxuan and setEdit(false); checkbox taps and
 * quanxuan report the new count to the listener. In edit mode media rows show checkboxes and row
 * taps are ignored; outside it a row tap goes to onItemClick.
 */
package com.sollevia.app.longdatv.module.home.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.home.entity.WatchHisEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看记录adp
 */
public class HomeWatchHisAdp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<WatchHisEntity> mData;
    /**
     * Selected entities, matched with contains and remove, so the entity's equals decides which
     * row counts as selected.
     */
    private List<WatchHisEntity> mSelectData;
    private LayoutInflater inflater;

    public HomeWatchHisAdp(Context context){
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.mData = new ArrayList<>();
        this.mSelectData = new ArrayList<>();
    }

    /**
     * Replaces the rows but keeps mSelectData, so entities equal to earlier selections stay
     * checked.
     */
    public void setData(List<WatchHisEntity> list){
        this.mData.clear();
        this.mData.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Selects every row in mData, date rows included, and reports that count; e.g. two date rows
     * and five media rows report 7.
     */
    public void quanxuan(){
        this.mSelectData.clear();
        this.mSelectData.addAll(mData);
        if(listener != null) listener.onSelect(mSelectData.size());
        notifyDataSetChanged();
    }

    /**
     * Appends rows after the existing ones; current rows and selection are kept.
     */
    public void addData(List<WatchHisEntity> list){
        this.mData.addAll(list);
        notifyDataSetChanged();
    }

    private boolean isEdit = false;
    /**
     * Leaving edit mode drops the selection without calling onSelect; the rebind shows or hides
     * every checkbox.
     */
    public void setEdit(boolean edit){
        this.isEdit = edit;
        this.isEdit = edit;
        if(!edit){
            mSelectData.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 34 is the date header type; any other value gets the media row layout.
        if(viewType == 34){
            // 日期
            View view = inflater.inflate(R.layout.item_watch_1, parent, false);
            return new HomeWatchHisHolder_1(view);
        }
        // 视频或音频
        View view = inflater.inflate(R.layout.item_watch_2,parent,false);
        return new HomeWatchHisHolder_2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HomeWatchHisHolder_1){
            ((HomeWatchHisHolder_1)holder).update(mData.get(position));
        }
        if(holder instanceof HomeWatchHisHolder_2){
            final HomeWatchHisHolder_2 holder_2 =
                (HomeWatchHisHolder_2) holder;
            holder_2.update(mData.get(position));

            // Listeners are set on each bind because holders are reused; the tap toggles the row's
            // selection and then reports the new count.
            holder_2.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkSelect(mData.get(position));
                    if(listener != null){
                        listener.onSelect(mSelectData.size());
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps in edit mode are ignored, so there only the checkbox changes selection.
                    if(!isEdit){
                        if(listener != null){
                            listener.onItemClick(mData.get(position));
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public boolean isSelect(WatchHisEntity data){
        return mSelectData.contains(data);
    }

    /**
     * Toggles: an entity already selected is removed (first equal match), otherwise it is added;
     * every row is then rebound so the checkboxes match.
     */
    public void checkSelect(WatchHisEntity data){
        if(mSelectData.contains(data)){
            mSelectData.remove(data);
        }else{
            mSelectData.add(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by the caller change the
     * selection.
     */
    public List<WatchHisEntity> getAllSelectData(){
        return mSelectData;
    }

    // 条目视图1
    class HomeWatchHisHolder_1 extends RecyclerView.ViewHolder{

        // 时间
        private TextView mTimeTv;
        public HomeWatchHisHolder_1(@NonNull View itemView) {
            super(itemView);
            mTimeTv = itemView.findViewById(R.id.item_watch_1_tv);
        }

        public void update(WatchHisEntity data){
            mTimeTv.setText(data.getWatchTime());
        }
    }

    // 条目视图2
    class HomeWatchHisHolder_2 extends RecyclerView.ViewHolder{

        // 标题
        private TextView mTitleTv;
        // 时间
        private TextView mTimeTv;
        // icon
        private ImageView mIconIm;

        // 多选
        private CheckBox mCheckBox;


        public HomeWatchHisHolder_2(@NonNull View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.item_watch_2_title_tv);
            mTimeTv = itemView.findViewById(R.id.item_watch_2_time_tv);
            mIconIm = itemView.findViewById(R.id.item_watch_2_icon_im);

            mCheckBox = itemView.findViewById(R.id.item_watch_2_check);
        }

        // 更新
        public void update(WatchHisEntity data){
            if(isEdit){
                mCheckBox.setVisibility(View.VISIBLE);
            }else{
                mCheckBox.setVisibility(View.GONE);
            }
            // An empty or null URL loads null, which has Glide clear the image a reused view may
            // still show from another row.
            if(!TextUtils.isEmpty(data.getIconUrl())){
                Glide.with(mContext).load(data.getIconUrl()).into(mIconIm);
            }else{
                Glide.with(mContext).load((String) null).into(mIconIm);
            }
            // Shows a fixed prefix followed by the progress as a percentage, e.g. process 45 gives
            // the prefix then 45%.
            mTimeTv.setText(mContext.getResources().getString(R.string.new_yiguankan)+String.valueOf(data.getProcess())+"%");
            mTitleTv.setText(data.getTitle());

            // The checked state is set on every bind because a reused checkbox keeps the state of
            // the row it showed before.
            if(isSelect(data)){
                mCheckBox.setChecked(true);
            }else{
                mCheckBox.setChecked(false);
            }
        }
    }

    // 监听
    private HomeWatchHisListener listener;

    public void setHomeWatchHisListener(HomeWatchHisListener listener){
        this.listener = listener;
    }

    /**
     * onSelect receives the size of the selection after each checkbox tap or quanxuan call.
     */
    public interface HomeWatchHisListener{
        // 选中条目的数量
        void onSelect(int num);

        // 条目点击
        void onItemClick(WatchHisEntity data);
    }
}
