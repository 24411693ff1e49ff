/*
 * Runs the main screen, where a bottom navigation bar switches among three fragments that share
 * one container, and the VIP tab requires a login. Each fragment is created and added on its first
 * visit; after that, switching only hides the others and shows the chosen one. Two RxBus2
 * subscriptions run for the activity's lifetime: one jumps to the VIP tab, and the other applies a
 * language change and recreates the activity. A test button starts a download whose progress
 * drives a horizontal progress dialog. The back key needs two presses within two seconds to finish
 * the activity and end the process.
 */
package com.sollevia.app.longdatv.module.home;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.app.App;
import com.sollevia.app.longdatv.bean.BackToVipEntity;
import com.sollevia.app.longdatv.downutil.DownFileUtils;
import com.sollevia.app.longdatv.downutil.callback.FileDownLoadObserver;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.http.res.LanguageEntity;
import com.sollevia.app.longdatv.module.home.fragment.HomeIndexDubbingFragment;
import com.sollevia.app.longdatv.module.home.fragment.HomeIndexFragment;
import com.sollevia.app.longdatv.module.home.fragment.MineIndexFragment;
import com.sollevia.app.longdatv.module.home.fragment.VipIndexFragment;
import com.sollevia.app.longdatv.module.login.LoginActivity;
import com.sollevia.app.longdatv.utils.AppLanguageUtils;
import com.sollevia.app.longdatv.utils.RxBus2;
import com.sollevia.app.longdatv.utils.StorageHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class HomeActivity extends BaseActivity {
    @BindView(R.id.bottomNavigationView)
    BottomNavigationView navigationView;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private HomeIndexFragment mHomeIndexFragment;
    private VipIndexFragment mVipIndexFragment;
    private MineIndexFragment mMineIndexFragment;
    private HomeIndexDubbingFragment mHomeDubbingFragment;
    /**
     * Static, so every instance of this activity shares it; the first back press sets it and the
     * delayed handler message clears it.
     */
    private static boolean isExit = false;
    /**
     * These hold the two bus subscriptions so that onDestroy can dispose them.
     */
    private Disposable backdis, langdis;
    private ProgressDialog mDialog;

    @Override
    protected void onDestroy() {
        // backdis is assigned only inside the observer's onSubscribe, so it is checked for null
        // before it is disposed.
        if(backdis != null){
            backdis.dispose();
            backdis = null;
        }
        langdis.dispose();
        super.onDestroy();
    }

    @Override
    public void initView() {

        // This must be set before showFragment(0), because showFragment begins a transaction on
        // it.
        fragmentManager = getSupportFragmentManager();
        showFragment(0);

        // The dialog is built once here and reused by every call to down(); a max of 100 sets the
        // scale that the values passed to onProgress are drawn against.
        mDialog = new ProgressDialog(this);
        mDialog.setTitle("资源加载中");
        mDialog.setMax(100);
        mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // Passing null turns off the bar's icon tint, so the menu icons are drawn in their own
        // colours.
        navigationView.setItemIconTintList(null);
        navigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    @Override
    public void initData() {
        // down() depends on this field, so the test button is wired up only after the field
        // exists.
        downFileUtils = new DownFileUtils();
        findViewById(R.id.test_btn).setOnClickListener(v -> down());
    }

    @Override
    public void initEvent() {
        // Any BackToVipEntity posted on the bus switches to the VIP tab. It is observed on the
        // main thread because showFragment changes views and fragments.
        RxBus2.getInstance().toObservable(BackToVipEntity.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BackToVipEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        backdis = d;
                    }

                    @Override
                    public void onNext(BackToVipEntity backToVipEntity) {
                        showFragment(1);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        // A LanguageEntity posted on the bus carries the new language code and the dialect flag
        // into onChangedLanguage.
        langdis = RxBus2.getInstance().toObservable(LanguageEntity.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LanguageEntity>() {
            @Override
            public void accept(LanguageEntity languageEntity) throws Exception {
                onChangedLanguage(languageEntity.getLanguage(), languageEntity.isYueyan());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }
    DownFileUtils downFileUtils;
    /**
     * Downloads a fixed remote name into the root of external storage as vvvv.mp4. The dialog
     * stays up until the success or the failure callback dismisses it.
     */
    private void down(){
        mDialog.show();
        downFileUtils.downloadFile("9890_4e292f9a3dd011e6b4078980237cc3d3.f30.mp4",
                Environment.getExternalStorageDirectory().getAbsolutePath(), "vvvv.mp4", new FileDownLoadObserver<File>() {

            @Override
            public void onDownLoadSuccess(File file) {
                showToast("下载完成");
                mDialog.dismiss();
            }

            @Override
            public void onDownLoadFail(Throwable throwable) {
               showToast("下载失败");
               mDialog.dismiss();
            }

            @Override
            public void onProgress(int progress, long total) {
                Log.d("dwqdwqdq", "progress:" + progress);
                // Each progress report moves the dialog bar; the total is not used here.
                mDialog.setProgress(progress);
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index_home;
    }


    /**
     * The back key goes to exit() and super is not called, so back never finishes the activity by
     * the default path; all other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }



    /**
     * Example: a first press shows the toast and queues a message for 2000 ms later. A second
     * press before that message arrives finishes the activity and calls System.exit(0). A press
     * after the message has cleared isExit starts the cycle over.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(
                    HomeActivity.this,
                    getString(R.string.exit_progrom), Toast.LENGTH_SHORT)
                    .show();
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Any message at all resets isExit; exit() sends only the delayed what=0 message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Maps the three menu ids to tab indices 0, 1 and 2. Returning true lets the bar mark the item
     * as selected, and unknown ids return false, which leaves the selection as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    showFragment(0);
                    return true;

                case R.id.navigation_vip:
                    showFragment(1);
                    return true;

                case R.id.navigation_mine:
                    showFragment(2);
                    return true;



            }
            return false;
        }
    };
    private int fragmentIndex = 0;
    /**
     * For index 1 without a login, it opens LoginActivity, leaves the fragments alone and sets the
     * bar back to the last shown tab. Example: with fragmentIndex 0, tapping VIP while logged out
     * puts the home item back and opens login. Any other index hides all created fragments, then
     * shows or adds the one asked for, in a single transaction.
     */
    private void showFragment(int index){
        if(index == 1 && !StorageHelper.isLogin()){
            // This is posted so it runs after the current selection callback has returned.
            // fragmentIndex is used as the menu position, so tab indices must match the menu
            // order.
            navigationView.post(() -> navigationView.setSelectedItemId(navigationView.getMenu().getItem(fragmentIndex).getItemId()));
            LoginActivity.start(HomeActivity.this);
            return;
        }
        // This is updated only after the login check passes, so it always names a tab that was
        // really shown.
        fragmentIndex = index;
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);
        switch (index){
            case 0:
                // Fragments are kept in fields, so each is added to the container at most once and
                // later visits only show it.
                if(mHomeIndexFragment != null){
                    fragmentTransaction.show(mHomeIndexFragment);
                }else{
                    mHomeIndexFragment = HomeIndexFragment.getInstence();
                    fragmentTransaction.add(R.id.container,mHomeIndexFragment);
                }
                break;
            case 1:
                if(mVipIndexFragment != null){
                    fragmentTransaction.show(mVipIndexFragment);
                }else{
                    mVipIndexFragment = VipIndexFragment.getInstence();
                    fragmentTransaction.add(R.id.container,mVipIndexFragment);
                }
                break;
            case 2:
                if(mMineIndexFragment != null){
                    fragmentTransaction.show(mMineIndexFragment);
                }else{
                    mMineIndexFragment = MineIndexFragment.getInstence();
                    fragmentTransaction.add(R.id.container,mMineIndexFragment);
                }
                break;
        }
        // Commits even if the activity state has already been saved, instead of throwing in that
        // case.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Only fragments that have been created are hidden; the caller then shows the chosen one in
     * the same transaction.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction){
        if(mHomeIndexFragment!=null)fragmentTransaction.hide(mHomeIndexFragment);
        if(mVipIndexFragment!=null)fragmentTransaction.hide(mVipIndexFragment);
        if(mMineIndexFragment!=null)fragmentTransaction.hide(mMineIndexFragment);
    }

    /**
     * Saves nothing and does not call super, so no fragment or view state is recorded for this
     * activity; the lint check for the missing super call is suppressed for that reason.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Stores the dialect flag and the language code, applies the locale to both this activity and
     * the application context, then recreates the activity so its views reload with the new
     * resources. commit() writes synchronously, so the preference is stored before recreate()
     * runs.
     */
    private void onChangedLanguage(String language, boolean isYueyan) {
        StorageHelper.saveYuyan(isYueyan);
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putString("language", language).commit();
        AppLanguageUtils.changeAppLanguage(this, language);
        AppLanguageUtils.changeAppLanguage(App.getContext(), language);
        recreate();
    }
}
