/*
 * Shows a paged, pull-to-refresh list of news items fetched through the presenter, and opens a
 * tapped item either as in-app content or through an outside viewer. Pulling down asks the
 * presenter for page 1, and pulling up asks for the next page; the presenter answers through
 * setNews or onError. The page counter is shared between the refresh listener and those callbacks.
 * The refresh layout's loading and refreshing flags decide whether an answer replaces or extends
 * the list. The first load is started by autoRefresh once the listeners are set.
 */
package com.sollevia.app.longdatv.module.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.framework.WebCommonActivity;
import com.sollevia.app.longdatv.http.res.NewsEntityRes;
import com.sollevia.app.longdatv.module.mine.adpter.MineLocalAdp;
import com.sollevia.app.longdatv.module.mine.contract.MineLocalContract;
import com.sollevia.app.longdatv.module.mine.contract.impl.MineLocalPresenter;

import java.util.List;

public class MineLocalActivity extends BaseActivity<MineLocalContract.Presenter> implements MineLocalContract.View {
    @BindView(R.id.refresh)
    SmartRefreshLayout referesh;
    @BindView(R.id.local_recy)
    RecyclerView mLocalRecy;
    @BindView(R.id.back_im)
    ImageView mBackIm;
    /**
     * Number of the page last requested, starting at 1; a refresh resets it to 1 and each
     * load-more raises it by one before its request.
     */
    private int page = 1;
    private MineLocalAdp mAdp;
    public static void start(Context context) {
        context.startActivity(new Intent(context, MineLocalActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local;
    }

    @Override
    public void initView() {
        // The adapter is created here and its listener is attached in initEvent, so initEvent
        // relies on this having run first.
        mAdp = new MineLocalAdp(MineLocalActivity.this);
        mLocalRecy.setLayoutManager(new LinearLayoutManager(MineLocalActivity.this));
        mLocalRecy.setAdapter(mAdp);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        referesh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, so after the first load of page 1 a pull-up asks for
                // page 2; onError lowers it again if that request fails.
                page++;
                mPresenter.getNews(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getNews(page);
            }
        });
        mAdp.setMineLocalListener(new MineLocalAdp.MineLocalListener() {
            @Override
            public void onItemClick(NewsEntityRes news) {
               // Type 1 opens the article body in-app. Type 2 opens its URL through an ACTION_VIEW
               // intent when the URL is non-empty and falls back to the body otherwise. Any other
               // type also shows the body.
               if(news.getType()==1){
                   WebCommonActivity.startForContent(MineLocalActivity.this,news.getArt_content());
               }else if(news.getType()==2){
                   if(!TextUtils.isEmpty(news.getUrl())) {
                       Intent intent = new Intent();
                       intent.setAction("android.intent.action.VIEW");
                       Uri content_url = Uri.parse(news.getUrl());
                       intent.setData(content_url);
                       startActivity(intent);
                   }
                   else{
                       WebCommonActivity.startForContent(MineLocalActivity.this,news.getArt_content());
                   }
               }else{
                   WebCommonActivity.startForContent(MineLocalActivity.this,news.getArt_content());
               }

            }
        });
        // Placed after setOnRefreshLoadMoreListener so the automatic refresh reaches onRefresh and
        // requests page 1.
        referesh.autoRefresh();

    }

    @Override
    public MineLocalContract.Presenter createPresenter() {
        return new MineLocalPresenter(this);
    }

    @Override
    public void setPresenter(MineLocalContract.Presenter presenter) {

    }

    @Override
    public void setNews(List<NewsEntityRes> newsEntityReses) {
        // The active flag decides the effect: a load-more answer is appended and a refresh answer
        // replaces the list. An answer arriving while neither is active changes no rows but still
        // stops both indicators.
        if (referesh != null) {
            if (referesh.isLoading()) {
                mAdp.addData(newsEntityReses);
            }
            if (referesh.isRefreshing()) {
                mAdp.setData(newsEntityReses);
            }
            referesh.finishLoadMore();
            referesh.finishRefresh();
        }
    }

    /**
     * A failure stops both indicators and steps the page back when a load-more failed, so the
     * next load-more asks for the same page again. The rows already shown are left as they are.
     */
    @Override
    public void onError() {
        if(referesh!=null) {
            if (referesh.isLoading()) {
                page--;
            }
            referesh.finishRefresh();
            referesh.finishLoadMore();
        }
    }
}
