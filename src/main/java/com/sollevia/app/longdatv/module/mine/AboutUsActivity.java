package com.sollevia.app.longdatv.module.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.framework.BasePresenter;

/**
 * Shows the app description that MineSetActivity got from the server (api/get_applist).
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.about_des_tv)
    TextView mDesTv;

    public static void start(Context context, String des) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        intent.putExtra("des", des);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String des = getIntent().getStringExtra("des");
        // Plain text keeps its line breaks; text with tags is rendered as HTML.
        mDesTv.setText(des.contains("<") ? Html.fromHtml(des) : des);
    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(v -> finish());
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
