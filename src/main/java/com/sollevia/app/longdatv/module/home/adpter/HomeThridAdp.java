/*
 * Lists HomeThridTypeEntity entries as text chips in item_thrid_menu rows, and keeps a separate
 * selection list beside the data. setData replaces the rows and adds the first new entry to the
 * selection. checkSelect makes an entity the selection when it is not already in it, and isSelect
 * and getAllSelectData read that selection back. Row taps go to the HomeThridListener with the
 * tapped entity.
 */
package com.sollevia.app.longdatv.module.home.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.home.entity.HomeThridTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeThridAdp extends RecyclerView.Adapter<HomeThridAdp.HomeThridHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Owned list of rows, changed only through setData and addData.
     */
    private List<HomeThridTypeEntity> mData;
    /**
     * Selected entries. Lookups use contains, so matching follows the entity's equals method.
     */
    private List<HomeThridTypeEntity> mSelectData;

    public HomeThridAdp(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mData = new ArrayList<>();
        mSelectData = new ArrayList<>();

    }


    public void setData(List<HomeThridTypeEntity> data) {
        mData.clear();
        mData.addAll(data);
        // The guard avoids get(0) on an empty list. With data [A, B], A is added to the selection.
        if (data.size() != 0) {
            mSelectData.add(data.get(0));
        }

        notifyDataSetChanged();
    }

    /**
     * Appends rows without changing the selection.
     */
    public void addData(List<HomeThridTypeEntity> data) {
        mData.addAll(data);

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeThridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_thrid_menu, parent, false);
        return new HomeThridHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeThridHolder holder, final int position) {
        holder.update(mData.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time; with none set, the tap is ignored.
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


    class HomeThridHolder extends RecyclerView.ViewHolder {

        private TextView mTextTv;

        public HomeThridHolder(@NonNull View itemView) {
            super(itemView);
            mTextTv = itemView.findViewById(R.id.item_thrid_menu);
        }

        public void update(HomeThridTypeEntity data) {
            // Every row is given the same grey rounded background on each bind.
            mTextTv.setBackgroundResource(R.drawable.shape_gray_corner_15);
            mTextTv.setText(data.getContent());

        }

    }

    /**
     * True when an equal entity is currently in the selection list.
     */
    public boolean isSelect(HomeThridTypeEntity entity) {

        return mSelectData.contains(entity);
    }

    /**
     * If the entity is already selected, the selection is left as it is. Otherwise the selection
     * is cleared and the entity becomes its only entry. Either way, every row is rebound.
     */
    public void checkSelect(HomeThridTypeEntity entity) {
        if (!mSelectData.contains(entity)) {
            mSelectData.clear();
            mSelectData.add(entity);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so changes made by the caller alter the adapter's
     * selection directly.
     */
    public List<HomeThridTypeEntity> getAllSelectData() {
        return mSelectData;
    }

    /**
     * Optional tap callback; each setter call replaces the previous one.
     */
    private HomeThridListener listener;

    public void setHomeThridListener(HomeThridListener listener) {
        this.listener = listener;
    }

    public interface HomeThridListener {
        void onItemClick(HomeThridTypeEntity entity);
    }
}
