/*
 * Shows a list of emoji entities in a RecyclerView, one text cell per item, and reports taps to an
 * optional listener. setData replaces the whole held list and redraws every row. onBindViewHolder
 * fills a holder through its update method and attaches a fresh click handler on each bind. The
 * listener is read when a click happens, so it can be set or replaced at any time.
 */
package com.sollevia.app.longdatv.module.home.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.home.entity.EmojiEntity;

import java.util.ArrayList;
import java.util.List;

public class EmojiAdp extends RecyclerView.Adapter<EmojiAdp.EmojiAdpHolder>{

    private Context mContext;
    private List<EmojiEntity> mData;
    private EmojiAdpListener listener;

    public EmojiAdp(Context mContext) {
        this.mContext = mContext;
        mData = new ArrayList<>();
    }

    /**
     * The given elements are copied into the adapter's own list, so later changes to the caller's
     * list are not seen; passing null fails at addAll.
     */
    public void setData(List<EmojiEntity> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public EmojiAdpHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_emoji, viewGroup, false);
        return new EmojiAdpHolder(view);
    }

    @Override
    public void onBindViewHolder(EmojiAdpHolder emojiAdpHolder, int i) {
        emojiAdpHolder.update(mData.get(i));
        // The handler looks up the item by the position captured at bind time. With no listener
        // set, a tap does nothing.
        emojiAdpHolder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(mData.get(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class EmojiAdpHolder extends RecyclerView.ViewHolder {

        private TextView mEmojiTv;

        public EmojiAdpHolder(View itemView) {
            super(itemView);
            mEmojiTv = itemView.findViewById(R.id.item_emoji_tv);
        }

        public void update(EmojiEntity data) {
            mEmojiTv.setText(data.getEmoji());
        }
    }

    public interface EmojiAdpListener {
        void onItemClick(EmojiEntity data);
    }

    public void setEmojiAdpListener(EmojiAdpListener listener) {
        this.listener = listener;
    }

}
