/*
 * Shows a bottom sheet listing five timer options and reports the picked VoiceDingshiEntity to a
 * DingshiDialogListener. The option list is built from two parallel arrays when the view is
 * created. An entity given earlier through setCurrentEntity is passed to the adapter as its
 * current entity. All setup runs inside onCreateView, right after inflation.
 */
package com.sollevia.app.longdatv.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.home.adpter.VoiceDingshiAdpter;
import com.sollevia.app.longdatv.module.home.entity.VoiceDingshiEntity;
import com.sollevia.app.longdatv.utils.DpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 声音定时弹窗
 */
public class VoiceDingshiDialog extends DialogFragment {

    private View view;
    VoiceDingshiAdpter mAdp;
    RecyclerView mRecy;

    /**
     * times and timeints are read by the same index, so they must keep the same length and order.
     * Entry i becomes an entity with id i; for example, id 2 pairs times[2] with 3600.
     */
    private int[] times = {R.string.dingshi_no,R.string.dingshi_30,R.string.dingshi_60,R.string.dingshi_90,R.string.dingshi_120};
    private int[] timeints = {0,1800,3600,5400,7200};
    private VoiceDingshiEntity currentEntity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_dingshi, container, false);
        // Called after view is assigned, since initView looks up the RecyclerView through it and
        // initData needs the adapter that initView creates.
        initView();
        initData();
        initEvent();
        return view;
    }

    private void initView() {
        mAdp = new VoiceDingshiAdpter(getContext());
        mRecy = view.findViewById(R.id.voice_dingshi_recy);
        mRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecy.setAdapter(mAdp);
    }

    private void initData() {
        List<VoiceDingshiEntity> mData = new ArrayList<>();
        for (int i = 0; i < times.length; i++) {
            VoiceDingshiEntity entity = new VoiceDingshiEntity();
            entity.setDingshi(getResources().getString(times[i]));
            entity.setTime(timeints[i]);
            entity.setId(i);
            mData.add(entity);
        }
        mAdp.setData(mData);
        // Reapplied after setData so that a current entity set before the view existed still
        // reaches the adapter. When setCurrentEntity runs later, it forwards the entity itself.
        if (currentEntity != null) {
            mAdp.setCurrentVoiceEntity(currentEntity);
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottom_up_dialog);
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpUtils.screnWidth();
        params.height = DpUtils.dp2px(240);

        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        return dialog;
    }

    private void initEvent() {
        mAdp.setVoiceDingshiListener(new VoiceDingshiAdpter.VoiceDingshiListener() {
            @Override
            public void onItemClick(VoiceDingshiEntity entity) {
                // dismiss sits inside the null check, so with no listener set a tap leaves the
                // sheet open.
                if (listener != null) {
                    listener.onItemClick(entity);
                    dismiss();
                }
            }
        });
    }

    public void setCurrentEntity(VoiceDingshiEntity entity) {
        this.currentEntity = entity;
        if (mAdp!=null){
            mAdp.setCurrentVoiceEntity(this.currentEntity);
        }

    }

    private DingshiDialogListener listener;

    public void setDingshiDialogListener(DingshiDialogListener listener) {
        this.listener = listener;
    }

    public interface DingshiDialogListener {
        void onItemClick(VoiceDingshiEntity entity);
    }

}
