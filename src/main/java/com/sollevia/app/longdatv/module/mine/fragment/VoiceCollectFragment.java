/*
 * Shows the user's saved voice items in a pull-to-refresh list and lets selected ones be deleted
 * while in an edit mode. The first load is lazy: it waits until the fragment is both visible to
 * the user and has its view created, then triggers the refresh layout, whose refresh listener asks
 * the presenter for the voice list. The presenter answers through setVoiceList, setCollectList,
 * setDelectResults or onError. Edit mode is switched by RxBusVideoHisEntity events from RxBus2,
 * filtered by the "parent_id" argument, and a finished deletion posts RxBusDeleteResluts and
 * refreshes again. After the first load, every resume refreshes the list.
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
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VoiceCollectFragment extends BaseFragment<UserCollectContract.Presenter> implements UserCollectContract.View {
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

    /**
     * Local edit flag: while true, the next setCollectList call leaves edit mode and re-enables
     * both refresh and load more; setDelectResults also clears it.
     */
    private boolean isEdit = false;
    private CollectAdp mAdp;
    /**
     * Reset to 1 on every refresh and after a delete.
     */
    private int page = 1;

    private boolean isRefresh = false;
    /**
     * While true, the next setCollectList replaces the adapter data instead of appending to it;
     * onRefresh clears it.
     */
    private boolean isVoiceError = false;

    /**
     * Mirrors the user-visible hint and is one of the three conditions lazyLoad checks.
     */
    public boolean isVisible;
    /**
     * 是否已经做准备工作
     */
    private boolean isPrepared = false;

    /**
     * 只能加载一次
     */
    private boolean isFirst = true;

    /**
     * Read from the "parent_id" argument on each lazyLoad and left at -1 when there are no
     * arguments; edit events apply only when their getCurrentPage() equals it.
     */
    private int _id = -1;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visible hint can arrive before the view exists, which is why lazyLoad also waits for
        // isPrepared.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as ready and retries the lazy load, covering the case where the fragment
        // became visible before its view was created.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onResume() {
        // The first refresh comes from lazyLoad, so a resume only reloads once isFirst has been
        // cleared.
        if (!isFirst) {
            if (refresh != null) {
                refresh.autoRefresh();
            }
        }
        super.onResume();
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            _id = bundle.getInt("parent_id", -1);
        }
        // All three must hold: visible, view prepared, and no earlier load. Example: a visible
        // hint with no view yet returns here, and the later onViewCreated call gets through.
        if (!isVisible || !isPrepared || !isFirst) {
            return;
        }

        //请求数据
        isFirst = false;
        // isFirst is cleared just above, so later visibility changes or view creations cannot
        // start a second load.
        getDataList();
    }

    private Handler handler = new Handler();

    private Disposable mRxBusDisposable;

    private void getDataList() {
        // The refresh starts after 500 ms, so refresh is checked again at that point, because
        // unbind sets it to null.
        handler.postDelayed(() -> {
            if (refresh != null) {
                refresh.autoRefresh();
            }
        }, 500);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.collect_video_layout;
    }

    @Override
    protected void initView(View view) {
        // Load more stays off; the list is only ever reloaded as a whole.
        refresh.setEnableLoadMore(false);
        mAdp = new CollectAdp(getHolderActivity());
        mRecy.setLayoutManager(new LinearLayoutManager(getHolderActivity()));
        mRecy.setAdapter(mAdp);
    }

    @Override
    protected void initEvent() {
        mAdp.setCollectListener(entity -> {
            // Type 0 opens the general detail screen with both ids, type 1 opens the voice detail
            // screen, and any other type is ignored.
            if (entity.getCollecttype() == 0) {
                HomeDetailActivity.start(getHolderActivity(), entity.getId(), entity.getSecondid() );
            } else if (entity.getCollecttype() == 1) {
                HomeVoiceDetailActivity.start(getHolderActivity(), entity.getId());
            }
        });
        mSelectAllTv.setOnClickListener(view -> mAdp.addAllSelect());

        mDeleteTv.setOnClickListener(view -> {
            // Joins the selected ids with commas, e.g. selected ids 4, 9 and 12 give "4,9,12";
            // with nothing selected, the presenter gets an empty string.
            String ids = "";
            for (int i = 0; i < mAdp.getAllSelectData().size(); i++) {
                if (TextUtils.isEmpty(ids)) {
                    ids = String.valueOf(mAdp.getAllSelectData().get(i).getId());
                } else {
                    ids = ids + "," + mAdp.getAllSelectData().get(i).getId();
                }
            }

            mPresenter.deleteVoiceCollect(ids);
        });
        refresh.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets paging and the error flag before asking for the voice list; the answer
                // arrives in setVoiceList.
                page = 1;
                isRefresh = true;
                isVoiceError = false;
                mPresenter.getVoiceList();
            }
        });
        // The subscription is kept so that onDestroyView can dispose it; errors reach an empty
        // handler.
        mRxBusDisposable = RxBus2.getInstance().toObservable(RxBusVideoHisEntity.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxBusVideoHisEntity -> {
                    // Events not marked as changed toggle edit mode only on the matching page; a
                    // changed event leaves edit mode whatever its page.
                    if (!rxBusVideoHisEntity.isChanged()) {
                        if (_id == rxBusVideoHisEntity.getCurrentPage()) {
                            // Entering edit mode turns off pull-to-refresh and load more, so the
                            // list does not reload while items are being selected.
                            if (rxBusVideoHisEntity.isEdit()) {
                                mAdp.setEidt(rxBusVideoHisEntity.isEdit());
                                mEidtLin.setVisibility(View.VISIBLE);
                                mDeleteTv.setText(getResources().getString(R.string.new_shanchu));
                                mSelectAllTv.setText(getResources().getString(R.string.new_quanxuan));
                                refresh.setEnableRefresh(false);
                                refresh.setEnableLoadMore(false);
                            } else {
                                mAdp.setEidt(rxBusVideoHisEntity.isEdit());
                                mEidtLin.setVisibility(View.GONE);
                                mDeleteTv.setText(getResources().getString(R.string.new_shanchu));
                                refresh.setEnableRefresh(true);
                                refresh.setEnableLoadMore(false);
                            }
                        }
                    } else {
                        // This branch does not change the load-more setting.
                        mAdp.setEidt(false);
                        mEidtLin.setVisibility(View.GONE);
                        mDeleteTv.setText(getResources().getString(R.string.new_shanchu));
                        mSelectAllTv.setText(getResources().getString(R.string.new_quanxuan));
                        refresh.setEnableRefresh(true);
                    }
                }, throwable -> {

                });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        // Disposed before the view goes away, so later events cannot reach views that no longer
        // exist.
        if (mRxBusDisposable != null) {
            mRxBusDisposable.dispose();
        }
        super.onDestroyView();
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
        // The results are applied only while the view is bound.
        if (refresh != null) {
            if (isVoiceError) {
                isVoiceError = false;
                mAdp.setData(list);
            } else {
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
        // A refresh replaces the whole list rather than appending to it.
        mAdp.setData(list);
        isRefresh = false;
        refresh.finishLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void setDelectResults(String results) {
        // After a delete: leave edit mode, tell other subscribers through RxBusDeleteResluts, then
        // reload the list from the server.
        page = 1;
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(false);
        isEdit = false;
        mEidtLin.setVisibility(View.GONE);
        mAdp.setEidt(isEdit);
        mDeleteTv.setText(getResources().getString(R.string.new_shanchu));
        RxBus2.getInstance().post(new RxBusDeleteResluts());
        refresh.autoRefresh();
    }

    @Override
    public void onError() {
        // On failure the spinners stop and the current list is kept.
        refresh.finishLoadMore();
        refresh.finishRefresh();
    }
}
