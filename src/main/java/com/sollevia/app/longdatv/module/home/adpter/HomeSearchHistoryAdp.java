/*
 * Shows search history strings as one text row each and reports the tapped string to one
 * SearchHisListener. setData replaces and addData appends to the adapter's own list, each followed
 * by a full redraw, and onBindViewHolder sets the text and the row's tap handler.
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

import java.util.ArrayList;
import java.util.List;

public class HomeSearchHistoryAdp extends RecyclerView.Adapter<HomeSearchHistoryAdp.HomeSearchHisHolder> {

    private Context mContext;
    private List<String> mData;
    private LayoutInflater inflater;

    public HomeSearchHistoryAdp(Context context){
        mContext = context;
        inflater = LayoutInflater.from(mContext);

        mData = new ArrayList<>();
    }

    /**
     * The given strings are copied into the adapter's list; the caller's list is not kept.
     */
    public void setData(List<String> data){
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<String> data){
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeSearchHisHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The row is inflated against the parent without being attached, since RecyclerView
        // attaches it itself.
        View view = inflater.inflate(R.layout.item_search_his,parent,false);
        return new HomeSearchHisHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeSearchHisHolder holder, int i) {
        holder.update(mData.get(i));
        // The handler reads the entry at the bound position when tapped, and does nothing while no
        // listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != listener){
                    listener.onHisItemClick(mData.get(i));
                }
            }
        });
    }

    /**
     * Null until setSearchHisListener is called.
     */
    private SearchHisListener listener;

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class HomeSearchHisHolder extends RecyclerView.ViewHolder {

        private TextView mHisTv;

        public HomeSearchHisHolder(@NonNull View itemView) {
            super(itemView);

            mHisTv = itemView.findViewById(R.id.item_search_his_tv);
        }

        public void update(String data){
            mHisTv.setText(data);
        }
    }

    public void setSearchHisListener(SearchHisListener listener){
        this.listener = listener;
    }

    public interface SearchHisListener{
        void onHisItemClick(String data);
    }

}
