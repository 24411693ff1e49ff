/*
 * Shows categories in a four-column grid. The presenter fetches the list and hands it to
 * setCategoryResults, which inserts four fixed local entries before giving the list to the
 * adapter. Tapping a category posts a CategoryBackEntity with its id and title on RxBus2 and
 * closes the screen, so whichever screen listens on the bus receives the choice instead of an
 * activity result.
 */
package com.sollevia.app.longdatv.module.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.bean.CategoryBackEntity;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.module.home.adpter.HomeCategoryAdp;
import com.sollevia.app.longdatv.module.home.contract.HomeCategoryContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeCategoryPresenter;
import com.sollevia.app.longdatv.module.home.entity.CategoryEntity;
import com.sollevia.app.longdatv.utils.RxBus2;

import java.util.List;

public class HomeCategoryActivity extends BaseActivity<HomeCategoryContract.Presenter> implements HomeCategoryContract.View {

    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.home_category_recy)
    RecyclerView mCategoryRecy;
    private HomeCategoryAdp mAdp;

    public static void start(Context context){
        context.startActivity(new Intent(context,HomeCategoryActivity.class));
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity itself is destroyed.
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    public void initView() {
        mAdp = new HomeCategoryAdp(HomeCategoryActivity.this);
        GridLayoutManager manager = new GridLayoutManager(HomeCategoryActivity.this,4);
        mCategoryRecy.setLayoutManager(manager);
        mCategoryRecy.setAdapter(mAdp);
    }

    @Override
    public void initData() {
        mPresenter.getCategory();
    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The id and title are copied into a new bus event, and the activity finishes right after
        // posting it.
        mAdp.setHomeCategoryListener(new HomeCategoryAdp.HomeCategoryListener() {
            @Override
            public void onItemClick(CategoryEntity entity) {
                CategoryBackEntity backEntity = new CategoryBackEntity();
                backEntity.setTid(entity.getId());
                backEntity.setTitle(entity.getTitle());
                RxBus2.getInstance().post(backEntity);
                finish();
            }
        });
    }


    @Override
    public HomeCategoryContract.Presenter createPresenter() {
        return new HomeCategoryPresenter(this);
    }

    /**
     * Changes the given list in place, so the presenter must pass a modifiable list. Example with
     * ten server items s0..s9: 52 goes to index 3, extraPos is 5, 53 lands at 5 ahead of 51, and 1
     * is put first, giving [1, s0, s1, s2, 52, s3, 53, 51, s4, ...]. With an empty list the result
     * is [1, 52, 53, 51].
     */
    @Override
    public void setCategoryResults(List<CategoryEntity> list) {
        //我要配音下一步
        CategoryEntity wopeiyinEntity = new CategoryEntity();
        wopeiyinEntity.setTitle(getResources().getString(R.string.woyuaopeiyin_next));
        wopeiyinEntity.setExtendjson("");
        wopeiyinEntity.setRes(R.drawable.icon_menu_peiyin);
        wopeiyinEntity.setId(52);
        // Math.min keeps the index within bounds when the server returns fewer than three items.
        list.add(Math.min(3, list.size()),wopeiyinEntity);
        //现场直播下一步
        CategoryEntity zhiboEntity = new CategoryEntity();
        zhiboEntity.setTitle(getResources().getString(R.string.xianchangzhibo_next));
        zhiboEntity.setExtendjson("");
        zhiboEntity.setRes(R.drawable.icon_menu_zhibo);
        zhiboEntity.setId(51);
        //有声读物
        CategoryEntity duwuEntity = new CategoryEntity();
        duwuEntity.setTitle(getResources().getString(R.string.youshengduwu_next));
        duwuEntity.setExtendjson("");
        duwuEntity.setRes(R.drawable.icon_menu_duwu);
        duwuEntity.setId(53);
        // extraPos is computed once, so both entries go in at the same index; the second insert
        // pushes the first one right by one place.
        int extraPos = Math.min(5, list.size());
        list.add(extraPos,zhiboEntity);
        list.add(extraPos,duwuEntity);
        //推荐
        CategoryEntity tuijianEntity = new CategoryEntity();
        tuijianEntity.setTitle(getResources().getString(R.string.tuijian_next));
        tuijianEntity.setExtendjson("");
        tuijianEntity.setRes(R.drawable.icon_menu_zhibo);
        tuijianEntity.setId(1);
        list.add(0,tuijianEntity);
        mAdp.setData(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_category_layout;
    }

    @Override
    public void setPresenter(HomeCategoryContract.Presenter presenter) {

    }

}
