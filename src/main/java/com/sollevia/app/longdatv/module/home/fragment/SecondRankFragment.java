/*
 * Shows a single vertical list of rank entries that the presenter supplies once, when the
 * fragment's data setup runs. initView builds the adapter and the list, initData asks the
 * presenter for the rank data, and setSecondRankResults hands the answer to the adapter as the
 * full list.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseFragment;
import com.sollevia.app.longdatv.module.home.adpter.HomeSecondRankAdp;
import com.sollevia.app.longdatv.module.home.contract.SecondRankContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.SecondRankPresenter;
import com.sollevia.app.longdatv.module.home.entity.SecondRankEntity;

import java.util.List;

public class SecondRankFragment extends BaseFragment<SecondRankContract.Presenter> implements SecondRankContract.View {

    public static SecondRankFragment getInstence(){
        return new SecondRankFragment();
    }

    @BindView(R.id.second_rank_recy)
    RecyclerView mRankRecy;
    private HomeSecondRankAdp mAdp;


    @Override
    public void onDestroy() {
        // Detaches the view from the presenter before the framework's own teardown.
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    public void setPresenter(SecondRankContract.Presenter presenter) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second_rank_layout;
    }

    @Override
    protected void initView(View view) {
        mAdp = new HomeSecondRankAdp(getActivity());
        mRankRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRankRecy.setAdapter(mAdp);
    }

    @Override
    protected void initData() {
        mPresenter.getSecondRankData();
    }

    @Override
    protected void initEvent() {
        mAdp.setHomeSecondRankListener(new HomeSecondRankAdp.HomeSecondRankListener() {
            @Override
            public void onItemClick(SecondRankEntity data) {

            }
        });
    }

    @Override
    protected SecondRankContract.Presenter createPresenter() {
        return new SecondRankPresenter(this);
    }


    @Override
    public void setSecondRankResults(List<SecondRankEntity> data) {
        // Passes the whole answer to the adapter, replacing what it held; there is no paging here.
        mAdp.setData(data);
    }
}
