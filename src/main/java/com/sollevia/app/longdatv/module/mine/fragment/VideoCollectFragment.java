/*
 * Shows a paged, selectable list of collected items in a SmartRefreshLayout, loads it through
 * UserCollectPresenter with list type 1 and opens items in one of two detail screens by collect
 * type. Loading is lazy: lazyLoad, called from onViewCreated and setUserVisibleHint, starts a
 * delayed auto-refresh once, when the fragment is both prepared and visible, and onResume
 * refreshes after that. The refresh listener sets page before each request, and the presenter
 * answers through setCollectList, setVoiceList, onError or setDelectResults. RxBusVideoHisEntity
 * events switch edit mode, which turns pull-refresh and load-more off during selection.
 */
package com.sollevia.app.longdatv.module.mine.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseFragment;
import com.sollevia.app.longdatv.module.home.HomeDetailActivity;
import com.sollevia.app.longdatv.module.home.HomeVoiceDetailActivity;
import com.sollevia.app.longdatv.module.mine.adpter.CollectAdp;
import com.sollevia.app.longdatv.module.mine.contract.UserCollectContract;
import com.sollevia.app.longdatv.module.mine.contract.impl.UserCollectPresenter;
import com.sollevia.app.longdatv.module.mine.entity.CollectEntity;
import com.sollevia.app.longdatv.module.mine.entity.RxBusDeleteResluts;
import com.sollevia.app.longdatv.module.mine.entity.RxBusVideoHisEntity;
import com.sollevia.app.longdatv.utils.RxBus2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VideoCollectFragment extends BaseFragment<UserCollectContract.Presenter> implements UserCollectContract.View {

    @BindView(R.id.collect_recy)
    RecyclerView mRecy;
    @BindView(R.id.collect_edit_lin)
    LinearLayout mEidtLin;
    @BindView(R.id.collect_delete_tv)
    TextView mDeleteTv;
    @BindView(R.id.collect_select_all_tv)
    TextView mSelectAllTv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private CollectAdp mAdp;
    private boolean isEdit = false;
    /**
     * Page of the last request, starting at 1; refresh resets it to 1, and load-more increments it
     * before asking.
     */
    private int page = 1;
    private boolean isRefresh = false;
    private boolean isVoiceError = false;
    private boolean isPrepared = false;
    /**
     * True until the first lazy load starts; after that, onResume does the refreshing.
     */
    private boolean isFirst = true;
    /**
     * Read from the parent_id argument in lazyLoad and stays -1 without one; bus events only
     * change edit mode when their current page equals it.
     */
    private int _id = -1;
    private Disposable mEditDisposable;


    public boolean isVisible;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        // Handles a visible hint that arrived before the view existed, when lazyLoad returned
        // early because isPrepared was still false.
        lazyLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collect_video_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        mAdp = new CollectAdp(getHolderActivity());
        mRecy.setLayoutManager(new LinearLayoutManager(getHolderActivity()));
        mRecy.setAdapter(mAdp);
    }

    @Override
    public void onResume() {
        // Skipped before the first load so it does not double the delayed initial refresh; refresh
        // is null while no view is bound.
        if (!isFirst && refresh != null) {
            refresh.autoRefresh();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Stops bus events from touching views after they are released.
        if (mEditDisposable != null) {
            mEditDisposable.dispose();
        }
        super.onDestroyView();
    }


    @Override
    protected void initEvent() {


        mAdp.setCollectListener(entity -> {
            // Collect type 0 opens HomeDetailActivity with the id and second id, and type 1 opens
            // HomeVoiceDetailActivity with the id only; any other type does nothing.
            if (entity.getCollecttype() == 0) {
                HomeDetailActivity.start(getHolderActivity(), entity.getId(), entity.getSecondid());
            } else if (entity.getCollecttype() == 1) {
                HomeVoiceDetailActivity.start(getHolderActivity(), entity.getId());
            }
        });


        mSelectAllTv.setOnClickListener(view -> mAdp.addAllSelect());
        mDeleteTv.setOnClickListener(view -> {
            // Joins the selected ids with commas, e.g. ids 12, 15 and 20 become "12,15,20"; with
            // nothing selected an empty string goes to deleteCollect.
            String ids = "";
            for (int i = 0; i < mAdp.getAllSelectData().size(); i++) {
                if (TextUtils.isEmpty(ids)) {
                    ids = String.valueOf(mAdp.getAllSelectData().get(i).getId());
                } else {
                    ids = ids + "," + mAdp.getAllSelectData().get(i).getId();
                }
            }
            mPresenter.deleteCollect(ids);
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, and onError steps it back if the load fails,
                // e.g. a failed request for page 3 leaves page at 2.
                page++;
                mPresenter.getCollectList(page, 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                isVoiceError = false;
                mPresenter.getCollectList(page, 1);
            }
        });


        mEditDisposable = RxBus2.getInstance().toObservable(RxBusVideoHisEntity.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxBusVideoHisEntity>() {
            @Override
            public void accept(RxBusVideoHisEntity entity) throws Exception {
                // A changed event leaves edit mode in every listening fragment, whatever its page;
                // other events only act on the fragment whose _id matches.
                if (!entity.isChanged()) {

                    if (_id == entity.getCurrentPage()) {

                        if (entity.isEdit()) {
                            mAdp.setEidt(entity.isEdit());
                            mEidtLin.setVisibility(View.VISIBLE);
                            mDeleteTv.setText(getResources().getString(R.string.new_shanchu));
                            mSelectAllTv.setText(getResources().getString(R.string.new_quanxuan));
                            // Refresh and load-more stay off while selecting, so the list cannot
                            // be replaced under the selection.
                            refresh.setEnableRefresh(false);
                            refresh.setEnableLoadMore(false);
                        } else {
                            mAdp.setEidt(entity.isEdit());
                            mEidtLin.setVisibility(View.GONE);
                            mDeleteTv.setText(getResources().getString(R.string.new_shanchu));
                            refresh.setEnableRefresh(true);
                            refresh.setEnableLoadMore(true);
                        }

                    }

                } else {
                    mAdp.setEidt(false);
                    mEidtLin.setVisibility(View.GONE);
                    mDeleteTv.setText(getResources().getString(R.string.new_shanchu));
                    mSelectAllTv.setText(getResources().getString(R.string.new_quanxuan));
                    refresh.setEnableRefresh(true);
                    refresh.setEnableLoadMore(true);
                }
            }
        }, new Consumer<Throwable>() {
            // Errors are dropped, and under RxJava rules the subscription then ends, so no more
            // edit events arrive.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });


    }

    @Override
    protected UserCollectContract.Presenter createPresenter() {
        return new UserCollectPresenter(this);
    }

    @Override
    public void setPresenter(UserCollectContract.Presenter presenter) {

    }

    @Override
    public void setCollectList(List<CollectEntity> list) {
        if (refresh != null) {
            if (refresh.isRefreshing()) {
                mAdp.setData(list);
            }
            if (refresh.isLoading()) {
                mAdp.addData(list);
            }
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
        if (isEdit) {
            isEdit = false;
            mEidtLin.setVisibility(View.GONE);
            mAdp.setEidt(isEdit);
            mDeleteTv.setText(getResources().getString(R.string.new_shanchu));
            refresh.setEnableLoadMore(true);
            refresh.setEnableRefresh(true);
        }
    }

    @Override
    public void setVoiceList(List<CollectEntity> list) {
        // Replaces the list without closing either refresh indicator.
        mAdp.setData(list);
        isRefresh = false;
    }

    @Override
    public void setDelectResults(String s) {
        // After a delete, the list reloads from page 1 and edit mode ends; RxBusDeleteResluts is
        // posted for other subscribers before the auto-refresh starts.
        page = 1;
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        isEdit = false;
        mEidtLin.setVisibility(View.GONE);
        mAdp.setEidt(isEdit);
        mDeleteTv.setText(getResources().getString(R.string.new_shanchu));
        RxBus2.getInstance().post(new RxBusDeleteResluts());
        refresh.autoRefresh();
    }

    @Override
    public void onError() {
        // Closes both indicators and steps back a failed load-more page. The adapter data is left as it was.
        if (refresh.isLoading()) {
            page--;
        }
        refresh.finishLoadMore();
        refresh.finishRefresh();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible may start the first load through lazyLoad; becoming hidden does nothing
        // more.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }


    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {

    }

    protected void lazyLoad() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            _id = bundle.getInt("parent_id", -1);
        }
        // Example: if the fragment is visible before its view exists, the call returns here; the
        // later call from onViewCreated passes all three checks and loads once.
        if (!isVisible || !isPrepared || !isFirst) {
            return;
        }
        isFirst = false;
        getDataList();

    }

    /**
     * Created with no Looper argument, so it posts to the thread that built the fragment.
     */
    private Handler handler = new Handler();

    private void getDataList() {
        // The first auto-refresh waits 500 ms; it fires onRefresh and so the page-1 request.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh();
            }
        }, 500);
    }
}
