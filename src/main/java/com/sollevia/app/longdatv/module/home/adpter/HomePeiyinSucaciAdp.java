/*
 * Shows dubbing material entries as rows with a title and a cover and reports a tap on any row to
 * one HomePeiyinSucaiListener. setData or addData fill the adapter's own list, and
 * onBindViewHolder passes each entry to the holder's update and makes the whole row the tap
 * target.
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
import com.sollevia.app.longdatv.http.res.SucaiEntityRes;

import java.util.ArrayList;
import java.util.List;

public class HomePeiyinSucaciAdp extends RecyclerView.Adapter<HomePeiyinSucaciAdp.PeiyinHolder> {

    private Context mContext;
    private List<SucaiEntityRes> mData;

    public HomePeiyinSucaciAdp(Context context){
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Copies the given items in place of the current ones and redraws every row.
     */
    public void setData(List<SucaiEntityRes> data){
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing items; all rows are redrawn, not only the new range.
     */
    public void addData(List<SucaiEntityRes> data){
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PeiyinHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The row is inflated against the parent without being attached, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_layout,parent,false);
        return new PeiyinHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PeiyinHolder holder, final int position) {

        holder.update(mData.get(position));
        // The whole row view is the tap target; with no listener set, taps do nothing.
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
     * Set through setHomePeiyinSucaiListener and null until then.
     */
    private HomePeiyinSucaiListener listener;

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class PeiyinHolder extends RecyclerView.ViewHolder {

        private ImageView mIconIm;
        private TextView mTimeTv;
        private TextView mTitleTv;
        private TextView mFromTv;
        private TextView mRoleTv;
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

        /**
         * Only the title comes from the entry; the other text fields are blanked on every bind, so
         * a recycled row keeps none of an earlier entry's text.
         */
        public void update(SucaiEntityRes data){

            mTitleTv.setText(data.getName());
            mFromTv.setText("");
            mTimeTv.setText("");
            mRoleTipTv.setText("");
            mFromTipTv.setText("");

            // The cover is loaded only when a path is present. An empty or null path clears the
            // image view, so a recycled row never shows another item's cover.
            if(!TextUtils.isEmpty(data.getCover_path())){
                Glide.with(mContext).load(data.getCover_path()).into(mIconIm);
            } else {
                Glide.with(mContext).load((String) null).into(mIconIm);
            }

        }

    }

    public void setHomePeiyinSucaiListener(HomePeiyinSucaiListener listener){
        this.listener = listener;
    }


    public interface HomePeiyinSucaiListener{
        /**
         * 点击了配音素材
         * @param data
         */
        void onItemClick(SucaiEntityRes data);
    }
}
