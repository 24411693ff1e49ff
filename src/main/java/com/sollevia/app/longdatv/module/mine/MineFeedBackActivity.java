/*
 * Collects feedback text and contact details and submits them through MineFeedBackPresenter.
 * Clicking submit runs isEmpty, which checks the content field before the contact field and toasts
 * the first empty one. Only when both hold text does the presenter's submit receive them.
 * setSubmitResults, part of the contract's view, shows a tip toast, and the back button just
 * finishes the activity.
 */
package com.sollevia.app.longdatv.module.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.module.mine.contract.MineFeedBackContract;
import com.sollevia.app.longdatv.module.mine.contract.impl.MineFeedBackPresenter;

public class MineFeedBackActivity extends BaseActivity<MineFeedBackContract.Presenter>
        implements MineFeedBackContract.View {

    public static void start(Context context) {
        Intent intent = new Intent(context, MineFeedBackActivity.class);
        context.startActivity(intent);
    }

    //返回
    @BindView(R.id.back_im)
    ImageView mBackIm;
    //输入反馈内容
    @BindView(R.id.feedback_content_et)
    EditText mContentEt;
    //输入联系方式
    @BindView(R.id.feedback_contract_et)
    EditText mContractEt;
    //提交
    @BindView(R.id.feedback_submit_tv)
    TextView mSubmitTv;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while either field is empty, because isEmpty has already shown
                // the reason.
                if (!isEmpty()) {
                    mPresenter.submit(getContentEt(),getContractEt());
                }
            }
        });
    }

    @Override
    public MineFeedBackContract.Presenter createPresenter() {
        return new MineFeedBackPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_layout;
    }

    private String getContentEt() {
        return mContentEt.getText().toString();
    }

    private String getContractEt() {
        return mContractEt.getText().toString();
    }

    /**
     * Returns true when a field is missing, so callers invert it. Only zero-length text counts as
     * empty: content "abc" with contact "" toasts feedback_contract and returns true, while a
     * single space in each field passes.
     */
    private boolean isEmpty() {
        if (TextUtils.isEmpty(getContentEt())) {
            showToast(getString(R.string.feedback_content));
            return true;
        }

        if (TextUtils.isEmpty(getContractEt())) {
            showToast(getString(R.string.feedback_contract));
            return true;
        }
        return false;
    }


    @Override
    public void setSubmitResults() {
        showToast(getString(R.string.feedback_tip));
    }

    @Override
    public void setPresenter(MineFeedBackContract.Presenter presenter) {

    }
}
