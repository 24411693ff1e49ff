/*
 * A RecyclerView adapter over its own list of VIP history entries, which it fills from outside
 * through setData (replace) or addData (append). Both redraw every row. Each row shows the card
 * name, time and price, plus a payment-status label whose text and colour come from the entry's
 * pay type code.
 */
package com.sollevia.app.longdatv.module.vip.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.vip.entity.VipHistoryEntity;

import java.util.ArrayList;
import java.util.List;

public class VipHistoryAdp extends RecyclerView.Adapter<VipHistoryAdp.VipHistoryHolder> {
    private LayoutInflater inflater;
    private List<VipHistoryEntity> mData;

    private Context mContext;

    public VipHistoryAdp(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
    }

    /**
     * The entries are copied into the internal list, so the caller's list is not kept; a null
     * argument makes addAll throw NullPointerException.
     */
    public void setData(List<VipHistoryEntity> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<VipHistoryEntity> data) {
        mData.addAll(data);
        // Rebinds every row, not only the appended ones.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VipHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_vip_history, parent, false);
        return new VipHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VipHistoryHolder holder, int position) {
        // position is below mData.size() because getItemCount reports that size.
        holder.update(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class VipHistoryHolder extends RecyclerView.ViewHolder {
        private TextView mVipTypeTv;
        private TextView mTimeTv;
        private TextView mMoneyTv;
        private TextView mPayTypeTv;

        public VipHistoryHolder(@NonNull View itemView) {
            super(itemView);
            mVipTypeTv = itemView.findViewById(R.id.vip_type_tv);
            mTimeTv = itemView.findViewById(R.id.vip_end_time_tv);
            mMoneyTv = itemView.findViewById(R.id.vip_buy_money_tv);
            mPayTypeTv = itemView.findViewById(R.id.vip_buy_type_tv);
        }

        public void update(VipHistoryEntity entity) {
            mVipTypeTv.setText(entity.getCardName());
            mTimeTv.setText(entity.getTime());
            mMoneyTv.setText(entity.getPrice());

            // Only codes 1, 2 and 3 set the label. For any other code, a recycled holder keeps the
            // text and colour of the entry it showed before.
            if (entity.getPayType() == 1) {
                mPayTypeTv.setText("待支付");
                mPayTypeTv.setTextColor(mContext.getResources().getColor(R.color.tint_color));
            } else if (entity.getPayType() == 2) {
                mPayTypeTv.setText("已支付");
                mPayTypeTv.setTextColor(mContext.getResources().getColor(R.color.text_normal_gary));
            } else if (entity.getPayType() == 3) {
                mPayTypeTv.setText("已取消");
                mPayTypeTv.setTextColor(mContext.getResources().getColor(R.color.text_normal_gary));
            }
        }
    }
}
