/*
 * Bottom-anchored dialog that lists episodes in a six-column grid and offers a choice among three
 * quality labels. Episode data given through setData goes to the grid adapter, either at once if
 * the views exist or later in initData. A tap on an episode is passed to the registered
 * DialogDownListener. Tapping the quality text slides the quality list up from below. Picking an
 * entry copies its title into that text, and tapping the surrounding layout slides the list down
 * and hides it. The showing and hiddening flags block a second slide while one is still running.
 */
package com.sollevia.app.longdatv.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseDialogFragment;
import com.sollevia.app.longdatv.module.home.adpter.HomeDetailNumAdp;
import com.sollevia.app.longdatv.module.home.adpter.HomeQingxiduAdp;
import com.sollevia.app.longdatv.module.home.entity.HomeDetailXuanjiEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeQingxiduEntity;
import com.sollevia.app.longdatv.utils.DpUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailDownDialog extends BaseDialogFragment {

    private ImageView mCloseIm;
    private RecyclerView mDownRecy;
    private TextView mDefinitionTv;
    private RecyclerView mQingxiduRecy;
    private RelativeLayout mQingxiduRel;
    private DialogDownListener listener;

    private HomeDetailNumAdp numAdp;

    private HomeQingxiduAdp mQingxiduAdp;
    /**
     * Built from qingxidus in initData; each entity's id is its index in that array.
     */
    private List<HomeQingxiduEntity> mQignxiduData = new ArrayList<>();
    private String[] qingxidus = {"超清VIP", "高清", "标清"};

    private List<HomeDetailXuanjiEntity> mData;

    /**
     * Set while the slide-in animation runs, so repeated taps on the quality text do not start it
     * again.
     */
    private boolean showing = false;
    /**
     * Set while the slide-out animation runs, and cleared in onAnimationEnd right before the
     * layout is made invisible.
     */
    private boolean hiddening = false;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_down_layout;
    }

    @Override
    protected void initView(View view) {
        mCloseIm = view.findViewById(R.id.dialog_down_close);
        numAdp = new HomeDetailNumAdp(getContext());
        // setDown(true) is applied before the adapter gets any data.
        numAdp.setDown(true);
        mDownRecy = view.findViewById(R.id.dialog_down_recy);
        // Six episodes per row.
        mDownRecy.setLayoutManager(new GridLayoutManager(getContext(), 6));
        mDownRecy.setAdapter(numAdp);

        mDefinitionTv = view.findViewById(R.id.dialog_down_definition_tv);
        mQingxiduAdp = new HomeQingxiduAdp(getContext());
        mQingxiduRecy = view.findViewById(R.id.recy_qingxidu_recy);
        mQingxiduRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        mQingxiduRecy.setAdapter(mQingxiduAdp);
        mQingxiduRel = view.findViewById(R.id.dialog_down_select_qinxidu_rel);
    }

    @Override
    protected void initData() {
        // Covers the case where setData ran before the views existed and numAdp was still null.
        if (mData != null) {
            numAdp.setData(mData);
        }

        // Creates one entity per label, giving ids 0, 1 and 2 in array order.
        for (int i = 0; i < qingxidus.length; i++) {
            HomeQingxiduEntity data = new HomeQingxiduEntity();
            data.setId(i);
            data.setTitle(qingxidus[i]);
            mQignxiduData.add(data);
        }
        mQingxiduAdp.setData(mQignxiduData);
    }

    @Override
    protected void initEvent() {
        mCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The position argument is dropped; the listener receives only the entity, and a null
        // listener makes the tap do nothing.
        numAdp.setHomeDetailNumListener(new HomeDetailNumAdp.HomeDetailNumListener() {
            @Override
            public void onItemClick(HomeDetailXuanjiEntity data, int position) {
                if (listener != null) {
                    listener.onItemClick(data);
                }
            }
        });

        // Tapping the layout around the list starts hiding it, unless a hide is already running.
        mQingxiduRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hiddening) {
                    hiddenFilterContent();
                }
            }
        });

        mDefinitionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list only when its layout is not visible and no slide-in is running,
                // so a tap while it is shown or appearing has no effect.
                if (mQingxiduRel.getVisibility() != View.VISIBLE) {
                    if (!showing) {
                        showFilterContent();
                    }

                }

            }
        });

        mQingxiduAdp.setQingxiduListener(new HomeQingxiduAdp.QingxiduListener() {
            @Override
            public void onItemClick(HomeQingxiduEntity data) {
                // Changes only the displayed label; the list stays open until the layout around it
                // is tapped.
                mDefinitionTv.setText(data.getTitle());
            }
        });
    }

    /**
     * Safe to call before or after the views are built: the list is kept in mData, and if the
     * adapter already exists it is updated right away.
     */
    public void setData(List<HomeDetailXuanjiEntity> data) {
        mData = data;
        if (numAdp != null) {
            numAdp.setData(data);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before super.onCreateDialog so the new dialog uses this style.
        setStyle(STYLE_NORMAL, R.style.bottom_up_dialog_no_bg);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = DpUtils.screnWidth();
        // 64 is added in raw pixels after the dp conversion; for example, with a 1920 px screen
        // and dp2px(210) at 630 px, the height is 1354 px.
        params.height = DpUtils.screenHeight() - DpUtils.dp2px(210) + 64;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        return dialog;
    }

    public interface DialogDownListener {
        void onItemClick(HomeDetailXuanjiEntity data);
    }

    public void setDialogDownListener(DialogDownListener listener) {
        this.listener = listener;
    }

    /**
     * Makes the layout visible first, then slides the list from one full list height below its
     * place (Y factor 1.0) up to its place (0) over 500 ms.
     */
    private void showFilterContent() {
        showing = true;
        mQingxiduRel.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation
                (Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF,1.0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the flag when the slide ends lets the list be opened again.
                showing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setDuration(500);
        mQingxiduRecy.startAnimation(animation);

    }

    /**
     * Slides the list down by its own height over 500 ms; the layout stays visible until the
     * animation ends and only then becomes INVISIBLE.
     */
    private void hiddenFilterContent() {
        hiddening = true;

        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF,
                0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF,
                1.0f);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation. AnimationListener(){

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hiddening = false;
                // INVISIBLE keeps the layout's space in the hierarchy, and the visibility check on
                // the quality text treats this the same as GONE.
                mQingxiduRel.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mQingxiduRecy.startAnimation(animation);
    }
}
