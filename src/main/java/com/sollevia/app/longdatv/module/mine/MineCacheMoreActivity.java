/*
 * Shows a back button and a RecyclerView laid out as a six-column grid backed by CacheMoreAdp;
 * start launches it with no extras. The matching view binding fills the annotated fields, initView
 * attaches the adapter and initEvent makes the back button finish the activity. No presenter is
 * created, so the screen loads no data of its own here.
 */
package com.sollevia.app.longdatv.module.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.module.mine.adpter.CacheMoreAdp;

public class MineCacheMoreActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MineCacheMoreActivity.class);
        context.startActivity(intent);
    }

    //返回
    @BindView(R.id.back_im)
    ImageView mBackIm;
    //选择清晰度
    @BindView(R.id.cache_more_definition_lin)
    LinearLayout mDefinitionLin;
    @BindView(R.id.cache_more_definition_tv)
    TextView mDefinitionTv;
    //缓存列表
    @BindView(R.id.cache_more_drama_recy)
    RecyclerView mCacheMoreRecy;

    private CacheMoreAdp mAdp;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mAdp = new CacheMoreAdp(this);
        // Six spans per row with the default one span per item, so index n lands in row n / 6: the
        // eighth item (index 7) sits in row 1, column 1.
        mCacheMoreRecy.setLayoutManager(new GridLayoutManager(this,6));
        mCacheMoreRecy.setAdapter(mAdp);
    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cache_more_layout;
    }
}
