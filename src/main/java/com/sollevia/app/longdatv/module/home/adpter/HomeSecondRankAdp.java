/*
 * Renders a ranked list of SecondRankEntity rows in item_second_rank. Each row is labelled TOP1,
 * TOP2 and so on from its position in the list, not from any field of the entity. setData replaces
 * and addData appends to the adapter's own list, and both redraw every row, so each row's rank
 * label and colour are recomputed from its current index. Taps pass the row's entity to the
 * HomeSecondRankListener when one is set.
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
import com.sollevia.app.longdatv.module.home.entity.SecondRankEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeSecondRankAdp extends RecyclerView.Adapter<HomeSecondRankAdp.HomeSecondRankHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Owned backing list; its order alone decides each entry's rank label.
     */
    private List<SecondRankEntity> mData;

    public HomeSecondRankAdp(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mData = new ArrayList<>();
    }


    /**
     * Replaces the ranking. The first entry of the new list becomes TOP1 on the next bind.
     */
    public void setData(List<SecondRankEntity> data) {
        mData.clear();
        mData.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * Appended rows continue the numbering. With 3 rows present, the first new one is labelled
     * TOP4 and drawn in grey.
     */
    public void addData(List<SecondRankEntity> data) {
        mData.addAll(data);

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeSecondRankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_second_rank, parent, false);
        return new HomeSecondRankHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeSecondRankHolder holder, final int position) {
        // The position is passed along because the rank text and its colour depend on the row
        // index, not on the entity.
        holder.update(mData.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when tapped, so a null listener simply makes the tap
                // do nothing.
                if (listener != null) {
                    listener.onItemClick(mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    class HomeSecondRankHolder extends RecyclerView.ViewHolder {

        private ImageView mIconIm;
        private TextView mTitleTv;
        private TextView mNumTv;
        private TextView mRankTv;

        public HomeSecondRankHolder(@NonNull View itemView) {
            super(itemView);
            mIconIm = itemView.findViewById(R.id.item_second_rank_icon_im);
            mTitleTv = itemView.findViewById(R.id.item_second_rank_title_tv);
            mNumTv = itemView.findViewById(R.id.item_second_rank_play_frequency_tv);
            mRankTv = itemView.findViewById(R.id.item_second_rank_tv);

        }

        public void update(SecondRankEntity data, int position) {
            // Every branch sets a colour, so a recycled row that was once in the top three does
            // not carry its colour onto a lower-ranked row.
            if (position == 0) {//红色
                mRankTv.setTextColor(mContext.getResources().getColor(R.color.search_num_red));
            } else if (position == 1) {//深黄色
                mRankTv.setTextColor(mContext.getResources().getColor(R.color.search_num_deep_yellow));
            } else if (position == 2) {//浅黄色
                mRankTv.setTextColor(mContext.getResources().getColor(R.color.search_num_light_yellow));
            } else {//灰色
                mRankTv.setTextColor(mContext.getResources().getColor(R.color.text_normal_gary));
            }

            // The rank is one-based: position 0 shows "TOP1" and position 9 shows "TOP10".
            mRankTv.setText("TOP" + String.valueOf(position + 1));
            mTitleTv.setText(data.getTitle());
            // The play-count text from getNum goes into the frequency view as returned.
            mNumTv.setText(data.getNum());
        }

    }

    /**
     * Optional tap callback; each setter call replaces the previous one.
     */
    private HomeSecondRankListener listener;

    public void setHomeSecondRankListener(HomeSecondRankListener listener) {
        this.listener = listener;
    }

    public interface HomeSecondRankListener {
        void onItemClick(SecondRankEntity entity);
    }
}
