/*
 * Bottom-anchored dialog that shows one item's description. The caller stores six strings with
 * setContent, and initData then writes them into the views: the play count, the title, one
 * combined line of labelled fields, and the description rendered as HTML. onCreateDialog sizes the
 * window to the full screen width and to the screen height minus 210 dp, with the close icon
 * dismissing the dialog.
 */
package com.sollevia.app.longdatv.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseDialogFragment;
import com.sollevia.app.longdatv.utils.DpUtils;
import com.sollevia.app.longdatv.utils.StorageHelper;

public class DetailDesDialog extends BaseDialogFragment{

    private ImageView mCloseIm;
    private TextView mPlayNumTv;
    private TextView mTitleTv;
    private TextView mActorTv;
    private TextView mDirTv;
    private TextView mFromTv;
    private TextView mDesTv;

    /**
     * Fields start as empty strings, so initData shows blank values instead of "null" when
     * setContent was never called.
     */
    private String title = "";
    private String num = "";
    private String yayuan = "";
    private String daoyan = "";
    private String diqu = "";
    private String des = "";


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_des_layout;
    }

    @Override
    protected void initView(View view) {
        mCloseIm = view.findViewById(R.id.dialog_des_close_im);
        mPlayNumTv = view.findViewById(R.id.dialog_des_play_num_tv);
        mTitleTv = view.findViewById(R.id.dialog_des_title_tv);
        mActorTv = view.findViewById(R.id.dialog_des_actor_tv);
        mDirTv = view.findViewById(R.id.dialog_des_direction_tv);
        mFromTv = view.findViewById(R.id.dialog_des_from);
        mDesTv = view.findViewById(R.id.dialog_des_tv);
    }

    /**
     * Reads the fields only when it runs; a later setContent call changes the fields but does not
     * refresh the views.
     */
    @Override
    protected void initData() {
        // When StorageHelper.getYuyan() is true, a fixed suffix is appended to the count;
        // otherwise the count fills the format placeholder of the bofangshicishu_new string
        // resource.
        if (StorageHelper.getYuyan()) {
            mPlayNumTv.setText(num + "次播放");
        } else {
            mPlayNumTv.setText(String.format(getResources().getString(R.string.bofangshicishu_new), num));
        }
        mTitleTv.setText(title);
        // Builds one line as label + value, with the values in the order daoyan, yayuan, diqu,
        // joined by single spaces; for example, empty values give the three labels separated by
        // spaces.
        mDirTv.setText(getResources().getString(R.string.daoyan_new) + daoyan + " " + getResources().getString(R.string.zhuyan_new) + yayuan + " " + getResources().getString(R.string.diqu_new) + diqu);
        // Html.fromHtml turns markup in des into styled text, so tags are rendered and not shown
        // literally.
        mDesTv.setText(Html.fromHtml(des));

    }

    @Override
    protected void initEvent() {
        mCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog, which builds the dialog from the
        // current style.
        setStyle(STYLE_NORMAL, R.style.bottom_up_dialog_no_bg);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // The height leaves 210 dp free at the top; for example, if dp2px(210) returns 630 px on a
        // 1920 px tall screen, the dialog is 1290 px tall.
        params.width = DpUtils.screnWidth();
        params.height = DpUtils.screenHeight() - DpUtils.dp2px(210);
        // Zero decor padding together with Gravity.BOTTOM makes the dialog sit flush against the
        // bottom and sides.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        return dialog;
    }


    /**
     * Only stores the values and touches no view, so it can be called before the dialog's views
     * exist.
     */
    public void setContent(String title, String num, String yayuan, String daoyan, String diqu, String des) {
        this.title = title;
        this.num = num;
        this.yayuan = yayuan;
        this.daoyan = daoyan;
        this.diqu = diqu;
        this.des = des;
    }
}
