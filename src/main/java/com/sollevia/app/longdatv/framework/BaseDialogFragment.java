/*
 * Base dialog fragment that inflates its layout once and reuses the same view each time the
 * dialog's view is rebuilt. The init hooks run only on that first inflate. show first removes any
 * fragment already registered under the same tag, so a single instance per tag is shown.
 */
package com.sollevia.app.longdatv.framework;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDialogFragment extends DialogFragment {

    protected View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A kept view may still be attached to its previous parent. It has to be detached, or
        // adding it again throws IllegalStateException.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // Inflated with no parent, so the layout params on the layout's root element are
            // ignored.
            view = inflater.inflate(getLayoutId(), null);
            initView(view);
            initData();
            initEvent();
        }

        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {//先移除同 tag 的旧 Fragment
        FragmentTransaction transaction=manager.beginTransaction();
        Fragment fragment=manager.findFragmentByTag(tag);
        if(fragment!=null){
            transaction.remove(fragment);
        }
        // This removal is committed before super.show commits the add, and the two transactions
        // run in that order.
        transaction.commit();
        super.show(manager, tag);
    }

    protected abstract int getLayoutId();//获取布局ID的抽象方法

    protected abstract void initData();//初始化数据的抽象方法

    protected abstract void initEvent();//初始化事件的抽象方法

    protected abstract void initView(View view);//初始化View的抽象方法

}
