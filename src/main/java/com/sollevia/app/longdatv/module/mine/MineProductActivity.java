/*
 * Lists the user's products in a paged, pull-to-refresh list and opens a tapped product in the
 * detail player screen. Both pull directions call the presenter with category 2 and the page
 * counter. The presenter answers through setProductData or onError, which use the layout's loading
 * and refreshing flags to decide whether to append, replace or just stop the indicators. A refresh
 * starts in every onResume, so page 1 is reloaded each time the screen returns to the foreground,
 * including after the detail screen deletes an item and finishes.
 */
package com.sollevia.app.longdatv.module.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.module.mine.adpter.ProductAdp;
import com.sollevia.app.longdatv.module.mine.contract.MineProductAndLiveContract;
import com.sollevia.app.longdatv.module.mine.contract.impl.MineProductAndLivePresenter;
import com.sollevia.app.longdatv.module.mine.entity.HostEntity;
import com.sollevia.app.longdatv.module.mine.entity.ProductEntity;

import java.util.List;

public class MineProductActivity extends BaseActivity<MineProductAndLiveContract.Presenter> implements MineProductAndLiveContract.View {
    @BindView(R.id.referesh)
    SmartRefreshLayout refresh;
    @BindView(R.id.product_recy)
    RecyclerView mRecy;
    @BindView(R.id.back_im)
    ImageView mBackIm;
    private ProductAdp mAdp;
    /**
     * Number of the page last requested, starting at 1; shared by the refresh listener and the
     * result callbacks.
     */
    private int page=1;
    public static void start(Context context) {
        context.startActivity(new Intent(context, MineProductActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_layout;
    }

    @Override
    public void initView() {

        mAdp = new ProductAdp(this);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecy.setAdapter(mAdp);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, not only the first time. It relies on the
        // listener from initEvent already being attached to turn the refresh into a page-1
        // request.
        refresh.autoRefresh();
    }

    @Override
    public void initData() {
   }

    /**
     * Left empty: this screen only requests category 2 and shows products.
     */
    @Override
    public void setLiveData(List<HostEntity> list) {

    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdp.setProductAdpListener(new ProductAdp.ProductAdpListener() {
            @Override
            public void onItemClick(ProductEntity productEntity) {
            // Passes the play URL, title, id, the fixed type 2 and the icon URL; the detail screen
            // keeps type 2 for its delete request.
            MineProductDetailActivity.start(MineProductActivity.this,productEntity.getPlayurl(),productEntity.getTitle(),productEntity.getId(),2,productEntity.getIconUrl());
            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.getProductAndLiveData(2,page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                mPresenter.getProductAndLiveData(2,page);
            }
        });
    }

    @Override
    public MineProductAndLiveContract.Presenter createPresenter() {
        return new MineProductAndLivePresenter(this);
    }

    @Override
    public void setPresenter(MineProductAndLiveContract.Presenter presenter) {

    }



    @Override
    public void setProductData(List<ProductEntity> list) {
        if(refresh!=null){
            if(refresh.isLoading()){
                mAdp.addData(list);
            }
            if(refresh.isRefreshing()){
                mAdp.setData(list);
            }
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onError() {
        if(refresh!=null){
            // The page is stepped back only for a failed load-more above page 1. For example, page
            // 2 becomes 3 on pull-up; if that fails it returns to 2, so the next pull-up asks for
            // page 3 again.
            if(refresh.isLoading()&&page>1){
                page--;
            }
            refresh.finishLoadMore();
            refresh.finishRefresh();
        }
    }

}
