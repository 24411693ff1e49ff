/*
 * Shows a list of HomeQingxiduEntity options as rows with a title and a check icon, and keeps at
 * most one option selected. A tap selects the row through checkSelect, which redraws the list so
 * update shows the icon only on the selected entry, and then reports the tap to one
 * QingxiduListener. getSelect exposes the current selection.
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
import com.sollevia.app.longdatv.module.home.entity.HomeQingxiduEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeQingxiduAdp extends RecyclerView.Adapter<HomeQingxiduAdp.HomeqingxiduHolder> {

    private Context mContext;
    private List<HomeQingxiduEntity> mData;
    /**
     * Holds zero or one entry: it is empty until the first tap and afterwards holds only the last
     * entry selected.
     */
    private List<HomeQingxiduEntity> mSelectData;
    private LayoutInflater inflater;

    public HomeQingxiduAdp(Context context){
        mContext = context;
        mData = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
        mSelectData = new ArrayList<>();
    }

    public void setData(List<HomeQingxiduEntity> data){
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeqingxiduHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.item_qingxidu_layout,parent,false);
        return new HomeqingxiduHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeqingxiduHolder holder, final int i) {
        holder.update(mData.get(i));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is updated before the listener runs, so a listener reading
                // getSelect already sees the tapped entry.
                checkSelect(mData.get(i));
                if(null != listener){
                    listener.onItemClick(mData.get(i));
                }
            }
        });
    }

    private QingxiduListener listener;

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class HomeqingxiduHolder extends RecyclerView.ViewHolder {

        private TextView mTv;
        private ImageView mIconIm;

        public HomeqingxiduHolder(@NonNull View itemView) {
            super(itemView);

            mTv = itemView.findViewById(R.id.qingxudu_tv);
            mIconIm = itemView.findViewById(R.id.select_im);
        }

        public void update(HomeQingxiduEntity data){
            mTv.setText(data.getTitle());

            if(isCheck(data)){
                mIconIm.setVisibility(View.VISIBLE);
            }else{
                mIconIm.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * An entry that is already selected leaves the list and the views untouched; any other entry
     * replaces the previous selection and redraws all rows so the old check icon is hidden.
     */
    public void checkSelect(HomeQingxiduEntity entity){
        if(!mSelectData.contains(entity)){
            mSelectData.clear();
            mSelectData.add(entity);
            notifyDataSetChanged();
        }
    }

    /**
     * Membership uses the list's contains, so it depends on HomeQingxiduEntity's equals.
     */
    public boolean isCheck(HomeQingxiduEntity entity){
        return mSelectData.contains(entity);
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it affect what
     * isCheck reports.
     */
    public List<HomeQingxiduEntity> getSelect(){
        return mSelectData;
    }

    public void setQingxiduListener(QingxiduListener listener){
        this.listener = listener;
    }

    public interface QingxiduListener{
        void onItemClick(HomeQingxiduEntity data);
    }
}
