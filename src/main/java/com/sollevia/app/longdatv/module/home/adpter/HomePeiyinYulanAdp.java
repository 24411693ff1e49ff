/*
 * Shows a ranked list of entries, each with a title and a number, and marks each row's rank from
 * its adapter position. The first three rows get a rank image and later rows get a text rank; no
 * taps are handled. setData replaces and addData appends to the adapter's own list, and each is
 * followed by a full redraw.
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

import com.meg7.widget.CircleImageView;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.home.entity.HomePeiyinYulanEntity;

import java.util.ArrayList;
import java.util.List;

public class HomePeiyinYulanAdp extends RecyclerView.Adapter<HomePeiyinYulanAdp.HomePeiyinYulanHolder> {

    private Context mContext;
    private List<HomePeiyinYulanEntity> mData;
    /**
     * Created once in the constructor and reused for every row.
     */
    private LayoutInflater inflater;

    public HomePeiyinYulanAdp(Context context){
        mContext = context;
        inflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
    }

    public void setData(List<HomePeiyinYulanEntity> data){
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<HomePeiyinYulanEntity> data){
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomePeiyinYulanHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.item_peiyin_yulan,parent,false);
        return new HomePeiyinYulanHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomePeiyinYulanHolder holder, int i) {
        // The adapter position is passed along because the rank shown depends only on where the
        // entry sits in the list, not on the entry itself.
        holder.update(mData.get(i),i);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class HomePeiyinYulanHolder extends RecyclerView.ViewHolder {

        private CircleImageView mIconIm;
        private TextView mTitleTv;
        private TextView mNumTv;
        private TextView mRankTv;
        private ImageView mRankIm;

        public HomePeiyinYulanHolder(@NonNull View itemView) {
            super(itemView);

            mTitleTv = itemView.findViewById(R.id.item_peiyin_rank_title_tv);
            mNumTv = itemView.findViewById(R.id.item_peiyin_bofang_num_tv);
            mIconIm = itemView.findViewById(R.id.item_peiyin_rank_icon_im);
            mRankTv = itemView.findViewById(R.id.item_peiyin_rank_tv);
            mRankIm = itemView.findViewById(R.id.item_peiyin_rank_im);

        }

        /**
         * Every branch sets the visibility of both the rank image and the rank text, since a
         * recycled holder may still carry the other case's state; INVISIBLE keeps the hidden
         * view's space in the layout.
         */
        public void update(HomePeiyinYulanEntity data,int i){
            mTitleTv.setText(data.getTitle());
            mNumTv.setText(data.getNum());

            if(i == 0){
                mRankIm.setVisibility(View.VISIBLE);
                mRankIm.setImageResource(R.drawable.icon_peiyin_one);
                mRankTv.setVisibility(View.INVISIBLE);
            }else if(i == 1){
                mRankIm.setVisibility(View.VISIBLE);
                mRankIm.setImageResource(R.drawable.icon_peiyin_two);
                mRankTv.setVisibility(View.INVISIBLE);
            }else if(i == 2){
                mRankIm.setVisibility(View.VISIBLE);
                mRankIm.setImageResource(R.drawable.icon_peiyin_three);
                mRankTv.setVisibility(View.INVISIBLE);
            }else{
                mRankIm.setVisibility(View.INVISIBLE);
                mRankTv.setVisibility(View.VISIBLE);
                mRankTv.setText(String.valueOf(i + 1));
            }
        }

    }
}
