/*
 * Search screen that shows saved search history in a horizontal list and hot terms fetched by the
 * presenter in a vertical list. Starting a search from the input box, a history entry or a hot
 * entry always follows the same path: saveSearchKeys moves the term to the front of mData and
 * writes the whole list as JSON through StorageHelper, then HomeSearchResultsActivity opens. mData
 * is reloaded from storage on every onResume, so terms saved before leaving appear on return. A
 * delete dialog clears both the stored history and the on-screen list.
 */
package com.sollevia.app.longdatv.module.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.module.home.adpter.HomeSearchHistoryAdp;
import com.sollevia.app.longdatv.module.home.adpter.HomeSearchHotAdp;
import com.sollevia.app.longdatv.module.home.contract.HomeSearchContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeSearchPresenter;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.StorageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class HomeSearchActivity extends BaseActivity<HomeSearchContract.Presenter> implements HomeSearchContract.View {
    /**
     * In-memory history, newest first; replaced from storage in onResume and written back by
     * saveSearchKeys.
     */
    private List<String> mData= new ArrayList<>() ;
    @BindView(R.id.search_content_et)
    EditText mSearchEt;
    @BindView(R.id.search_start_tv)
    TextView mSearchTv;
    @BindView(R.id.search_delete_im)
    ImageView mDeleteHistoryIm;
    @BindView(R.id.search_histoy_recy)
    RecyclerView mSearchHistoryRecy;
    @BindView(R.id.search_hot_recy)
    RecyclerView mSearchHotRecy;

    private HomeSearchHistoryAdp mHisAdp;
    private HomeSearchHotAdp mHotAdp;
    @BindView(R.id.search_close_im)
    ImageView mDeleteIm;
    @BindView(R.id.search_delete_rel)
    RelativeLayout mSearchDeleteRel;

    @Override
    protected void onDestroy() {
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_layout;
    }

    @Override
    public void initView() {
        mHisAdp = new HomeSearchHistoryAdp(this);
        // History scrolls horizontally; the hot list uses the default vertical layout.
        LinearLayoutManager ms=new LinearLayoutManager(this); ;
        ms.setOrientation(RecyclerView.HORIZONTAL);
        mSearchHistoryRecy.setLayoutManager(ms);
        mSearchHistoryRecy.setAdapter(mHisAdp) ;
        mHotAdp = new HomeSearchHotAdp(this);
        mSearchHotRecy.setLayoutManager(new LinearLayoutManager(this));
        mSearchHotRecy.setAdapter(mHotAdp) ;
    }

    @Override
    protected void onResume() {
        // Reloading on each resume picks up terms saved before the results screen opened; the
        // delete row is visible only when history has entries.
        mData= StorageHelper.getHistory() ;
        mHisAdp.setData(mData);
        if (mData.size()!=0){
            mSearchDeleteRel.setVisibility(View.VISIBLE);
        }else {
            mSearchDeleteRel. setVisibility(View.INVISIBLE);
        }

        super.onResume();
    }

    @Override
    public void initData() {
        // Hot terms arrive later through setHotSearchDatResults.
        mPresenter.getHotSearchData() ;
    }
    private  Handler handler=new Handler();
    @Override
    public void initEvent() {
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is visible only while the box has text; each change is posted to
                // the handler, created on the UI thread, so it runs after the current callback
                // returns.
                if (charSequence == null)
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDeleteIm.setVisibility(View.GONE);
                        }
                    });
                else if (charSequence.toString().length() == 0)
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDeleteIm.setVisibility(View.GONE);
                        }
                    });
                else
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDeleteIm.setVisibility(View.VISIBLE);
                        }
                    });
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mSearchTv.setOnClickListener(v -> {
            // Removes every space character, not only those at the ends, e.g. " ab c " becomes
            // "abc"; if nothing is left the hint toast shows and no search starts.
            String text = mSearchEt.getText().toString().replaceAll(" ", "");
            if (TextUtils.isEmpty(text)) {
                showToast(getString(R.string.search_hint));
                return;
            }
            // Saving first means the term already sits at the front of history when the user comes
            // back.
            saveSearchKeys(text);
            HomeSearchResultsActivity.start(HomeSearchActivity.this, text);
        });
        //删除历史记录
        mDeleteHistoryIm.setOnClickListener(view -> {
            showDeleteDialog();
        });
        mDeleteIm.setOnClickListener(v -> {
            mSearchEt.setText("");
        });
        //         设置监听
        mHisAdp.setSearchHisListener(name -> {
            // History and hot taps reuse the same save-then-open path as the search button.
            saveSearchKeys(name);
            HomeSearchResultsActivity.start(this, name);
        });
        mHotAdp.setSearchHotListener(name -> {
            saveSearchKeys(name);
            HomeSearchResultsActivity.start(this, name);
        });

    }

    @Override
    public HomeSearchContract.Presenter createPresenter() {
        return new HomeSearchPresenter(this);
    }

    @Override
    public void setSearchResults() {

    }

    @Override
    public void setHistoryDataResults(List<String> mhis) {
        // Replaces the adapter's list without touching mData, so saveSearchKeys keeps working on
        // mData.
        mHisAdp.setData(mhis);
    }

    @Override
    public void setHotSearchDatResults(List<String> data) {
        mHotAdp.setData(data);
    }

    @Override
    public void setPresenter(HomeSearchContract.Presenter presenter) {

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * remove(text) drops an existing match before insertion at index 0, so a repeated term moves
     * to the front instead of appearing twice, e.g. ["b","a"] plus "a" gives ["a","b"]. The full
     * list is then stored as JSON, replacing the previous history.
     */
    private void saveSearchKeys(String text) {
        //如果已存在就删除，重新添加到第一个位置，再保存整个集合
        if (! mData.isEmpty()) {
            mData. remove(text);
            mData.add(0, text);
            StorageHelper.saveHistory(ParseUtil.toJson(mData));
        } else {
            //mData 为空则说明是 第一条记录
            mData.add(text);
            StorageHelper.saveHistory(ParseUtil.toJson(mData));
        }
    }
    //删除搜索历史
    private void showDeleteDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_search_layout, null) ;
        TextView mConfirm=inflate.findViewById(R.id.delete_confirm) ;
        TextView mCancle=inflate.findViewById(R.id.delete_cancle) ;
        Dialog dialog=new Dialog(this) ;
        dialog.setContentView(inflate) ;
        // Touching outside does not dismiss the dialog; the two buttons close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show() ;
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores an empty string in place of the JSON list, then empties mData and the
                // adapter and hides the delete row to match.
                StorageHelper.saveHistory("") ;
                showToast(getString(R.string.search_tip4)) ;
                mData.clear();
                mHisAdp.setData(mData);
                dialog.dismiss();
                mSearchDeleteRel. setVisibility(View.INVISIBLE);
            }
        });

    }
}
