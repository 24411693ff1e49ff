/*
 * Shows a bottom sheet listing related items in a vertical RecyclerView and forwards the tapped
 * item to a HuaxuDialogListener. Callers pass HomeCategorySecondEntity records to setData, which
 * copies id, title and icon URL into HomeDetailHuaxuEntity items kept in mData. The list reaches
 * the adapter at once if the view exists, or later from initData. initEvent uses mCloseIm and
 * mAdp, so it depends on initView having run first.
 */
package com.sollevia.app.longdatv.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseDialogFragment;
import com.sollevia.app.longdatv.module.home.adpter.HomeDetailHuaxuDialogAdp;
import com.sollevia.app.longdatv.module.home.entity.HomeCategorySecondEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeDetailHuaxuEntity;
import com.sollevia.app.longdatv.utils.DpUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailXiangguanDialog extends BaseDialogFragment {

    private ImageView mCloseIm;
    private HomeDetailHuaxuDialogAdp mAdp;
    private RecyclerView mHuaxuRecy;

    /**
     * Reused across calls: setData clears it first, so the adapter sees only the latest batch, not
     * an accumulation of earlier ones.
     */
    List<HomeDetailHuaxuEntity> mData = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_xiangguan_layout;
    }

    @Override
    protected void initView(View view) {
        mCloseIm = view.findViewById(R.id.dialog_huaxu_close_im);

        mAdp = new HomeDetailHuaxuDialogAdp(getContext());

        mHuaxuRecy = view.findViewById(R.id.dialog_huaxu_recy);
        mHuaxuRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        mHuaxuRecy.setAdapter(mAdp);
    }

    @Override
    protected void initData() {
        if (mData!=null){
            mAdp.setData(mData);
        }

    }

    /**
     * For three input records the list ends with exactly three new items, whatever it held before.
     * A null argument fails at data.size(). Before the view is built mAdp is null, and the copied
     * list waits for initData.
     */
    public void setData(List<HomeCategorySecondEntity> data){
        mData.clear();
        for (int i = 0; i < data.size(); i++) {
            HomeCategorySecondEntity entity = data.get(i);
            HomeDetailHuaxuEntity secondentity = new HomeDetailHuaxuEntity();
            secondentity.setId(entity.getId());
            secondentity.setTitle(entity.getTitle());
            secondentity.setIconUrl(entity.getIconUrl());
            mData.add(secondentity);
        }

        if (mAdp!=null){
            mAdp.setData(mData);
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

        mAdp.setHomeDetailHuaxuListener(new HomeDetailHuaxuDialogAdp.HomeDetailHuaxuListener() {
            @Override
            public void onItemClick(HomeDetailHuaxuEntity entity) {
                // Forwarding leaves the sheet open; the close image's handler is where this dialog
                // calls dismiss.
                if (listener!=null){
                    listener.onItemClick(entity);
                }

            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must come before super.onCreateDialog, which builds the Dialog with the style set here.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottom_up_dialog_no_bg);
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpUtils.screnWidth();
        // Full screen width, height shortened by DpUtils.dp2px(190); with bottom gravity the
        // uncovered strip is at the top of the screen.
        params.height = DpUtils.screenHeight() - DpUtils.dp2px(190);

        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        return dialog;
    }
    private HuaxuDialogListener listener;
    public void setHuaxuDialogListener(HuaxuDialogListener listener){
        this.listener = listener;
    }
    public interface HuaxuDialogListener{
        void onItemClick(HomeDetailHuaxuEntity entity);
    }
}
