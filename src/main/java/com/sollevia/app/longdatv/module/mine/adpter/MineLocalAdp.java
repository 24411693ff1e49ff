/*
 * Shows a list of NewsEntityRes items in a RecyclerView, with a round thumbnail and a title on
 * each row, and passes taps to an optional listener. The adapter keeps its own list: setData
 * replaces the contents, addData appends to them, and both redraw the whole list.
 * onCreateViewHolder inflates item_local, and onBindViewHolder fills the row through
 * MineLocalHolder.update and attaches a click handler. getItemCount follows the list size. The
 * listener can be set at any time, because each click reads the field only when it fires.
 */
package com.sollevia.app.longdatv.module.mine.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meg7.widget.CircleImageView;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.http.res.NewsEntityRes;

import java.util.ArrayList;
import java.util.List;

public class MineLocalAdp extends RecyclerView.Adapter<MineLocalAdp.MineLocalHolder> {

    private Context mContext;
    /**
     * Created empty in the constructor and never replaced, so the adapter holds its own list of
     * rows. Later changes to a list the caller passed in do not show here.
     */
    private List<NewsEntityRes> mData;

    public MineLocalAdp(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Clears the list, then refills it, so an empty list empties the view. A null list would fail
     * in addAll after the old rows were already cleared.
     */
    public void setData(List<NewsEntityRes> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, for example a second page. Duplicates are not filtered, and
     * notifyDataSetChanged rebinds every row, not only the new ones.
     */
    public void addData(List<NewsEntityRes> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MineLocalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_local, parent, false);
        return new MineLocalHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineLocalHolder holder, final int position) {
        holder.update(mData.get(position));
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

    /**
     * A non-static inner class, so update can reach the adapter's mContext for Glide.
     */
    class MineLocalHolder extends RecyclerView.ViewHolder {

        private TextView mTitleTv;
        private CircleImageView mIcon;

        public MineLocalHolder(@NonNull View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.item_local_title);
            mIcon = itemView.findViewById(R.id.item_local_icon);
        }

        public void update(NewsEntityRes data) {
            // The thumbnail is loaded only when its URL is non-empty; otherwise the view gets the
            // layout's logo back.
            if (!TextUtils.isEmpty(data.getArt_pic_thumb()))
                Glide.with(mContext).load(data.getArt_pic_thumb()).into(mIcon);
            else
                Glide.with(mContext).load(R.drawable.login_logo).into(mIcon);
            mTitleTv.setText(data.getArt_name());
        }
    }

    /**
     * Null until setMineLocalListener is called. Clicks check it before each use.
     */
    private MineLocalListener listener;

    public void setMineLocalListener(MineLocalListener listener) {
        this.listener = listener;
    }

    public interface MineLocalListener {
        void onItemClick(NewsEntityRes data);
    }
}
