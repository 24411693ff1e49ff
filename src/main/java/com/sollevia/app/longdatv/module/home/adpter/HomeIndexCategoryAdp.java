/*
 * Shows a mixed list of section headers and content items in one RecyclerView, where each
 * HomeCategoryEntity's getType() picks the row layout and holder. setData or addData fill mData
 * and rebind everything. onBindViewHolder then either writes a header title and wires its more
 * link, or renders the nested HomeCategorySecondEntity and wires a tap on the whole row. When
 * built with a GridLayoutManager, the adapter installs a span lookup so content items share a line
 * while all other rows take the full width. Taps go to one HomeIndexCategoryListener, which may be
 * set at any time and is checked for null on each tap.
 */
package com.sollevia.app.longdatv.module.home.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.home.entity.HomeCategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategorySecondEntity;
import com.sollevia.app.longdatv.utils.StorageHelper;
import com.sollevia.app.longdatv.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexCategoryAdp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Backing list owned by the adapter; callers' lists are copied into it with addAll, so adding
     * to or removing from a passed list later does not change what is shown.
     */
    private List<HomeCategoryEntity> mData;
    private HomeIndexCategoryListener listener;
    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it null and
     * installs no span lookup, so a grid used with that instance keeps its own span sizes.
     */
    private GridLayoutManager manager;

    /**
     * Read by item holders at bind time, so a change affects only rows bound afterwards; setting
     * it triggers no rebind by itself.
     */
    private boolean isPeiyin = false;


    public HomeIndexCategoryAdp(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mData = new ArrayList();
    }

    public HomeIndexCategoryAdp(Context context,GridLayoutManager manager) {
        mContext = context;
        this.manager = manager;
        inflater = LayoutInflater.from(context);
        mData = new ArrayList();

        // The lookup calls getItemViewType on demand, so installing it before any data exists
        // still works for data set later.
        setSpanCount(manager);
    }


    public void setPeiyin(boolean peiyin) {
        isPeiyin = peiyin;
    }

    /**
     * Replaces the whole content and rebinds every row; an empty list leaves the view with no
     * rows.
     */
    public void setData(List<HomeCategoryEntity> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends without removing duplicates, so an entry passed twice is shown twice; it still
     * rebinds every row rather than only the new range.
     */
    public void addData(List<HomeCategoryEntity> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // type 52 is a section header, everything else is an item
        if (Constants.HOMEINDEX_TTILE == i) {
            View view = inflater.inflate(R.layout.item_home_category_layout, viewGroup, false);
            return new HomeIndexCategoryHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_home_category_item_layout, viewGroup, false);
            return new HomeIndexCategoryItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The holder class, not the raw view type, picks the branch; onCreateViewHolder made that
        // class from getItemViewType, so every type other than the header value ends up in the
        // item branch.
        if (holder instanceof HomeIndexCategoryHolder) {
            ((HomeIndexCategoryHolder) holder).update(mData.get(position));
            ((HomeIndexCategoryHolder) holder).mMoreTv.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onMoreClick(mData.get(position).getTypeTitle());
                }
            });
        }

        if (holder instanceof HomeIndexCategoryItemHolder) {
            ((HomeIndexCategoryItemHolder) holder).update(mData.get(position).getEntity());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener field is read at tap time, so a listener set after binding
                        // still receives taps.
                        listener.onItemClick(mData.get(position).getEntity());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }


    /**
     * 设置每行的个数
     */

    private void setSpanCount(GridLayoutManager gridLayoutManager){
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // type 53 items take one span, other rows fill the whole line
                if (getItemViewType(position) == Constants.HOMEINDEX_CONTENT){
                    return 1;
                }
                // Example: with a span count of 3, three content items share one line, while a
                // header returns 3 and so always starts and fills a line of its own.
                return gridLayoutManager.getSpanCount();
            }
        });
    }


    class HomeIndexCategoryHolder extends RecyclerView.ViewHolder {

        private TextView mTitleTv;
        private TextView mMoreTv;

        public HomeIndexCategoryHolder(@NonNull View itemView) {
            super(itemView);

            mTitleTv = itemView.findViewById(R.id.item_home_category_title_tv);
            mMoreTv = itemView.findViewById(R.id.item_home_category_more);
        }

        public void update(HomeCategoryEntity entity) {
            mTitleTv.setText(entity.getTypeTitle());
        }
    }

    /**
     * Inner, non-static class so update can read mContext and the adapter's isPeiyin flag.
     */
    class HomeIndexCategoryItemHolder extends RecyclerView.ViewHolder {

        private ImageView mIcon;
        private TextView mTipTv;
        private TextView mTitleTv;
        private TextView mVipTv;

        public HomeIndexCategoryItemHolder(@NonNull View itemView) {
            super(itemView);

            mTipTv = itemView.findViewById(R.id.item_home_category_item_tip);
            mTitleTv = itemView.findViewById(R.id.item_home_category_item_title_tv);
            mVipTv = itemView.findViewById(R.id.item_home_category_vip_im);
            mIcon = itemView.findViewById(R.id.item_home_category_item_icon);
        }

        public void update(HomeCategorySecondEntity entity) {
            if (entity != null) {
                mTitleTv.setText(entity.getTitle());

                // A getLianzan() of 0 hides the tip; otherwise a getIs_seond() of 1 shows fixed
                // text chosen by StorageHelper.getYuyan(), and any other value shows getNum()
                // formatted into the gengxinjji string resource.
                if (entity.getLianzan()==0){
                    mTipTv.setVisibility(View.INVISIBLE);
                }else {
                    mTipTv.setVisibility(View.VISIBLE);
                    if (1==entity.getIs_seond()) {
                        if (StorageHelper.getYuyan()) {
                            mTipTv.setText("已完结");
                        } else {
                            mTipTv.setText("\u0f51\u0f7a\u0f0b\u0f62\u0fab\u0f7c\u0f42\u0f66\u0f0b\u0f54\u0f0d");
                        }
                    }else {
                        String gengxinjji = mContext.getResources().getString(R.string.gengxinjji);
                        // getNum() is turned into a String first, so the resource needs a %s
                        // placeholder; a num of 12 fills it with "12".
                        String str = String.format(gengxinjji, String.valueOf(entity.getNum()));
                        mTipTv.setText(str);
                    }
                }

                // With no icon URL the getPlayUrl() value is loaded as the image instead, so the
                // row still gets a picture when only that field is set.
                if (!TextUtils.isEmpty(entity.getIconUrl())) {
                    Glide.with(mContext).load(entity.getIconUrl()).into(mIcon);
                } else {
                    Glide.with(mContext).load(entity.getPlayUrl()).into(mIcon);
                }

                // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
                // shift between VIP and non-VIP items.
                if (entity.isVip()){
                    mVipTv.setVisibility(View.VISIBLE);
                }else {
                    mVipTv.setVisibility(View.INVISIBLE);
                }

                // This runs after the getLianzan() check; isPeiyin hides the tip, otherwise a
                // tip hidden by that check stays hidden.
                if (isPeiyin) {
                    mTipTv.setVisibility(View.INVISIBLE);
                } else if (entity.getLianzan() != 0) {
                    mTipTv.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Replaces any earlier listener; already bound rows read this field when tapped, so no rebind
     * is needed for the change to take effect.
     */
    public void setHomeIndexCategoryListener(HomeIndexCategoryListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick gets the nested entity of a content row; onMoreClick gets a header's title text.
     */
    public interface HomeIndexCategoryListener {
        void onItemClick(HomeCategorySecondEntity entity);

        void onMoreClick(String title);
    }
}
