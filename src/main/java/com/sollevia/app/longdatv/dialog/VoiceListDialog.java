/*
 * Shows a list of voice items in a bottom-anchored dialog and passes play, pause and resume taps
 * from the list back to a registered listener. Callers may call setBaseData and setState before
 * the view exists, so the data and the play state are kept in fields and applied in initData once
 * the adapter is built. Calls made after that go straight to the adapter. onCreateView must run
 * initView first, because initData and initEvent both use the adapter that initView creates.
 */
package com.sollevia.app.longdatv.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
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
import com.sollevia.app.longdatv.http.res.VoiceDetailEntityRes;
import com.sollevia.app.longdatv.module.home.adpter.HomeVoiceSelectAdp;
import com.sollevia.app.longdatv.utils.DpUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceListDialog extends DialogFragment {


    private View view;

    private RecyclerView mVoiceRecy;
    HomeVoiceSelectAdp mAdp;

    /**
     * Holds its own copy of the items so that data given before onCreateView is still there when
     * initData hands it to the adapter.
     */
    private List<VoiceDetailEntityRes.BooksnBean> mData = new ArrayList<>();
    private VoiceListListener listListener;
    /**
     * Built with no Looper argument, so it posts to the Looper of the thread that constructs the
     * dialog.
     */
    private Handler handler = new Handler();

    /**
     * Last state and position passed to setState, kept so that initData can apply them to a newly
     * built adapter.
     */
    private int state = 0;
    private int position = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.dialog_voice_list, container, false);

        // Order matters: initView creates mAdp, and initData and initEvent both call it.
        initView();
        initData();
        initEvent();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style has to be set before super.onCreateDialog builds the dialog, or the
        // bottom_up_dialog theme is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottom_up_dialog);
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();

        // Sizes the window to the full screen width and a fixed 448 dp height, removes decor
        // padding so it reaches the edges, and pins it to the bottom.
        params.width = DpUtils.screnWidth();
        params.height = DpUtils.dp2px(448);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);

        window.setAttributes(params);
        return dialog;
    }

    private void initView() {

        mVoiceRecy = view.findViewById(R.id.voice_list_recy);

        mAdp = new HomeVoiceSelectAdp(getContext());
        mAdp.setIsList(true);

        mVoiceRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        mVoiceRecy.setAdapter(mAdp);

    }

    private void initData() {
        mAdp.setData(mData);
        mAdp.setZhuangtai(state,position);

    }

    private void initEvent() {

        mAdp.setVoiceSelectListener(new HomeVoiceSelectAdp.VoiceSelectListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onPlayClick(VoiceDetailEntityRes.BooksnBean item, int position) {
                if (listListener != null) {
                    // Marks the tapped row with state 1 in the adapter, then asks the listener to
                    // play that item's mp3 URL. Nothing happens if no listener is set.
                    mAdp.setZhuangtai(1, position);
                    listListener.play(item.getMp3_url(), position);
                }
            }

            @Override
            public void onPauseClick() {
                if (listListener != null)
                    listListener.pause();
            }

            @Override
            public void onResumen() {
                if (listListener != null) {
                    listListener.replay();
                }
            }
        });
    }

    /**
     * Replaces the stored list. The adapter is updated only if the view has already been built;
     * otherwise initData passes mData later.
     */
    public void setBaseData(List<VoiceDetailEntityRes.BooksnBean> items) {
        mData.clear();
        mData.addAll(items);
        if (mAdp != null) mAdp.setData(items);

    }


    public void setVoiceListListener(VoiceListListener listener) {
        this.listListener = listener;
    }

    /**
     * Stores the values for initData. If the adapter already exists, they are also applied 500 ms
     * later on the handler's thread rather than at once.
     */
    public void setState(final int state, final int position) {
        this.state = state;
        this.position = position;

        if (mAdp != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdp.setZhuangtai(state, position);
                }
            },500);
        }


    }

    public void setCurrentState() {
    }


    /**
     * Receives playback commands from the dialog: play gets the item's URL and its list index.
     */
    public interface VoiceListListener {
        void play(String url, int i);

        void pause();

        void replay();

    }
}
