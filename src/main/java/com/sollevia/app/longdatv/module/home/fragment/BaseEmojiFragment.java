/*
 * Shows one page of a six-column emoji grid whose entries are parsed from a bundled JSON asset.
 * The page number arrives through the arguments set by getInstence. initData starts the asset read
 * on the io scheduler, and the main-thread subscriber cuts the parsed list down to that page
 * before handing it to the adapter. Taps on an emoji are forwarded to RxBus2, and the load
 * subscription is disposed when the view is torn down.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseFragment;
import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.module.home.adpter.EmojiAdp;
import com.sollevia.app.longdatv.module.home.entity.EmojiEntity;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.ReadAssetsUtils;
import com.sollevia.app.longdatv.utils.RxBus2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;


public class BaseEmojiFragment extends BaseFragment {

    @BindView(R.id.fragment_emoji_recy)
    RecyclerView mEmojiRecy;

    EmojiAdp emojiAdp;

    /**
     * -1 means no page argument was supplied, and in that case the loaded list is never shown.
     */
    int page = -1;

    private Disposable mEmojiDisposable;


    public static BaseEmojiFragment getInstence(int page) {
        BaseEmojiFragment emojiFragment = new BaseEmojiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        emojiFragment.setArguments(bundle);
        return emojiFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_emoji;
    }

    @Override
    protected void initView(View view) {
        emojiAdp = new EmojiAdp(getHolderActivity());
        mEmojiRecy.setAdapter(emojiAdp);
        mEmojiRecy.setLayoutManager(new GridLayoutManager(getHolderActivity(), 6));
        mEmojiRecy.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        // The load starts before page is read, but page is only consulted in the subscriber, which
        // observeOn queues onto the main thread.
        getEmoji();
        Bundle bundle = getArguments();
        if (bundle != null) {
            page = bundle.getInt("page", -1);
        }
    }

    @Override
    protected void initEvent() {
        emojiAdp.setEmojiAdpListener(entity -> RxBus2.getInstance().post(entity));
    }


    private void getEmoji() {
        mEmojiDisposable = Observable.just(true)
                .map(v -> {
                    String str = ReadAssetsUtils.readAssertResource(getHolderActivity(), "emojiscustom.json");
                    return ParseUtil.parseArray(str, EmojiEntity.class);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emojis -> {
                    Log.d("dwqdqdwqd", "size:" + emojis.size());
                    // Each page holds 30 entries starting at page * 30. Page 2 gets indices 60 to
                    // 89, while page 4 takes index 120 through the end of the list, so any
                    // remainder lands on that page.
                    if (page != -1) {
                        if (page == 4) {
                            emojiAdp.setData(emojis.subList(page * 30, emojis.size()));
                        } else {
                            emojiAdp.setData(emojis.subList(page * 30, page * 30 + 30));
                        }
                    }
                }, throwable -> {

                });
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view goes away keeps a late result from updating the adapter of a
        // destroyed view.
        if (mEmojiDisposable != null) {
            mEmojiDisposable.dispose();
            mEmojiDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
