/*
 * Runs the search-results screen. A keyword from the launching intent, or one typed into the box,
 * goes to the presenter with the page number. The presenter answers through setSearchResults or
 * setEmpty, and each replaces the whole adapter list. Typed searches are also written to the
 * stored history with the newest term first, but a keyword from the intent is searched without
 * being recorded. initEvent registers a listener on the adapter that initView creates, so initView
 * has to run first.
 */
package com.sollevia.app.longdatv.module.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.module.home.adpter.HomeSearchResultsAdp;
import com.sollevia.app.longdatv.module.home.contract.HomeSearchResultsContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeSearchResultsPresenter;
import com.sollevia.app.longdatv.module.home.entity.SearchEntity;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.StorageHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchResultsActivity extends BaseActivity<HomeSearchResultsContract.Presenter> implements HomeSearchResultsContract.View {
    public static final String SEARCHKEY = "seachkey";

    @BindView(R.id.search_results_start_tv)
    TextView mSearchTv;
    @BindView(R.id.search_results_close_im)
    ImageView mCloseIm;
    @BindView(R.id.search_content_results_et)
    EditText mContentEt;
    @BindView(R.id.search_results_recy)
    RecyclerView mRecy;

    private HomeSearchResultsAdp mResultsAdp;
    /**
     * The key given here is searched for as soon as the screen opens; a null or empty key opens
     * the screen without a search.
     */
    public static void start(Context context, String key) {
        Intent starter = new Intent(context, HomeSearchResultsActivity.class);
        starter.putExtra(SEARCHKEY, key);
        context.startActivity(starter);
    }
    /**
     * Nothing in this class changes it, so every search asks for page 1.
     */
    int page = 1;
    /**
     * In-memory copy of the search history. initView replaces it with the stored history, and
     * saveContent rewrites storage from it after each typed search.
     */
    private List<String> mData = new ArrayList<>();
    @Override
    protected void onDestroy() {
        // Releases the presenter before the base class tears the activity down.
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_results_layout;
    }

    @Override
    public void initView() {
        mData = StorageHelper.getHistory();
        mResultsAdp = new HomeSearchResultsAdp(this);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecy.setAdapter(mResultsAdp);
    }

    @Override
    public void initData() {
        if (getIntent()!=null){
            String key = getIntent().getStringExtra(SEARCHKEY);
            if (!TextUtils.isEmpty(key)){
                mContentEt.setText(key);
                mPresenter.onSearchStart(key,page);
            }
        }

    }

    @Override
    public void initEvent() {
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box holds at least one character, so any
                // clearing of the text hides it again, including the close icon's own handler.
                if (s == null) {
                    mCloseIm.setVisibility(View.GONE);
                } else {
                    String content = s.toString();
                    if (content.length() == 0) {
                        mCloseIm.setVisibility(View.GONE);
                    } else {
                        mCloseIm.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every space is stripped, not just leading and trailing ones, so " a b " is
                // searched as "ab" and a box holding only spaces counts as empty.
                String content = mContentEt.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入搜索内容");
                    return;
                }
                // The term is stored before the request, so it is recorded even when the search
                // finds nothing.
                saveContent(content);
                mPresenter.onSearchStart(content,page);
            }
        });
        mResultsAdp.setHomeSearchResultsListener(new HomeSearchResultsAdp.HomeSearchResultsListener() {
            @Override
            public void onItemClick(SearchEntity entity) {
                HomeDetailActivity.start(HomeSearchResultsActivity.this, entity.getId());
            }
        });
        mCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContentEt.setText("");
            }
        });
    }

    @Override
    public HomeSearchResultsContract.Presenter createPresenter() {
        return new HomeSearchResultsPresenter(this);
    }

    @Override
    public void setPresenter(HomeSearchResultsContract.Presenter presenter) {

    }

    @Override
    public void setSearchResults(List<SearchEntity> list) {
        mResultsAdp.setData(list);
    }

    @Override
    public void setEmpty() {
        showToast("很抱歉，没有搜索到相关内容");
        // Swaps in an empty list so results from an earlier search do not stay on screen under the
        // toast.
        mResultsAdp.setData(new ArrayList<>());
    }

    /**
     * Keeps the history free of repeats, with the newest term first. With ["a","b"], saving "b"
     * removes it and reinserts it at the front to give ["b","a"], and saving "c" then gives
     * ["c","b","a"]. The whole list is written as JSON each time.
     */
    private void saveContent(String key) {
        if (!mData.isEmpty()) {
            mData.remove(key);
            mData.add(0, key);
            StorageHelper.saveHistory(ParseUtil.toJson(mData));
        } else {
            mData.add(key);
            StorageHelper.saveHistory(ParseUtil.toJson(mData));
        }
    }
}
