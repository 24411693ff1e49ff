/*
 * Shows a paged two-column grid of content items for one type id, and loads it lazily the first
 * time the fragment becomes visible. Visibility arrives through setUserVisibleHint, which calls
 * lazyLoad; lazyLoad reads the id from the arguments and, only once, schedules an automatic
 * pull-to-refresh. The refresh listener then asks the presenter for page 1, and load-more asks for
 * the next page. The presenter answers through setSecondContentResults or onError, which check the
 * refresh layout's current state to decide whether to replace or append, then close both
 * indicators. Tapping an item opens the detail screen for that item's id.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseFragment;
import com.sollevia.app.longdatv.module.home.HomeDetailActivity;
import com.sollevia.app.longdatv.module.home.adpter.HomeSecondContentAdp;
import com.sollevia.app.longdatv.module.home.contract.SecondContentContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.SecondContentPresenter;
import com.sollevia.app.longdatv.module.home.entity.SecondContentEntity;

import java.util.List;

public class SecondContentFragment extends BaseFragment<SecondContentContract.Presenter> implements SecondContentContract.View {

    public static SecondContentFragment getInstence(){
        return new SecondContentFragment();
    }

    /**
     * Stores the id under the "typeid" key that lazyLoad reads back; the no-argument overload
     * leaves the arguments null, so _id stays -1.
     */
    public static SecondContentFragment getInstence(int id){
        SecondContentFragment fragment = new SecondContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeid",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.second_content_recy)
    RecyclerView mContentRecy;
    private HomeSecondContentAdp mAdp;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Next page to request: reset to 1 on refresh, incremented on load-more and rolled back by
     * onError.
     */
    private int page = 1;
    /**
     * Cleared by the first lazy load so that later visibility changes do not load again.
     */
    private boolean isFirst = true;
    private boolean isPrepared = true;
    private static final String TYPEID = "typeid";
    private int _id = -1;
    public boolean isVisible;

    @Override
    public void onDestroy() {
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    public void setPresenter(SecondContentContract.Presenter presenter) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second_content_layout;
    }

    @Override
    protected void initView(View view) {
        mAdp = new HomeSecondContentAdp(getActivity());
        mContentRecy.setLayoutManager(new GridLayoutManager(getActivity(),2));
        mContentRecy.setAdapter(mAdp);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mAdp.setHomeSecondAdpListener(new HomeSecondContentAdp.HomeSecondAdpListener() {
            @Override
            public void onItemClick(SecondContentEntity data) {
                HomeDetailActivity.start(getContext(),data.getId());
            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.getSecondContent(_id, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getSecondContent(_id, page);
            }
        });

    }

    @Override
    protected SecondContentContract.Presenter createPresenter() {
        return new SecondContentPresenter(this);
    }



    @Override
    public void setSecondContentResults(List<SecondContentEntity> data) {
        // Replaces the list when the answer ends a pull-to-refresh and appends it when it ends a
        // load-more; both finish calls run, so whichever indicator is active gets closed. Nothing
        // happens when the refresh view is not bound.
        if (refresh != null) {
            if (refresh.isRefreshing()) {
                mAdp.setData(data);
            }
            if (refresh.isLoading()){
                mAdp.addData(data);
            }
            refresh.finishLoadMore();
            refresh.finishRefresh();
        }

    }

    @Override
    public void onError() {
        if (refresh != null) {
            // Undoes the increment from onLoadMore so the failed page is asked for again: a
            // request for page 3 fails, page drops back to 2, and the next load-more requests 3.
            if (refresh.isLoading()) {
                page--;
            }
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible=true;
            onVisible();
        } else {
            isVisible=false;
            onInvisible();
        }
    }

    protected void onVisible(){
        lazyLoad();
    }

    protected void onInvisible(){

    }

    protected void lazyLoad(){
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads "typeid" first, falling back to "parent_id" and then to -1 when neither key is
            // present.
            _id = bundle.getInt(TYPEID,bundle.getInt("parent_id",-1));
        }
        // isPrepared is never set to false in this class, so this loads on the first visible call
        // only.
        if(isVisible&&isPrepared&&isFirst){
            isFirst=false;
            getDataList();
            return;
        }
    }

    private Handler handler = new Handler();

    private void getDataList() {
        Log.d("dwqdwqd","id:"+_id);
        // autoRefresh runs the onRefresh callback, which resets page to 1 and makes the request;
        // the handler posts it 500 ms later on the looper of the thread that created the fragment.
        handler.postDelayed(() -> refresh.autoRefresh(),500);

    }
}
