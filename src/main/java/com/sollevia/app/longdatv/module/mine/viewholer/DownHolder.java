/*
 * A list row for one download item. It shows the title, the current and total sizes, a percentage
 * progress bar, the speed and a state button, and it starts or pauses the download through the
 * HttpDownManager singleton. setData binds a DownInfoDetailData and registers this row's listener
 * on it, so the download's callbacks update this row. Clicking the button starts a download that
 * is neither finished nor running, or pauses a running one. Starting also begins a one-second
 * timer that sets isSpeed, and the next progress callback then records the bytes read since the
 * last sample. The stop, pause, error and completion callbacks cancel that timer.
 */
package com.sollevia.app.longdatv.module.mine.viewholer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.cacheutil.entity.DownInfoDetailData;
import com.sollevia.app.longdatv.cacheutil.entity.DownState;
import com.sollevia.app.longdatv.cacheutil.listener.HttpDownOnNextListener;
import com.sollevia.app.longdatv.cacheutil.manager.HttpDownManager;
import com.sollevia.app.longdatv.utils.SizeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DownHolder extends BaseViewHolder<DownInfoDetailData> implements View.OnClickListener {

    private ProgressBar progressBar;

    private TextView title;
    private ImageView mIcon;
    private TextView mTotalLengthTv;

    private TextView mNumTv;
    private TextView mSpeedTv;
    private TextView mDownTv;
    private CheckBox mCheckTv;

    /**
     * The item bound last; onClick acts on it, so setData must have run before any click.
     */
    private DownInfoDetailData apkData;

    private Disposable timeDisposable;
    /**
     * Each timer tick sets isSpeed, and the next updateProgress stores readLength minus lastRead
     * in newSpeed and moves lastRead forward. Example: lastRead 2,000,000 and readLength 2,500,000
     * give newSpeed 500,000.
     */
    private long lastRead = 0;
    private long newSpeed = 0;
    private boolean isSpeed = false;


    public DownHolder(ViewGroup parent) {
        super(parent, R.layout.item_cache_dowing_layout);
        // The holder handles its own button clicks in onClick.
        $(R.id.item_cache_dowing_down_tv).setOnClickListener(this);
        mDownTv = $(R.id.item_cache_dowing_down_tv);
        mSpeedTv = $(R.id.item_cache_dowing_speed_tv);
        progressBar = $(R.id.item_cache_dowing_progress);
        title = $(R.id.item_cache_dowing_title_tv);
        mIcon = $(R.id.item_cache_dowing_icon_im);
        mNumTv = $(R.id.item_cache_dowing_num_tv);
        mTotalLengthTv = $(R.id.item_cache_dowing_total_tv);
        mCheckTv = $(R.id.item_cache_dowing_check);
    }

    @Override
    public void setData(DownInfoDetailData data) {
        super.setData(data);
        apkData = data;

        title.setText(data.getTitle());
        // The speed text is reset on every bind, because a recycled row may still show the speed
        // of another item.
        mSpeedTv.setText("0/kb");

        mTotalLengthTv.setText(SizeUtils.getPrintSize(data.getCurrentLength()) + "/" + SizeUtils.getPrintSize(data.getTotalLength()));
        // The label follows the state: finished, running (the button then pauses), error, and any
        // other state offers to start.
        if (data.getStateInte() == DownState.FINISH.getState()) {
            mDownTv.setText("下载完成");
        } else if (data.getStateInte() == DownState.DOWN.getState()) {
            mDownTv.setText("暂停");
        } else if (data.getStateInte() == DownState.ERROR.getState()) {
            mDownTv.setText("错误");
        } else {
            mDownTv.setText("开始");
        }
        // Progress is shown as a percentage, so lengths above the int range still fit.
        progressBar.setMax(100);
        // Multiplying before dividing keeps precision. Example: 30 MB of 120 MB gives 30 * 100 /
        // 120 = 25. A total of 0 shows 0 instead of dividing by zero.
        progressBar.setProgress(data.getTotalLength() > 0 ? (int) (data.getCurrentLength() * 100 / data.getTotalLength()) : 0);
        // The item holds this listener, so the manager's callbacks for it reach this row; binding
        // a reused row to a new item registers the listener again.
        data.setListener(httpProgressOnNextListener);
    }


    HttpDownOnNextListener<DownInfoDetailData> httpProgressOnNextListener = new HttpDownOnNextListener<DownInfoDetailData>() {
        @Override
        public void onStart() {
            mDownTv.setText("开始");
        }

        /**
         * 完成
         */
        @Override
        public void onComplete() {
            Toast.makeText(getContext(), "提示：下载结束", Toast.LENGTH_SHORT).show();
            disposs();
        }

        /**
         * 下载进度
         *
         * @param readLength
         * @param countLength
         */
        @Override
        public void updateProgress(long readLength, long countLength, long speed) {
            progressBar.setMax(100);
            // Uses the same percentage formula as setData, with the lengths from the callback.
            progressBar.setProgress(countLength > 0 ? (int) (readLength * 100 / countLength) : 0);
            if (isSpeed) {
                newSpeed = readLength - lastRead;
                lastRead = readLength;
                isSpeed = false;
            }
            // The speed shown comes from the callback's speed argument, not from newSpeed.
            mSpeedTv.setText(SizeUtils.getPrintSize(speed) + "/s");
            mTotalLengthTv.setText(SizeUtils.getPrintSize(readLength) + "/" + SizeUtils.getPrintSize(countLength));
        }

        @Override
        public void onNext(DownInfoDetailData data) {

        }

        /**
         * 停止下载
         */
        @Override
        public void onStop() {
            super.onStop();
            disposs();
        }

        /**
         * 暂停下载
         */
        @Override
        public void onPuase() {
            super.onPuase();
            mDownTv.setText("暂停");
            disposs();
        }

        /**
         * 下载出错
         */
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            disposs();
        }
    };
    /**
     * A shared manager instance, used by every row to start or pause downloads.
     */
    private HttpDownManager manager = HttpDownManager.getInstance();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_cache_dowing_down_tv) {
            // Clicks on finished downloads are ignored; a running download is paused; any other
            // state, including error, starts the download.
            if (apkData.getStateInte() != DownState.FINISH.getState()) {
                if (apkData.getStateInte() != DownState.DOWN.getState()) {
                    manager.startDown(apkData);
                    isJisuanSudu();
                } else {
                    manager.pause(apkData);//暂停下载
                }
            }
        }
    }

    /**
     * Can be called any number of times: the field is set to null, so a second call does nothing.
     */
    public void disposs() {
        if (timeDisposable != null) {
            timeDisposable.dispose();
            timeDisposable = null;
        }
    }

    private void isJisuanSudu() {
        // Ticks every second, and each tick is delivered on the main thread. Every start replaces
        // the previous timer.
        disposs();
        Observable.interval(1, TimeUnit.SECONDS, Schedulers.trampoline())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is stored as soon as the subscription starts, so disposs can
                        // cancel this timer.
                        timeDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Only sets the flag; the byte difference is taken in the next
                        // updateProgress, so no sample is recorded while no progress arrives.
                        isSpeed = true;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}
