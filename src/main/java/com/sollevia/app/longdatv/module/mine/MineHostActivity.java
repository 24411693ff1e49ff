/*
 * Lists entries from the product-and-live presenter in a pull-to-refresh list and opens
 * MineProductDetailActivity for a tapped entry. The refresh listener and the result callbacks
 * share page: a refresh resets it to 1 and a load more advances it. The callbacks use the layout's
 * loading or refreshing state to decide whether results replace or extend the adapter's data.
 * onResume triggers autoRefresh, so each return to the screen reloads from page 1. initData also
 * starts a background job that joins two audio files on external storage and only logs the
 * outcome.
 */
package com.sollevia.app.longdatv.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.lansosdk.videoeditor.VideoEditor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.module.mine.adpter.HostAdp;
import com.sollevia.app.longdatv.module.mine.contract.MineProductAndLiveContract;
import com.sollevia.app.longdatv.module.mine.contract.impl.MineProductAndLivePresenter;
import com.sollevia.app.longdatv.module.mine.entity.HostEntity;
import com.sollevia.app.longdatv.module.mine.entity.ProductEntity;
import com.sollevia.app.longdatv.utils.DemoFunctions;
import com.sollevia.app.longdatv.utils.FileMergeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MineHostActivity extends BaseActivity<MineProductAndLiveContract.Presenter>
        implements MineProductAndLiveContract.View {

    public static void start(Context context) {
        Intent intent = new Intent(context, MineHostActivity.class);
        context.startActivity(intent);
    }

    //返回
    @BindView(R.id.back_im)
    ImageView mBackIm;
    //主持人列表
    @BindView(R.id.host_recy)
    RecyclerView mRecy;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Created in initData and read by SubAsyncTask's merge call.
     */
    VideoEditor mEditor = null;
    private HostAdp mAdp;
    /**
     * Next page to request; it starts at 1 and changes only in the refresh listener and onError.
     */
    private int page = 1;

    @Override
    public void initData() {
        mEditor = new VideoEditor();
        // The file work runs on the io scheduler and the log calls on the main thread. Any
        // exception from splicingMp3, including IOException, goes to the error consumer, so a
        // failure is only logged and the screen carries on.
        Observable.just(true).map(new Function<Boolean, File>() {
            @Override
            public File apply(Boolean s) throws Exception {
                return splicingMp3();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        Log.d("jdowiqdjoqdjoiwq", "成功:");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("jdowiqdjoqdjoiwq", "报错:" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void initView() {
        mAdp = new HostAdp(this);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecy.setAdapter(mAdp);
    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(v -> finish());

        mAdp.setHostAdpListener(new HostAdp.HostAdpListener() {
            @Override
            public void onItemClick(HostEntity entity) {
                MineProductDetailActivity.start(MineHostActivity.this,
                        entity.getUrl(), entity.getTitle(), entity.getId(),1,entity.getIconUrl());
            }
        });

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before requesting, so once the first page has loaded, the next load
                // more asks for page 2.
                page++;
                mPresenter.getProductAndLiveData(1,page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 pairs with the layout reporting refreshing, so setLiveData
                // replaces the list instead of appending.
                page = 1;
                mPresenter.getProductAndLiveData(1,page);
            }
        });
    }

    @Override
    public MineProductAndLiveContract.Presenter createPresenter() {
        return new MineProductAndLivePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_host_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the refresh animation and calls onRefresh, so returning from the detail screen
        // reloads page 1.
        refresh.autoRefresh();

    }

    @Override
    public void setProductData(List<ProductEntity> data) {

    }

    @Override
    public void setPresenter(MineProductAndLiveContract.Presenter presenter) {

    }

    @Override
    public void setLiveData(List<HostEntity> data) {
        // refresh is null after the binding's unbind has run, and a result arriving then is
        // dropped without touching the list.
        if(refresh!=null){
            // The layout state picks the action: loading more appends the new page, while
            // refreshing replaces everything. Both finish calls follow, so neither indicator keeps
            // spinning, whichever was active.
            if (refresh.isLoading()) {
                mAdp.addData(data);
            }
            if (refresh.isRefreshing()) {
                mAdp.setData(data);
            }
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onError() {
        // Same null guard as setLiveData; the adapter keeps its current data on failure.
        if(refresh!=null){
            // A failed load more returns to the last loaded page so the next attempt asks again.
            if (refresh.isLoading()) {
                page--;
            }
            refresh.finishLoadMore();
            refresh.finishRefresh();
        }
    }

    /**
     * Background task that merges the same two external-storage files into a third through
     * DemoFunctions.mergeMp3, using mEditor from the enclosing activity.
     */
    public class SubAsyncTask extends AsyncTask<Object, Object, Boolean> {

        @Override
        protected void onPreExecute() {
            Log.d("dwqdqwddqd", "onPreExecute");
            super.onPreExecute();
        }

        @Override
        protected synchronized Boolean doInBackground(Object... infos) {
            Log.d("dwqdqwddqd", "doInBackground");

            String path1 = Environment.getExternalStorageDirectory() + "/test2.mp3";
            String path2 = Environment.getExternalStorageDirectory() + "/test4.mp3";
            String dstPath = Environment.getExternalStorageDirectory() + "/test6.mp3";

            // The destination is created empty beforehand if absent. A failure here is only
            // printed, and the merge still runs.
            File file = new File(dstPath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            List<String> musicList = new ArrayList<>();
            musicList.add(path1);
            musicList.add(path2);
            DemoFunctions.mergeMp3(mEditor, musicList, dstPath);
            // Returns null rather than a Boolean value, so onPostExecute receives null.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean res) {
            super.onPostExecute(res);
            Log.d("dwqdqwddqd", "onPostExecute");
        }

    }

    /**
     * 将多个音频文件拼接为一个文件
     */
    private File splicingMp3() throws IOException {
        String file1 = Environment.getExternalStorageDirectory() + "/test2.mp3";
        String file2 = Environment.getExternalStorageDirectory() + "/test4.mp3";

        String target = Environment.getExternalStorageDirectory() + "/test8.mp3";
        // 待合并的文件列表
        List<File> fileList = new ArrayList<>();
        // The two sources go into the list in this order, file1 then file2, before being handed to
        // FileMergeUtils.mergeWav.
        File file1_ = new File(file1);
        File file2_ = new File(file2);
        fileList.add(file1_);
        fileList.add(file2_);
        // The target is created if absent, and an IOException from createNewFile propagates to
        // initData's error consumer.
        File targetFile = new File(target);
        if (!targetFile.exists()) {
            targetFile.createNewFile();
        }
        FileMergeUtils.mergeWav(fileList, targetFile);
        return targetFile;
    }
}
