/*
 * Shows HomeDetailHuaxuEntity items in a dialog list, each row built from item_dialog_huaxu_layout
 * with an image, a time and a title, and reports taps to an optional listener. The layout differs
 * from the non-dialog adapter's, but the view ids and binding steps are the same. setData replaces
 * and addData appends to the held list, each with a full redraw. Binding fills the row through
 * update and then sets a click handler keyed to the bound position.
 */
package com.sollevia.app.longdatv.module.home.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.home.entity.HomeDetailHuaxuEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeDetailHuaxuDialogAdp extends RecyclerView.Adapter<HomeDetailHuaxuDialogAdp.HomeDetailHuaxuHolder> {

    private Context mContext;
    private List<HomeDetailHuaxuEntity> mData;
    private HomeDetailHuaxuListener listener;
    private LayoutInflater inflater;

    public HomeDetailHuaxuDialogAdp(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        mData = new ArrayList<>();
    }

    /**
     * Elements are copied into the adapter's own list after clearing it; later changes to the
     * argument list have no effect here.
     */
    public void setData(List<HomeDetailHuaxuEntity> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * Nothing is cleared, so calling this with the same list twice shows its entries twice.
     */
    public void addData(List<HomeDetailHuaxuEntity> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeDetailHuaxuHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_dialog_huaxu_layout, viewGroup, false);
        return new HomeDetailHuaxuHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDetailHuaxuHolder homeDetailHuaxuHolder, int position) {
        // The row content is filled before the click handler is attached; the handler reads mData
        // again when tapped rather than keeping the bound entity.
        homeDetailHuaxuHolder.update(mData.get(position));
        homeDetailHuaxuHolder.itemView.setOnClickListener(new View.OnClickListener() {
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

    class HomeDetailHuaxuHolder extends RecyclerView.ViewHolder {

        private TextView mTimeTv;
        private ImageView mIconIm;
        private TextView mTitleTv;

        public HomeDetailHuaxuHolder(@NonNull View itemView) {
            super(itemView);
            mTimeTv = itemView.findViewById(R.id.item_detail_huaxu_time_tv);
            mIconIm = itemView.findViewById(R.id.item_detail_huaxu_icon_im);
            mTitleTv = itemView.findViewById(R.id.item_detail_huaxu_title_tv);
        }

        public void update(HomeDetailHuaxuEntity data) {
            // The image is loaded only when a URL is present. Otherwise the ImageView is cleared.
            if (!TextUtils.isEmpty(data.getIconUrl())) {
                Glide.with(mContext).load(data.getIconUrl()).into(mIconIm);
            } else {
                Glide.with(mContext).load((String) null).into(mIconIm);
            }
            // Both texts are written on every bind, so recycled rows do not show stale time or
            // title values.
            mTimeTv.setText(data.getTime());
            mTitleTv.setText(data.getTitle());
        }

    }

    public interface HomeDetailHuaxuListener {
        void onItemClick(HomeDetailHuaxuEntity data);
    }

    /**
     * Replaces any earlier listener; a null listener makes taps do nothing.
     */
    public void setHomeDetailHuaxuListener(HomeDetailHuaxuListener listener) {
        this.listener = listener;
    }

}
