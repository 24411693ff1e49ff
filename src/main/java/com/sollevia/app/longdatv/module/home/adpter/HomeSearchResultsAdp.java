/*
 * Shows search results as a RecyclerView list, one item_search_results row per SearchEntity.
 * Callers fill the list through setData or addData; both copy the elements into the adapter's own
 * list and redraw every row. Binding pushes one entity into the row's image and text views. A tap
 * on a row hands that entity to the listener set through setHomeSearchResultsListener, if one is
 * set.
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

import com.bumptech.glide.Glide;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.home.entity.SearchEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchResultsAdp extends RecyclerView.Adapter<HomeSearchResultsAdp.HomeSearchResultsHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Backing list for every position. setData and addData change it only through clear and
     * addAll, so the caller's list object itself is never kept.
     */
    private List<SearchEntity> mData;

    public HomeSearchResultsAdp(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mData = new ArrayList<>();
    }


    /**
     * Replaces all rows, and an empty list leaves zero rows. A null argument makes addAll throw
     * after the old rows have already been cleared.
     */
    public void setData(List<SearchEntity> data) {
        mData.clear();
        mData.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows. The whole set is reported changed, so rows already on
     * screen are rebound as well.
     */
    public void addData(List<SearchEntity> data) {
        mData.addAll(data);

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeSearchResultsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_search_results, parent, false);
        return new HomeSearchResultsHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeSearchResultsHolder holder, final int position) {
        holder.update(mData.get(position));
        // The listener field is read when the tap happens, not when the row is bound. A listener
        // set after binding therefore still receives taps, and while it is null taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    class HomeSearchResultsHolder extends RecyclerView.ViewHolder {
        private ImageView mIconIm;
        private TextView mSourceTv;
        private TextView mTitleTv;
        private TextView mDirTv;
        private TextView mActorTv;
        private TextView mFromTv;

        public HomeSearchResultsHolder(@NonNull View itemView) {
            super(itemView);
            mIconIm = itemView.findViewById(R.id.item_search_results_icon_im);
            mSourceTv = itemView.findViewById(R.id.item_search_results_score_tv);
            mTitleTv = itemView.findViewById(R.id.item_search_results_title_tv);
            mDirTv = itemView.findViewById(R.id.item_search_results_director_tv);
            mActorTv = itemView.findViewById(R.id.item_search_results_role_tv);
            mFromTv = itemView.findViewById(R.id.item_search_results_from_tv);
        }

        public void update(SearchEntity data) {
            Glide.with(mContext).load(data.getIconUrl()).into(mIconIm);

            // Each label gets a fixed prefix or suffix. For example, a source of 8.5 shows as
            // "8.5分", and a director X shows as "导演：X". Any getter here that returns null prints
            // the word null.
            mSourceTv.setText(data.getSource() + "分");
            mTitleTv.setText(data.getTitle());
            mDirTv.setText("导演：" + data.getDirector());
            mFromTv.setText("地区：" + data.getFrom());
            mActorTv.setText("主演：" + data.getActor());
        }
    }

    /**
     * Single optional callback; each setter call replaces the previous one.
     */
    private HomeSearchResultsListener listener;

    public void setHomeSearchResultsListener(HomeSearchResultsListener listener) {
        this.listener = listener;
    }

    public interface HomeSearchResultsListener {
        void onItemClick(SearchEntity entity);
    }
}
