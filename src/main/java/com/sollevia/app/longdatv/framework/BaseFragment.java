/*
 * Base fragment that inflates its layout, binds views and creates the presenter and loading dialog
 * before calling initView, initData and initEvent. It keeps a reference to the host activity from
 * onAttach, and the loading dialog is built on it. Loading requests use the same counter scheme as
 * the base activities. The login and account-disabled callbacks do nothing here, so subclasses
 * must override them to react.
 */
package com.sollevia.app.longdatv.framework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sollevia.app.longdatv.utils.LoadingDialog;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements UsualFragmentOperator {

    private View view;

    /**
     * Set in onAttach, which runs before onCreateView, so it is ready when the loading dialog is
     * created.
     */
    private Activity mActivity;

    protected T mPresenter;

    private Dialog mDialog;

    private int showDialog = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // The presenter and dialog are ready before the init hooks, so initData can use either.
        mPresenter = createPresenter();
        initProgressDialog();

        initView(view);
        initData();
        initEvent();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initProgressDialog() {
        mDialog = LoadingDialog.createLoadingDialog(getHolderActivity(), "加载中...");
    }

    /**
     * The counter works as in the activities: each show while the dialog is visible adds one, and
     * the dialog closes when dismiss brings the count to zero or below.
     */
    @Override
    public void showLoadingDialog() {
        if (mDialog.isShowing()) {
            showDialog++;
        } else {
            showDialog = 1;
            mDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        showDialog--;
        if (showDialog <= 0 && mDialog != null) {
            LoadingDialog.closeDialog(mDialog);
        }
    }

    @Override
    public void showToast(String msg) {
        // getActivity returns null once the fragment is detached, so toasts are meant only while
        // it is attached.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onToLogin() {

    }

    @Override
    public void onAccountJinYong() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is stored; any other context leaves mActivity as before.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    public Activity getHolderActivity() {
        return mActivity;
    }

    /**
     * 用于创建Presenter
     *
     * @return
     */
    protected abstract T createPresenter();

    /**
     * 用于获取布局Id的方法
     *
     * @return 布局ID
     */
    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initEvent();

    protected abstract void initView(View root);

}
