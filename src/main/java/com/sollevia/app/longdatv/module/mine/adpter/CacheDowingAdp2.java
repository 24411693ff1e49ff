/*
 * Lets EasyRecyclerView's RecyclerArrayAdapter store the DownInfoDetailData items and drive
 * binding. This subclass only supplies the row holder, returning a new DownHolder built on the
 * parent for every view type.
 */
package com.sollevia.app.longdatv.module.mine.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sollevia.app.longdatv.cacheutil.entity.DownInfoDetailData;
import com.sollevia.app.longdatv.module.mine.viewholer.DownHolder;

/**
 * 正在下载 adp--新
 */
public class CacheDowingAdp2 extends RecyclerArrayAdapter<DownInfoDetailData> {

    public CacheDowingAdp2(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownHolder(parent);
    }

}
