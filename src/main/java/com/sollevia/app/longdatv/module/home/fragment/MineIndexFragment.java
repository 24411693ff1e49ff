/*
 * Shows the "mine" screen: a logged-in or logged-out header, plus rows that each open another
 * screen. On every onResume, initLogin checks StorageHelper.isLogin and swaps which header views
 * are visible. When logged in, it asks the presenter for user data, which comes back through
 * setUserData to fill the name, ID, avatar and VIP icon. The feedback row requires login; the
 * other rows open their screen directly. The presenter is detached in onDestroy.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meg7.widget.CircleImageView;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseFragment;
import com.sollevia.app.longdatv.http.res.UserInfoRes;
import com.sollevia.app.longdatv.module.home.contract.HomeMineContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeMinePresenter;
import com.sollevia.app.longdatv.module.login.LoginActivity;
import com.sollevia.app.longdatv.module.mine.MineCacheActivity;
import com.sollevia.app.longdatv.module.mine.MineFeedBackActivity;
import com.sollevia.app.longdatv.module.mine.MineHostActivity;
import com.sollevia.app.longdatv.module.mine.MineLocalActivity;
import com.sollevia.app.longdatv.module.mine.MineProductActivity;
import com.sollevia.app.longdatv.module.mine.MineSetActivity;
import com.sollevia.app.longdatv.module.mine.UserCollectActivity;
import com.sollevia.app.longdatv.module.mine.UserInfoActivity;
import com.sollevia.app.longdatv.utils.StorageHelper;
import com.sollevia.app.longdatv.weight.LineViewText;

/**
 * 我的界面
 */
public class MineIndexFragment extends BaseFragment<HomeMineContract.Presenter> implements  HomeMineContract.View {
    @BindView(R.id.mine_icon_im)
     CircleImageView mIconIm;
    @BindView(R.id.mine_user_name_tv)
     TextView mNameTv;
    @BindView(R.id.mine_user_id_tv)
     TextView mIdTv;
    @BindView(R.id.mine_nologin_icon_im)
     CircleImageView mNoLoginIconIm;
    @BindView(R.id.mine_nologin_user_id_tv)
     TextView mNoLoginIdTv;
    @BindView(R.id.mine_nologin_user_name_tv)
     TextView mNoLoginNameTv;
    @BindView(R.id.mine_my_product_lvt)
     LineViewText mProductLvt;
    @BindView(R.id.mine_my_host_lvt)
     LineViewText mHostLvt;
    @BindView(R.id.mine_cache_lvt)
     LineViewText mCacheLvt;
    @BindView(R.id.mine_collect_lvt)
     LineViewText mCollectLvt;
    @BindView(R.id.mine_local_lvt)
     LineViewText mLocalLvt;
    @BindView(R.id.mine_feedback_lvt)
     LineViewText mFeedbackLvt;
    @BindView(R.id.mine_set_lvt)
     LineViewText mSetLvt;
    @BindView(R.id.mine_vip_huangguan_im)
     ImageView mHuangguanIm;
    /**
     * Returns a fresh instance with no arguments; nothing is shared between instances.
     */
    public static MineIndexFragment getInstence() {

        return new MineIndexFragment();
    }

    @Override
    public void onDestroy() {
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_mine;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on each resume, so returning from the login, user-info or settings screens
        // refreshes the header.
        initLogin();
    }

    @Override
    protected void initEvent() {
        // The logged-in header parts (icon, name, ID) open UserInfoActivity; the logged-out
        // counterparts below open LoginActivity.
        mIconIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.start(getActivity());
            }
        });
        mNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.start(getActivity());
            }
        });
        mIdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.start(getActivity());
            }
        });
        mNoLoginNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.start(getActivity());
            }
        });
        mNoLoginIdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.start(getActivity());
            }
        });
        mNoLoginIconIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.start(getActivity());
            }
        });
        mCacheLvt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineCacheActivity.start(getActivity());
            }
        });
        mSetLvt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineSetActivity.start(getActivity());
            }
        });
        mProductLvt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineProductActivity.start(getActivity());
            }
        });
        mHostLvt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineHostActivity.start(getActivity());
            }
        });
        mLocalLvt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineLocalActivity.start(getActivity());
            }
        });
        mFeedbackLvt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback is the only row gated on login; without login, the login screen opens
                // instead.
                if (StorageHelper.isLogin()){
                    MineFeedBackActivity.start(getActivity());
                }else {
                    LoginActivity.start(getContext());
                }

            }
        });
        mCollectLvt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCollectActivity.start(getActivity());
            }
        });
    }

    @Override
    protected HomeMineContract.Presenter createPresenter() {
        return new HomeMinePresenter(this);
    }

    @Override
    public void setPresenter(HomeMineContract.Presenter presenter) {

    }

    private void initLogin(){
        if (StorageHelper.isLogin()){
            // The request is sent before the views switch, and its result arrives later through
            // setUserData; the VIP icon keeps its previous state until then.
            mPresenter.getUserData();
            mNoLoginIconIm.setVisibility(View.INVISIBLE);
            mNoLoginIdTv.setVisibility(View.INVISIBLE);
            mNoLoginNameTv.setVisibility(View.INVISIBLE);
            mIdTv.setVisibility(View.VISIBLE);
            mNameTv.setVisibility(View.VISIBLE);
            mIconIm.setVisibility(View.VISIBLE);
        }else {
            // Logged out, the VIP icon is hidden here, while the logged-in branch leaves it to
            // setUserData. INVISIBLE rather than GONE keeps both header sets' space in the layout.
            mHuangguanIm.setVisibility(View.INVISIBLE);
            mNoLoginIconIm.setVisibility(View.VISIBLE);
            mNoLoginIdTv.setVisibility(View.VISIBLE);
            mNoLoginNameTv.setVisibility(View.VISIBLE);
            mIdTv.setVisibility(View.INVISIBLE);
            mNameTv.setVisibility(View.INVISIBLE);
            mIconIm.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setUserData(UserInfoRes res) {
          // The ID is shown with an "ID:" prefix; e.g. user code 1024 becomes "ID:1024".
          mIdTv.setText("ID:"+res.getUser_code());
          mNameTv.setText(res.getNickname());
          // The VIP icon follows the stored VIP flag, not a field of res.
          if (StorageHelper.isVip()){
              mHuangguanIm.setVisibility(View.VISIBLE);
          }else {
              mHuangguanIm.setVisibility(View.INVISIBLE);
          }
        // A thumb containing "http" anywhere is loaded with Glide. An empty or other value falls
        // back to login_logo; e.g. "/img/a.png" shows the logo.
        if (!TextUtils.isEmpty(res.getUser_thumb())){
            if (res.getUser_thumb().contains("http")){
                Glide.with(getContext()).load(res.getUser_thumb()).into(mIconIm);
            }else {
                mIconIm.setImageResource(R.drawable.login_logo);
            }
          }else {
              mIconIm.setImageResource(R.drawable.login_logo);
          }
    }
}
