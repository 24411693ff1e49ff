/*
 * Shows the episode list passed in as a JSON argument and previews single items through one shared
 * MediaPlayer. Taps are routed to the detail player, the VIP screen or login, depending on
 * StorageHelper's VIP and login state and each item's is_vip flag. Loading is lazy: lazyLoad
 * parses the arguments only once both onViewCreated has set isPrepared and setUserVisibleHint has
 * set isVisible, and isFirst stops a second load. Preview playback is a chain: onPlayClick or
 * onCompletion calls changeMusic, which resets and prepares the player asynchronously, and the
 * prepared callback starts it. current records the playing adapter position so that completion can
 * advance to the next one.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseFragment;
import com.sollevia.app.longdatv.http.res.VoiceDetailEntityRes;
import com.sollevia.app.longdatv.module.home.HomeVipActvity;
import com.sollevia.app.longdatv.module.home.HomeVoiceDetailPlayActivity;
import com.sollevia.app.longdatv.module.home.adpter.HomeVoiceSelectAdp;
import com.sollevia.app.longdatv.module.home.contract.HomeVoiceSelectContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeVoiceSelectPresenter;
import com.sollevia.app.longdatv.module.login.LoginActivity;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.StorageHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own completion listener, so finishing one preview feeds straight into onCompletion.
 * The presenter in use is the one createPresenter returns; setPresenter does nothing.
 */
public class HomeVoiceSelectFragment extends BaseFragment<HomeVoiceSelectContract.Presenter> implements  MediaPlayer.OnCompletionListener, HomeVoiceSelectContract.View {
    @BindView(R.id.fragment_vioce_select_recy)
    RecyclerView mSelectRecy;
    @BindView(R.id.fragment_vioce_select_play_tv)
     TextView mPlayTv;
    @BindView(R.id.fragment_vioce_select_jishu_tv)
     TextView mJishuTv;
    @BindView(R.id.tip)
    TextView mTipTv;
    /**
     * Built in initView; initEvent dereferences it, so it must exist before initEvent runs.
     */
    HomeVoiceSelectAdp mAdp;
    /**
     * 当前正在播放的位置
     */
    private int current = -1;
    /**
     * 是否是初次进入
     */
    private boolean isFirst = true;
    /**
     * 是否初始化view完成，默认为false，view创建后置为true
     */
    private boolean isPrepared = false;
    /**
     * 当前 Fragment 是否可视
     */
    public boolean isVisible;
    /**
     * 父级的id
     */
    private int _id = -1;
    /**
     * 参数中传入的json数据
     */
    private String json = "";
    /**
     * Created on the first changeMusic and set back to null in onDestroy; the pause and resume
     * handlers check for null because no preview may have started yet.
     */
    MediaPlayer mMediaPlayer;
    /**
     * Bound to the looper of the thread that constructs the fragment; getDataList posts the
     * delayed parse onto it.
     */
    private Handler handler = new Handler();
    /**
     * 是否有数据
     */
    private boolean isHas = false;
    /**
     * Starts empty and is replaced wholesale by the parse result, which may be null. Click
     * handlers index it by adapter position, so it must match what mAdp shows.
     */
    List<VoiceDetailEntityRes.BooksnBean> mData =new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vioce_select;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        mAdp=new HomeVoiceSelectAdp(getActivity());
        mSelectRecy.setAdapter(mAdp);
        mSelectRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initEvent() {
        // Item taps open the player or the VIP/login gate; play, pause and resume drive the shared
        // preview player.
        mAdp.setVoiceSelectListener(new HomeVoiceSelectAdp.VoiceSelectListener() {
            @Override
            public void onItemClick(int position) {
                // VIP users open any item. Others open items whose is_vip is 0 or less; an item
                // with is_vip > 0 sends a logged-in user to the VIP screen and anyone else to
                // login. The play button and checkCanPlay repeat this rule.
                if (StorageHelper.isVip()){
                    HomeVoiceDetailPlayActivity.start(getHolderActivity(),_id,position);
                }else {
                    if (mData.get(position).getIs_vip()>0){
                        if (StorageHelper.isLogin()){
                            HomeVipActvity.start(getHolderActivity());
                        }else {
                            LoginActivity.start(getHolderActivity());
                        }
                    }else {
                        HomeVoiceDetailPlayActivity.start(getHolderActivity(),_id,position);
                    }
                }
            }

            @Override
            public void onPlayClick(VoiceDetailEntityRes.BooksnBean bean,int position) {
               // current must be set here because onCompletion advances from it; e.g. play
               // position 2, and when it finishes, position 3 is loaded.
               changeMusic(bean.getMp3_url(),bean.getId());
               current=position;
               mAdp.setZhuangtai(1,position);
            }

            @Override
            public void onPauseClick() {
                // Does nothing before the first preview or when the player is already paused.
                if (mMediaPlayer!=null){
                    if (mMediaPlayer.isPlaying()){
                        mMediaPlayer.pause();
                    }
                }
            }

            @Override
            public void onResumen() {
                // Restarts the existing player from where pause left it; before any preview
                // nothing happens.
                if (mMediaPlayer!=null){
                    mMediaPlayer.start();
                }
            }
        });

        mPlayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens position 0 under the same VIP/login rule; isHas keeps mData.get(0) from
                // running on an empty or unparsed list.
                if (isHas){
                    if (StorageHelper.isVip()){
                        HomeVoiceDetailPlayActivity.start(getHolderActivity(),_id,0);
                    }else {
                        if (mData.get(0).getIs_vip()>0){
                            if (StorageHelper.isLogin()){
                                HomeVipActvity.start(getHolderActivity());
                            }else {
                                LoginActivity.start(getHolderActivity());
                            }
                        }else {
                            HomeVoiceDetailPlayActivity.start(getHolderActivity(),_id,0);
                        }
                    }

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null makes the null checks in the pause and resume handlers treat
        // the player as gone.
        if (mMediaPlayer!=null){
            mMediaPlayer.pause();
            mMediaPlayer.release();
            mMediaPlayer=null;
        }
    }

    @Override
    protected HomeVoiceSelectContract.Presenter createPresenter() {
        return new HomeVoiceSelectPresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound by now, so lazyLoad may touch mAdp and the text views. If the fragment
        // is already visible this call loads; otherwise the next setUserVisibleHint(true) does.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is tracked only through this hint, so loading happens only once a host sets
        // it to true.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }


    /**
     * 读取参数，可见、已准备且首次进入时才加载数据
     */
    protected void lazyLoad() {
        // Arguments are re-read on every call, before the guard, so _id and json are filled even
        // when no load follows; missing keys give -1 and an empty string.
        Bundle bundle = getArguments();
        if (null != bundle) {
            _id = bundle.getInt("parent_id", -1);
            json = bundle.getString("json", "");
        }
        // Loads once, and only after both view creation and visibility; whichever of the two
        // arrives second triggers it.
        if (!isVisible || !isPrepared || !isFirst) {
            return;
        }
        isFirst = false;
        getDataList();

    }


    private void getDataList() {
        // The parse runs 500 ms later on the handler; an empty json leaves the list, adapter and
        // count untouched.
        handler.postDelayed(() -> {
            if (TextUtils.isEmpty(json)) {
            } else {
               // A null result is handled below: the adapter receives null and the count shows 0.
               mData = ParseUtil.parseArray(json,VoiceDetailEntityRes.BooksnBean.class);
                if (mData!=null){
                    if (mData.size()>0){
                        isHas=true;
                    }
                    // The tip shows only with at least 4 items, a free first item (is_vip <= 0)
                    // and a VIP fourth item (index 3); e.g. flags 0,0,0,1 show it, and 0,0,1
                    // (three items) do not.
                    if (mData.size()>=4){
                        if (mData.get(0).getIs_vip()<=0){
                            if (mData.get(3).getIs_vip()>0){
                                mTipTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                mAdp.setData(mData);
                mJishuTv.setText(String.valueOf(mData == null ? 0 : mData.size()));
            }
        }, 500);

    }


    private void changeMusic(String url,int id)  {
        // Each change asks the presenter for the book's details by id. It also shows a loading
        // dialog, which the prepared, error or IOException path dismisses.
        mPresenter.getBooksDetail(id);
         showLoadingDialog();
        // Listeners are attached once, when the player is first created, and reused for every
        // later track.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts only after prepareAsync completes here.
                    dismissLoadingDialog();
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    dismissLoadingDialog();
                    // Returning false makes MediaPlayer call the completion listener, so a failed
                    // track also moves on through onCompletion.
                    return false;
                }
            });
            mMediaPlayer.setOnCompletionListener(this);
        }
        try {
            Uri uri = Uri.parse(url);
            // reset returns the reused player to its idle state, so a new data source can be set
            // even while a previous track is playing.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(getHolderActivity(), uri);
            mMediaPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
            dismissLoadingDialog();
            showToast("播放错误");
        }

    }


    /**
     * Returns true when the item may be played. For a non-VIP user and isVip > 0 it opens the VIP
     * screen (if logged in) or login, and returns false.
     */
    private  boolean checkCanPlay(int isVip){
       if (StorageHelper.isVip()){
           return true;
       }
        if (isVip>0){
            if (StorageHelper.isLogin()){
                HomeVipActvity.start(getHolderActivity());
            }else {
                LoginActivity.start(getHolderActivity());
            }
            return false;
        }
       return true;

    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        // An empty URI for the next position ends the chain with a toast. Otherwise that item is
        // marked and loaded, and its own completion repeats this step.
        current++;
        String uri = mAdp.getUri(current);
        if (!TextUtils.isEmpty(uri)) {
            mAdp.setZhuangtai(1,current);
            changeMusic(uri,mAdp.getData(current).getId());
        }else {
            showToast("最后一话播放完毕");
        }
    }

    @Override
    public void setPresenter(HomeVoiceSelectContract.Presenter presenter) {

    }
}
