/*
 * Bottom-anchored dialog that shows a vertical list of HomeDetailHuaxuEntity items and passes the
 * tapped item to a registered HuaxuDialogListener. The list can be given through setData before or
 * after the views exist: it is stored in mData, applied in initData, and pushed to the adapter at
 * once if the adapter is already built. onCreateDialog gives the window the full screen width and
 * the screen height minus 210 dp, with the close icon dismissing the dialog.
 */
package com.sollevia.app.longdatv.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.sollevia.app.longdatv.module.home.entity.HomeDetailHuaxuEntity;
import com.sollevia.app.longdatv.utils.DpUtils;

import java.util.List;

public class DetailHuaxuDialog extends BaseDialogFragment{

    private ImageView mCloseIm;
    private RecyclerView mHuaxuRecy;
    private HuaxuDialogListener listener;

    private HomeDetailHuaxuDialogAdp mAdp;

    /**
     * Holds the list until the adapter exists; it stays null if setData is never called, and in
     * that case initData leaves the adapter unchanged.
     */
    private List<HomeDetailHuaxuEntity> mData;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_huanxu_layout;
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
        if (mData != null) {
            mAdp.setData(mData);
        }
    }

    /**
     * Updates the adapter directly when initView has already created it; otherwise initData
     * applies the stored list later.
     */
    public void setData(List<HomeDetailHuaxuEntity> data) {
        mData = data;
        if (mAdp != null) {
            mAdp.setData(data);
        }
    }

    @Override
    protected void initEvent() {
        mCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Forwards adapter taps to the dialog's listener; with no listener set, a tap does
        // nothing.
        mAdp.setHomeDetailHuaxuListener(new HomeDetailHuaxuDialogAdp.HomeDetailHuaxuListener() {
            @Override
            public void onItemClick(HomeDetailHuaxuEntity data) {
                if (listener != null) {
                    listener.onItemClick(data);
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must come before super.onCreateDialog, which builds the dialog from the current style.
        setStyle(STYLE_NORMAL, R.style.bottom_up_dialog_no_bg);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = DpUtils.screnWidth();
        // Same sizing as the description dialog: for example, if dp2px(210) returns 630 px on a
        // 1920 px tall screen, the height is 1290 px.
        params.height = DpUtils.screenHeight() - DpUtils.dp2px(210);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        return dialog;
    }

    public interface HuaxuDialogListener {
        void onItemClick(HomeDetailHuaxuEntity data);
    }

    public void setHuaxuDialogListener(HuaxuDialogListener listener) {
        this.listener = listener;
    }
}
