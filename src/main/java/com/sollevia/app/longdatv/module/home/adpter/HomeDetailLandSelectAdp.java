/*
 * Lists entries as numbered cells with single selection, and highlights the selected one with a
 * background. mSelectData holds at most one entry: setSelectData and checkSelect both clear it and
 * then add the given entry, and update compares each row against it through isSelect. A tap first
 * moves the selection and redraws all rows, then tells the listener. setSelectData does not
 * redraw, so it has to come before setData or be followed by a redraw for the highlight to appear.
 */
package com.sollevia.app.longdatv.module.home.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.home.entity.HomeDetailXuanjiEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeDetailLandSelectAdp extends RecyclerView.Adapter<HomeDetailLandSelectAdp.LandSelectHolder> {

    private Context mContext;
    private List<HomeDetailXuanjiEntity> mData, mSelectData;
    private LayoutInflater inflater;
    private HomeDetailLandSelectListener listener;

    public HomeDetailLandSelectAdp(Context mContext) {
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
     * Changes the selection without notifying, so rows show it only when they are next bound;
     * calling it before setData lets that call's redraw show the highlight.
     */
    public void setSelectData(HomeDetailXuanjiEntity data) {
        mSelectData.clear();
        mSelectData.add(data);
    }

    @NonNull
    @Override
    public LandSelectHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_video_land_select_layout, viewGroup, false);
        return new LandSelectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LandSelectHolder landSelectHolder, int position) {
        landSelectHolder.update(mData.get(position));
        landSelectHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the listener runs, so the listener already sees
                // the tapped entry in getAllSelectData.
                checkSelect(mData.get(position));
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

    /**
     * Matching goes through the entity's equals method, so an equal but distinct object also
     * counts as selected.
     */
    public boolean isSelect(HomeDetailXuanjiEntity data) {
        return mSelectData.contains(data);
    }

    /**
     * Unlike setSelectData, this redraws every row at once so the old highlight disappears and the
     * new one appears together.
     */
    public void checkSelect(HomeDetailXuanjiEntity data) {
        mSelectData.clear();
        mSelectData.add(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, not a copy; changing it changes which rows are highlighted on
     * their next bind.
     */
    public List<HomeDetailXuanjiEntity> getAllSelectData() {
        return mSelectData;
    }

    class LandSelectHolder extends RecyclerView.ViewHolder {

        private TextView mSelectTv;
        private RelativeLayout mSelectRel;

        public LandSelectHolder(@NonNull View itemView) {
            super(itemView);
            mSelectTv = itemView.findViewById(R.id.item_video_select_num_tv);
            mSelectRel = itemView.findViewById(R.id.item_video_select_bg_rel);
        }

        public void update(HomeDetailXuanjiEntity data) {
            if (isSelect(data)) {
                mSelectRel.setBackgroundResource(R.drawable.shape_alpha_black_66_corner_5);
            } else {
                // Resource 0 removes the background, so a recycled row that was highlighted before
                // loses the highlight.
                mSelectRel.setBackgroundResource(0);
            }
            mSelectTv.setText(data.getNum());
        }

    }

    public interface HomeDetailLandSelectListener {
        public void onItemClick(HomeDetailXuanjiEntity data);
    }

    public void setHomeDetailLandSelectListener(HomeDetailLandSelectListener listener) {
        this.listener = listener;
    }
}
