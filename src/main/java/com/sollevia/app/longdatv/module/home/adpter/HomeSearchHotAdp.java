/*
 * Shows a ranked list of hot search strings, each row with a one-based rank number and the text,
 * and reports a tapped string to one SearchHotListener. The rank number's background depends on
 * the row's position, so the first three rows stand apart from the rest. setData replaces and
 * addData appends to the adapter's own list, each followed by a full redraw.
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

public class HomeSearchHotAdp extends RecyclerView.Adapter<HomeSearchHotAdp.HomeSearchHotHolder> {

    private Context mContext;
    private List<String> mData;
    private LayoutInflater inflater;

    public HomeSearchHotAdp(Context context){
        mContext = context;
        inflater = LayoutInflater.from(mContext);

        mData = new ArrayList<>();
    }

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
    public HomeSearchHotHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.item_search_hot,parent,false);
        return new HomeSearchHotHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeSearchHotHolder holder, final int position) {


        // The position is passed on because the rank badge comes from where the string sits, not
        // from the string itself.
        holder.update(mData.get(position),position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != listener){
                    listener.onItemClick(mData.get(position));
                }
            }
        });
    }

    /**
     * Null until setSearchHotListener is called; taps are ignored in the meantime.
     */
    private SearchHotListener listener;

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class HomeSearchHotHolder extends RecyclerView.ViewHolder {

        private TextView mNumTv;
        private TextView mContentTv;

        public HomeSearchHotHolder(@NonNull View itemView) {
            super(itemView);

            mNumTv = itemView.findViewById(R.id.item_search_hot_num_tv);
            mContentTv = itemView.findViewById(R.id.item_search_hot_content_tv);

        }

        /**
         * Every branch sets a background, which overwrites whatever a recycled holder showed
         * before.
         */
        public void update(String content,int position){


            // Positions 0, 1 and 2 each get their own drawable, and every later position shares a
            // fourth one.
            if(position == 0){
                mNumTv.setBackgroundResource(R.drawable.shape_search_5_red);
            }else if(position == 1){
                mNumTv.setBackgroundResource(R.drawable.shape_search_5_deep_yellow);
            }else if(position == 2){
                mNumTv.setBackgroundResource(R.drawable.shape_search_5_light_yellow);
            }else{
                mNumTv.setBackgroundResource(R.drawable.shape_search_5_gray);
            }

            // The displayed rank is one-based: position 0 shows 1 and position 7 shows 8.
            mNumTv.setText(String.valueOf(position+1));
            mContentTv.setText(content);
        }

    }

    public void setSearchHotListener(SearchHotListener listener){
        this.listener = listener;
    }

    public interface SearchHotListener {
        void onItemClick(String data);
    }



}
