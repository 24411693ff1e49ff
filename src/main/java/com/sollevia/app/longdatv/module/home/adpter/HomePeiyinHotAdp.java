/*
 * Shows DubbingEntityRes entries in the shared product row layout, filling only the title and
 * cover image and blanking the other four text views. setData and addData fill mData and rebind
 * every row. A row tap passes that row's entry to an optional HomePeiyinHotListner.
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
import com.sollevia.app.longdatv.http.res.DubbingEntityRes;

import java.util.ArrayList;
import java.util.List;

public class HomePeiyinHotAdp extends RecyclerView.Adapter<HomePeiyinHotAdp.PeiyinHolder> {
    private Context mContext;
    /**
     * Owned by the adapter; caller lists are copied in rather than kept.
     */
    private List<DubbingEntityRes> mData;
    private HomePeiyinHotListner listner;

    public HomePeiyinHotAdp(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Replaces all entries; an empty list leaves no rows.
     */
    public void setData(List<DubbingEntityRes> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends as given, so repeated entries appear repeatedly.
     */
    public void addData(List<DubbingEntityRes> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PeiyinHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the general product row layout, so the holder must blank the views this list has no
        // data for.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_layout, viewGroup, false);
        return new PeiyinHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PeiyinHolder peiyinHolder, final int position) {
        peiyinHolder.update(mData.get(position));
        // The listener field is read when tapped, so it can be registered after binding.
        peiyinHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listner != null) {
                    listner.onItemClick(mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    class PeiyinHolder extends RecyclerView.ViewHolder {

        private ImageView mIconIm;
        private TextView mTimeTv;
        private TextView mTitleTv;
        private TextView mFromTv;
        private TextView mRoleTipTv;
        private TextView mFromTipTv;

        public PeiyinHolder(@NonNull View itemView) {
            super(itemView);

            mIconIm = itemView.findViewById(R.id.item_product_icon_im);
            mTimeTv = itemView.findViewById(R.id.item_product_time_tv);
            mTitleTv = itemView.findViewById(R.id.item_product_title_tv);
            mFromTv = itemView.findViewById(R.id.item_product_from_tv);
            mRoleTipTv = itemView.findViewById(R.id.item_product_role_tip_tv);
            mFromTipTv = itemView.findViewById(R.id.item_product_from_tip_tv);
        }

        public void update(DubbingEntityRes res) {
            mTitleTv.setText(res.getVod_name());
            // These four views are set to empty text on every bind, so they show nothing whatever
            // text the layout itself declares.
            mFromTv.setText("");
            mTimeTv.setText("");
            mRoleTipTv.setText("");
            mFromTipTv.setText("");

            // With an empty getCover_path(), any pending load is replaced and the image view is cleared.
            if (!TextUtils.isEmpty(res.getCover_path())){
                Glide.with(mContext).load(res.getCover_path()).into(mIconIm);
            } else {
                Glide.with(mContext).load((String) null).into(mIconIm);
            }
        }

    }


    /**
     * Replaces any earlier listener; rows already on screen use the new one on their next tap.
     */
    public void setHomePeiyinHotListner(HomePeiyinHotListner listner) {
        this.listner = listner;
    }

    public interface HomePeiyinHotListner {
        void onItemClick(DubbingEntityRes res);
    }
}
