/*
 * Shows one item fetched by id. The id from the intent goes to the presenter, and its
 * setPeiyinSource callback fills the title, the HTML description, the cover image and three lists,
 * and stores the values the play area passes on later. Two horizontal lists show the
 * comma-separated language entries and the role names; a vertical list shows the single source
 * item. Tapping that item opens HomePeiyinYulanActivity, and tapping the icon area opens
 * MineProductDetailActivity2 with the values saved from the latest response. The presenter is
 * detached in onDestroy.
 */
package com.sollevia.app.longdatv.module.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.http.res.PeiyinDetailRes;
import com.sollevia.app.longdatv.module.home.adpter.HomeThridAdp;
import com.sollevia.app.longdatv.module.home.contract.HomePeiyinDetailContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomePeiyinDetailPresenter;
import com.sollevia.app.longdatv.module.home.entity.HomeThridTypeEntity;
import com.sollevia.app.longdatv.module.mine.MineProductDetailActivity2;
import com.sollevia.app.longdatv.module.mine.adpter.ProductAdp;
import com.sollevia.app.longdatv.module.mine.entity.ProductEntity;

import java.util.ArrayList;
import java.util.List;

public class HomePeiyinDetailActivity extends BaseActivity<HomePeiyinDetailContract.Presenter> implements HomePeiyinDetailContract.View {

    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.peiyin_detail_tv)
    TextView mPeiyinTitleTv;
    @BindView(R.id.peiyin_detail_icon)
    ImageView mPeiyinIconIm;
    @BindView(R.id.peiyin_detail_des_tv)
    TextView mPeiyinDesTv;
    @BindView(R.id.peiyin_detail_yuyan_recy)
    RecyclerView mPeiYuyanRecy;
    @BindView(R.id.peiyin_detail_diqu_recy)
    RecyclerView mPeiyinDiquRecy;
    @BindView(R.id.peiyin_detail_sucai_recy)
    RecyclerView mSucaiRecy;
    /**
     * Adapter for the language list, fed by setYuyan or by the split language string in
     * setPeiyinSource.
     */
    private HomeThridAdp mYuyanAdp;
    private ProductAdp mSucaiAdp;
    private HomeThridAdp mDiquAdp;
    /**
     * Intent extra key for the id that initData reads.
     */
    private static final String PEIYINDETAILUID = "peiyindetailuid";
    /**
     * Starts without an id, so initData requests with the default -1.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomePeiyinDetailActivity.class);
        context.startActivity(intent);
    }
    public static void start(Context context,int peiyinId) {
        Intent intent = new Intent(context, HomePeiyinDetailActivity.class);
        intent.putExtra(PEIYINDETAILUID,peiyinId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_peiyin_detail_layout;
    }

    @Override
    public void initView() {
        // The language and role lists scroll sideways, and each gets its own LinearLayoutManager,
        // because one layout manager cannot be attached to two RecyclerViews.
        mYuyanAdp = new HomeThridAdp(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPeiYuyanRecy.setLayoutManager(manager);
        mPeiYuyanRecy.setAdapter(mYuyanAdp);

        mDiquAdp = new HomeThridAdp(this);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPeiyinDiquRecy.setLayoutManager(manager1);
        mPeiyinDiquRecy.setAdapter(mDiquAdp);

        mSucaiAdp = new ProductAdp(this);
        mSucaiRecy.setLayoutManager(new LinearLayoutManager(this));
        mSucaiRecy.setAdapter(mSucaiAdp);
        // Nested scrolling is turned off for the material list so it does not handle scrolling on
        // its own.
        mSucaiRecy.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        if (getIntent()!=null){
            // A missing extra yields -1, which is still sent to the presenter.
            int id = getIntent().getIntExtra(PEIYINDETAILUID,-1);
            mPresenter.getPeiyinSource(id);
        }
    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Uses mSucaiAdp from initView, so initView must have run before this.
        mSucaiAdp.setProductAdpListener(new ProductAdp.ProductAdpListener() {
            @Override
            public void onItemClick(ProductEntity productEntity) {
                HomePeiyinYulanActivity.start(HomePeiyinDetailActivity.this,productEntity.getId());
            }
        });

        mPlayRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the fields filled by setPeiyinSource. If tapped before a response arrives,
                // it passes the defaults: empty strings, id -1 and zeros.
                MineProductDetailActivity2.start(HomePeiyinDetailActivity.this, playurl, name, id, is_sou, coverPath,num);

            }
        });
    }

    @Override
    public HomePeiyinDetailContract.Presenter createPresenter() {
        return new HomePeiyinDetailPresenter(this);
    }

    @Override
    public void setSucaiResults(List<ProductEntity> data) {
        mSucaiAdp.setData(data);
    }

    @Override
    public void setDidu(List<HomeThridTypeEntity> diqu) {
        mDiquAdp.setData(diqu);
    }

    @Override
    public void setYuyan(List<HomeThridTypeEntity> yuyan) {
        mYuyanAdp.setData(yuyan);
    }

    /**
     * Maps the response onto the screen. When getSource() is null, the material list is set to an
     * empty list, while the language and role lists keep whatever they held.
     */
    @Override
    public void setPeiyinSource(PeiyinDetailRes res) {
        List<ProductEntity> sucai = new ArrayList<>();
        if (res.getSource()!=null){
            ProductEntity productEntity = new ProductEntity();
            productEntity.setmRoles(res.getSource().getRole());
            productEntity.setTitle(res.getSource().getName());
            productEntity.setPlayurl(res.getSource().getVod_path());
            productEntity.setIconUrl(res.getSource().getCover_path());
            productEntity.setFrom(res.getVod_name());
            productEntity.setId(res.getSource().getId());
            sucai.add(productEntity);
        }
        if (res.getSource()!=null){
            if (!TextUtils.isEmpty(res.getSource().getLanguage())){
                // Example: "zh,en" becomes two entries with ids 0 and 1. These ids are list
                // positions, not server ids.
                String[] split = res.getSource().getLanguage().split(",");
                List<HomeThridTypeEntity> yuyan = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    HomeThridTypeEntity entity = new HomeThridTypeEntity();
                    entity.setContent(split[i]);
                    entity.setId(i);
                    yuyan.add(entity);
                }
                mYuyanAdp.setData(yuyan);
            }
            // Each role's name becomes one entry, again numbered by position.
            if (res.getSource().getRole()!=null){
                List<HomeThridTypeEntity> diqu = new ArrayList<>();
                for (int i = 0; i < res.getSource().getRole().size(); i++) {
                    HomeThridTypeEntity entity1 = new HomeThridTypeEntity();
                    entity1.setId(i);
                    entity1.setContent(res.getSource().getRole().get(i).getName());
                    diqu.add(entity1);
                }
                mDiquAdp.setData(diqu);
            }
        }
        mSucaiAdp.setData(sucai);
        // The blurb is rendered as HTML, so tags in it are interpreted rather than shown.
        mPeiyinDesTv.setText(Html.fromHtml(res.getVod_blurb()));
        mPeiyinTitleTv.setText(res.getVod_name());
        name =res.getVod_name();
        id =res.getVod_id();
        playurl =res.getVod_play_url();
         coverPath =res.getCover_path();
         is_sou = res.getIs_sou();
         num = res.getVod_play_num();
        // The cover is loaded only when a path is present; otherwise the icon keeps whatever the
        // layout gave it.
        if (!TextUtils.isEmpty(res.getCover_path())){
            Glide.with(this).load(res.getCover_path()).into(mPeiyinIconIm);
        }
    }

    /**
     * Left empty because the presenter comes from createPresenter.
     */
    @Override
    public void setPresenter(HomePeiyinDetailContract.Presenter presenter) {
    }

    /**
     * Clickable container around the icon; its listener in initEvent reads the fields below.
     */
    @BindView(R.id.peiyin_detail_icon_rel)
    RelativeLayout mPlayRel;
    /**
     * Values from the last setPeiyinSource call, passed on when mPlayRel is tapped; the defaults
     * apply until then.
     */
    private String name = "";
    private String playurl = "";
    private int id = -1;
    private String coverPath = "";
    private int is_sou = 0;
    private int num = 0;
}
