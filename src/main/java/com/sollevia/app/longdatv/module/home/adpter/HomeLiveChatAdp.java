/*
 * Renders chat lines, each a name and a message, with the name colored by a color resource id
 * carried on the entity. Messages arrive as a list through setData or addData, or one at a time
 * through the single-entity addData. Each call rebinds the whole list, and the adapter has no
 * click handling.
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
import com.sollevia.app.longdatv.module.home.entity.HomeLiveChatEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeLiveChatAdp extends RecyclerView.Adapter<HomeLiveChatAdp.HomeLiveChatHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Grows with each addData call; nothing here removes old messages apart from setData clearing
     * them.
     */
    private List<HomeLiveChatEntity> mData;

    public HomeLiveChatAdp(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mData = new ArrayList();
    }


    public void setData(List<HomeLiveChatEntity> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<HomeLiveChatEntity> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Single-message append; it still notifies a full data change, so every visible row rebinds
     * for each new message.
     */
    public void addData(HomeLiveChatEntity entity) {
        mData.add(entity);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public HomeLiveChatHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_chat_layout, viewGroup, false);
        return new HomeLiveChatHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeLiveChatHolder homeLiveChatHolder, int i) {
        // Binding only copies the entity's fields; no state is kept per row beyond the views.
        homeLiveChatHolder.update(mData.get(i));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    class HomeLiveChatHolder extends RecyclerView.ViewHolder {

        private TextView mNameTv;
        private TextView mContentTv;


        public HomeLiveChatHolder(@NonNull View itemView) {
            super(itemView);

            mNameTv = itemView.findViewById(R.id.item_chat_name_tv);
            mContentTv = itemView.findViewById(R.id.item_chat_content_tv);
        }

        public void update(HomeLiveChatEntity entity) {
            mNameTv.setText(entity.getName());
            mContentTv.setText(entity.getContent());
            // getColor() has to be a color resource id, not a packed color value, since it is
            // resolved through mContext's resources on every bind.
            mNameTv.setTextColor(mContext.getResources().getColor(entity.getColor()));
        }
    }
}
