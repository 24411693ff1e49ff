/*
 * Shows a bottom sheet with a six-column grid of HomeDetailXuanjiEntity items and forwards the
 * tapped item and its position to a DetailXuanjiListener. setData keeps the caller's list object
 * itself, not a copy, and hands it to the adapter at once if the view exists; otherwise initData
 * does so once the view is built. Item taps leave the sheet open, and dismiss is called only from
 * the close image's handler.
 */
package com.sollevia.app.longdatv.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseDialogFragment;
import com.sollevia.app.longdatv.module.home.adpter.HomeDetailNumAdp;
import com.sollevia.app.longdatv.module.home.entity.HomeDetailXuanjiEntity;
import com.sollevia.app.longdatv.utils.DpUtils;

import java.util.List;

public class DetailXuanjiDialog extends BaseDialogFragment {
    private HomeDetailNumAdp numAdp;
    /**
     * Holds the same list object the caller passed, so later edits the caller makes to it act on
     * the list the adapter was given. It stays null until setData runs, and initData then skips
     * the adapter.
     */
    private List<HomeDetailXuanjiEntity> mData;
    private ImageView mCloseIm;
    private RecyclerView mXuanjiRecy;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottom_up_dialog_no_bg);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpUtils.screnWidth();
        // Same sizing scheme as the related-items sheet, but the height is cut by
        // DpUtils.dp2px(210) instead of 190.
        params.height = DpUtils.screenHeight() - DpUtils.dp2px(210);

        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_xuanji;
    }

    @Override
    protected void initView(View view) {
        mCloseIm = view.findViewById(R.id.dialog_xuanji_close);

        numAdp = new HomeDetailNumAdp(getContext());
        mXuanjiRecy = view.findViewById(R.id.dialog_xuanji_recy);
        // Six cells per row: 20 items fill three full rows and put the last 2 in a fourth.
        mXuanjiRecy.setLayoutManager(new GridLayoutManager(getContext(), 6));
        mXuanjiRecy.setAdapter(numAdp);

    }

    @Override
    protected void initData() {
        if (mData != null) {
            numAdp.setData(mData);
        }
    }

    @Override
    protected void initEvent() {
        mCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        numAdp.setHomeDetailNumListener(new HomeDetailNumAdp.HomeDetailNumListener() {
            @Override
            public void onItemClick(HomeDetailXuanjiEntity entity, int index) {
                if (listener != null) {
                    listener.onItemClick(entity, index);
                }
            }
        });
    }

    public void setData(List<HomeDetailXuanjiEntity> data) {
        this.mData = data;
        if (numAdp != null) {
            numAdp.setData(this.mData);
        }
    }

    private DetailXuanjiListener listener;

    public void setDetailXuanjiListener(DetailXuanjiListener listener) {
        this.listener = listener;
    }

    public interface DetailXuanjiListener {
        void onItemClick(HomeDetailXuanjiEntity entity, int position);
    }

}
