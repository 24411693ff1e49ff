package com.sollevia.app.longdatv.module.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.cacheutil.DbUtils;
import com.sollevia.app.longdatv.cacheutil.entity.DownInfoDetailData;
import com.sollevia.app.longdatv.cacheutil.entity.DownState;
import com.sollevia.app.longdatv.cacheutil.manager.HttpDownManager;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.module.mine.adpter.CacheAdp;
import com.sollevia.app.longdatv.module.mine.adpter.CacheDowingAdp2;
import com.sollevia.app.longdatv.module.mine.entity.CacheEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Offline cache: the downloads in progress (start/pause per row) and the finished ones, which play
 * from their file; edit mode selects finished ones and deletes their record and file.
 */
public class MineCacheActivity extends BaseActivity {

    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.cache_edit_tv)
    TextView mEditTv;
    @BindView(R.id.cache_dowing_recy)
    RecyclerView mDowingRecy;
    @BindView(R.id.cache_complete_recy)
    RecyclerView mCompleteRecy;
    @BindView(R.id.cache_more_tv)
    TextView mMoreTv;
    @BindView(R.id.cache_edit_lin)
    LinearLayout mEditLin;
    @BindView(R.id.cache_all_tv)
    TextView mAllTv;
    @BindView(R.id.cache_delete_tv)
    TextView mDeleteTv;

    private CacheDowingAdp2 mDowingAdp;
    private CacheAdp mCacheAdp;
    /**
     * The download record behind each finished row.
     */
    private Map<CacheEntity, DownInfoDetailData> mCompleteMap = new HashMap<>();
    private boolean isEdit = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineCacheActivity.class));
    }

    @Override
    public void initView() {
        mDowingAdp = new CacheDowingAdp2(this);
        mDowingRecy.setLayoutManager(new LinearLayoutManager(this));
        mDowingRecy.setAdapter(mDowingAdp);
        mCacheAdp = new CacheAdp(this);
        mCompleteRecy.setLayoutManager(new LinearLayoutManager(this));
        mCompleteRecy.setAdapter(mCacheAdp);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Downloads may have finished or been added since the screen was last shown.
        loadData();
    }

    private void loadData() {
        List<DownInfoDetailData> dowing = new ArrayList<>();
        List<CacheEntity> complete = new ArrayList<>();
        mCompleteMap.clear();
        for (DownInfoDetailData data : DbUtils.getInstance().getDownInfoDetailAll()) {
            if (data.getStateInte() != DownState.FINISH.getState()) {
                dowing.add(data);
                continue;
            }
            CacheEntity entity = new CacheEntity();
            entity.setTitle(data.getTitle());
            entity.setIconUrl(data.getIconUrl());
            entity.setTotal(data.getTotalLength());
            complete.add(entity);
            mCompleteMap.put(entity, data);
        }
        mDowingAdp.clear();
        mDowingAdp.addAll(dowing);
        mCacheAdp.setData(complete);
    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(v -> finish());
        mMoreTv.setOnClickListener(v -> MineCacheMoreActivity.start(this));
        mEditTv.setOnClickListener(v -> setEdit(!isEdit));
        mCacheAdp.setCacheAdpListener(entity -> {
            if (isEdit) {
                mCacheAdp.checkSelect(entity);
            } else {
                MineCachePlayActivity.start(this, entity.getTitle(), mCompleteMap.get(entity).getSavePath());
            }
        });
        mAllTv.setOnClickListener(v -> {
            for (CacheEntity entity : mCompleteMap.keySet()) {
                if (!mCacheAdp.isSelect(entity)) {
                    mCacheAdp.checkSelect(entity);
                }
            }
        });
        mDeleteTv.setOnClickListener(v -> {
            // remove drops the record and deletes the file.
            for (CacheEntity entity : mCacheAdp.getAllSelectData()) {
                HttpDownManager.getInstance().remove(mCompleteMap.get(entity));
            }
            showToast(getString(R.string.delete_success));
            setEdit(false);
            loadData();
        });
    }

    private void setEdit(boolean edit) {
        isEdit = edit;
        mEditTv.setText(getString(edit ? R.string.search_tip7 : R.string.watch_edit));
        mEditLin.setVisibility(edit ? View.VISIBLE : View.GONE);
        mMoreTv.setVisibility(edit ? View.GONE : View.VISIBLE);
        mCacheAdp.setEdit(edit);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_cache;
    }
}
