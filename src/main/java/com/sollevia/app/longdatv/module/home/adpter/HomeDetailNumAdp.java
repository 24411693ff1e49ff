/*
 * Lists entries as numbered cells that show a type label, a selection colour and, when enabled, a
 * download mark, and reports taps together with their position to an optional listener. Selection
 * works as a single-entry list: setSelectData and checkSelect replace its content, and isSelect
 * checks membership. A tap calls checkSelect before the listener, so all rows are redrawn with the
 * new choice. setDown and setSelectData only store state, and rows reflect it on their next bind.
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
import com.sollevia.app.longdatv.module.home.entity.HomeDetailXuanjiEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeDetailNumAdp extends RecyclerView.Adapter<HomeDetailNumAdp.HomeDetaillNumHolder> {

    private Context mContext;
    private List<HomeDetailXuanjiEntity> mData, mSelectData;
    private HomeDetailNumListener listener;
    private LayoutInflater inflater;
    /**
     * When this is false, update leaves the download mark's visibility untouched.
     */
    private boolean isDown;

    public HomeDetailNumAdp(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        mData = new ArrayList<>();
        mSelectData = new ArrayList<>();
    }

    public void setData(List<HomeDetailXuanjiEntity> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public void addData(List<HomeDetailXuanjiEntity> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * Stores the flag without a redraw; rows that are already on screen pick it up only when they
     * are rebound.
     */
    public void setDown(boolean isDown) {
        this.isDown = isDown;
    }

    /**
     * Replaces the single selected entry without notifying, so the colour change shows only on the
     * next bind.
     */
    public void setSelectData(HomeDetailXuanjiEntity data) {
        mSelectData.clear();
        mSelectData.add(data);
    }

    @NonNull
    @Override
    public HomeDetaillNumHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_detail_xuanji_layout, viewGroup, false);
        return new HomeDetaillNumHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDetaillNumHolder homeDetaillNumHolder, int position) {
        homeDetaillNumHolder.update(mData.get(position));
        homeDetaillNumHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection moves and all rows redraw before the listener is told, so
                // getAllSelectData already holds the tapped entry inside the callback.
                checkSelect(mData.get(position));
                if (listener != null) {
                    // The position passed is the one captured when this row was bound.
                    listener.onItemClick(mData.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Compares through the entity's equals method against the at most one stored entry.
     */
    public boolean isSelect(HomeDetailXuanjiEntity data) {
        return mSelectData.contains(data);
    }

    public void checkSelect(HomeDetailXuanjiEntity data) {
        mSelectData.clear();
        mSelectData.add(data);
        notifyDataSetChanged();
    }

    /**
     * This is the same live list that isSelect reads, so callers see later selection changes
     * without calling again.
     */
    public List<HomeDetailXuanjiEntity> getAllSelectData() {
        return mSelectData;
    }

    class HomeDetaillNumHolder extends RecyclerView.ViewHolder {

        private TextView mNumTv;
        private ImageView mDownIm;
        private TextView mTypeTv;

        public HomeDetaillNumHolder(@NonNull View itemView) {
            super(itemView);
            mNumTv = itemView.findViewById(R.id.item_detail_xuanji_num_tv);
            mTypeTv = itemView.findViewById(R.id.item_xuanji_type_tv);
            mDownIm = itemView.findViewById(R.id.item_xuanji_down_im);
        }

        public void update(HomeDetailXuanjiEntity data) {
            mNumTv.setText(data.getNum());
            // Types 0, 1 and 2 each show a visible label with its own fixed text; 0 and 1 share
            // the red shape and 2 uses the gray top-corner shape. Any other value hides the label
            // with INVISIBLE, which keeps its space in the row.
            if (data.getType() == 0) {
                mTypeTv.setBackgroundResource(R.drawable.shape_red_5_corner);
                mTypeTv.setText("VIP");
                mTypeTv.setVisibility(View.VISIBLE);
            } else if (data.getType() == 1) {
                mTypeTv.setVisibility(View.VISIBLE);
                mTypeTv.setBackgroundResource(R.drawable.shape_red_5_corner);
                mTypeTv.setText("新");
            } else if (data.getType() == 2) {
                mTypeTv.setVisibility(View.VISIBLE);
                mTypeTv.setBackgroundResource(R.drawable.shape_deep_gray_5_top_coner);
                mTypeTv.setText("预");
            } else {
                mTypeTv.setVisibility(View.INVISIBLE);
            }
            // The selected entry's number uses the tint colour and every other row uses the normal
            // black, so a recycled row is always reset to the right colour.
            if (isSelect(data)) {
                mNumTv.setTextColor(mContext.getResources().getColor(R.color.tint_color));
            } else {
                mNumTv.setTextColor(mContext.getResources().getColor(R.color.text_normal_black));
            }
            // Only when isDown is set does the mark follow the entry's own flag; for example,
            // after setDown(true) an entry whose isDown() is true shows the icon, and one whose
            // isDown() is false hides it while keeping its space.
            if (isDown) {
                if (data.isDown()) {
                    mDownIm.setVisibility(View.VISIBLE);
                } else {
                    mDownIm.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    public interface HomeDetailNumListener {
        void onItemClick(HomeDetailXuanjiEntity data, int position);
    }

    /**
     * Replaces any earlier listener; null turns off reporting, since the click handler checks for
     * it.
     */
    public void setHomeDetailNumListener(HomeDetailNumListener listener) {
        this.listener = listener;
    }

}
