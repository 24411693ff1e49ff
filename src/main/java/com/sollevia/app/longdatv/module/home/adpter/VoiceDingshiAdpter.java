/*
 * Shows a single-choice list of timer options in a RecyclerView, marking the chosen one with a
 * tint colour and a visible icon. Selection is stored as the option's label string in mSelectData,
 * set by setData, setCurrentVoiceEntity or a row tap, and read by isSelect while binding. A row
 * tap first selects the option and then passes it to the listener.
 */
package com.sollevia.app.longdatv.module.home.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.home.entity.VoiceDingshiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时adp
 */
public class VoiceDingshiAdpter extends RecyclerView.Adapter<VoiceDingshiAdpter.VoiceDingshiHolder> {
    private Context mContext;
    private List<VoiceDingshiEntity> mData;
    /**
     * Labels of selected options; options are compared by label, so two entries with the same
     * label are highlighted together.
     */
    private List<String> mSelectData;

    public VoiceDingshiAdpter(Context context){
        this.mContext = context;
        this.mData = new ArrayList<>();
        this.mSelectData = new ArrayList<>();
    }

    public void setData(List<VoiceDingshiEntity> list){
        mData.clear();
        mData.addAll(list);
        // A non-empty list marks its first option's label as selected; an empty list adds nothing.
        if(list.size() > 0){
            mSelectData.add(list.get(0).getDingshi());
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection with the given option's label; the option need not be one of the
     * listed entities, only its label is compared.
     */
    public void setCurrentVoiceEntity(VoiceDingshiEntity entity){
        mSelectData.clear();
        mSelectData.add(entity.getDingshi());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VoiceDingshiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_voice_dingshi, parent,false);
        return new VoiceDingshiHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceDingshiHolder holder, int position) {
        holder.update(mData.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap does nothing, not even moving the highlight; with
                // one, the selection is updated before the callback.
                if(listener != null){
                    check(mData.get(position));
                    listener.onItemClick(mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private boolean isSelect(VoiceDingshiEntity entity){
        return mSelectData.contains(entity.getDingshi());
    }

    // 单选
    private void check(VoiceDingshiEntity data) {
        // Clearing first leaves exactly one label selected; the rebind then moves the highlight.
        mSelectData.clear();
        mSelectData.add(data.getDingshi());
        notifyDataSetChanged();
    }

    class VoiceDingshiHolder extends RecyclerView.ViewHolder{

        private TextView mTv;
        private ImageView mIm;

        public VoiceDingshiHolder(@NonNull View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.voice_dingshi_tv);
            mIm = itemView.findViewById(R.id.voice_dingshi_im);
        }

        public void update(VoiceDingshiEntity entity){
            mTv.setText(entity.getDingshi());
            // Selected rows get the tint colour and a visible icon; other rows hide the icon with
            // INVISIBLE so the row layout does not shift.
            if(isSelect(entity)){
                mTv.setTextColor(mContext.getResources().getColor(R.color.tint_color));
                mIm.setVisibility(View.VISIBLE);
            }else{
                mTv.setTextColor(mContext.getResources().getColor(R.color.text_normal_black));
                mIm.setVisibility(View.INVISIBLE);
            }
        }
    }


    private VoiceDingshiListener listener;

    public void setVoiceDingshiListener(VoiceDingshiListener listener){
        this.listener = listener;
    }

    public interface VoiceDingshiListener{
        void onItemClick(VoiceDingshiEntity entity);
    }

}
