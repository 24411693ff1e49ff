/*
 * Shows ProductEntity rows in a RecyclerView and sends taps to an optional listener. Each row has
 * an icon, a title, a source line, a status text and a line of role labels built in code. The
 * adapter keeps its own list, which setData replaces and addData extends, and each call is
 * followed by a full redraw. onCreateViewHolder inflates item_product_layout with the inflater
 * made once in the constructor, and onBindViewHolder calls ProductAdpHolder.update and sets the
 * click handler. Because holders are reused, update reloads the icon and clears the role line
 * before adding new labels.
 */
package com.sollevia.app.longdatv.module.mine.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.http.res.PeiyinDetailRes;
import com.sollevia.app.longdatv.module.mine.entity.ProductEntity;

import java.util.ArrayList;
import java.util.List;

public class ProductAdp extends RecyclerView.Adapter<ProductAdp.ProductAdpHolder> {

    private Context mContext;
    /**
     * Made once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    private List<ProductEntity> mData;

    public ProductAdp(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
    }

    /**
     * Clears the list, then refills it, so an empty list leaves no rows.
     */
    public void setData(List<ProductEntity> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends without removing duplicates, then rebinds every row.
     */
    public void addData(List<ProductEntity> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProductAdpHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_product_layout, parent, false);
        return new ProductAdpHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductAdpHolder holder, final int position) {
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

    class ProductAdpHolder extends RecyclerView.ViewHolder {
        private TextView mTimeTv;
        private TextView mTitleTv;
        private TextView mFromTv;
        private LinearLayout mRoleLin;
        private ImageView mIconIm;

        public ProductAdpHolder(@NonNull View itemView) {
            super(itemView);
            mIconIm = itemView.findViewById(R.id.item_product_icon_im);
            mTimeTv = itemView.findViewById(R.id.item_product_time_tv);
            mTitleTv = itemView.findViewById(R.id.item_product_title_tv);
            mFromTv = itemView.findViewById(R.id.item_product_from_tv);
            mRoleLin = itemView.findViewById(R.id.item_product_role_lin);
        }

        public void update(ProductEntity data) {
            mTitleTv.setText(data.getTitle());
            mFromTv.setText(data.getFrom());

            // Type 0 shows the pending-review label and type 1 the approved label, both in the
            // time view. For any other type this method sets no text there.
            if (data.getType() == 0) {
                mTimeTv.setText("待审核");
            } else if (data.getType() == 1) {
                mTimeTv.setText("已通过");
            }


            // An empty or null icon URL loads a null model. Glide then cancels any earlier load on
            // this view and clears it, so a reused row does not keep another product's icon.
            if (!TextUtils.isEmpty(data.getIconUrl())) {
                Glide.with(mContext).load(data.getIconUrl()).into(mIconIm);
            } else {
                Glide.with(mContext).load((String) null).into(mIconIm);
            }
            // The old labels are removed first because a holder is reused for other rows. Without
            // this, labels would pile up, or stay on a row with no role list.
            mRoleLin.removeAllViews();
            // With no role list the method returns here, after the role line is cleared.
            if (data.getmRoles() == null) {
                return;
            }
            // Builds one TextView per role, each added with wrap-content size and a 16-pixel left
            // margin. A list of three roles gives three single-line labels.
            for (int i = 0; i < data.getmRoles().size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 16;

                TextView roleName = new TextView(mContext);
                roleName.setTextColor(mContext.getResources().getColor(R.color.text_normal_gary));
                // Each role element is cast to PeiyinDetailRes.SourceBean.RoleBean. An element of
                // any other type would throw ClassCastException during binding.
                roleName.setText(((PeiyinDetailRes.SourceBean.RoleBean) data.getmRoles().get(i)).getName());
                roleName.setMaxLines(1);
                // A sex value of 1 puts the boy icon at the left of the label. Every other value,
                // including 0, gets the girl icon.
                if (((PeiyinDetailRes.SourceBean.RoleBean) data.getmRoles().get(i)).getSex() == 1) {
                    roleName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_boy), null, null, null);
                } else {
                    roleName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_girl), null, null, null);
                }

                mRoleLin.addView(roleName, params);
            }
        }
    }

    /**
     * Null until setProductAdpListener is called.
     */
    private ProductAdpListener listener;

    public void setProductAdpListener(ProductAdpListener listener) {
        this.listener = listener;
    }

    public interface ProductAdpListener {
        void onItemClick(ProductEntity data);
    }
}
