/*
 * Looks up the fragment's RecyclerView by id in the inflated view and stores it in mEmojiRecy,
 * throwing if it is absent or of another type. unbind clears the field and may succeed only once,
 * because a second call finds target already null and throws.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class BaseEmojiFragment_ViewBinding implements Unbinder {
    private BaseEmojiFragment target;

    @UiThread
    public BaseEmojiFragment_ViewBinding(BaseEmojiFragment target, View source) {
        this.target = target;

        target.mEmojiRecy = Utils.findRequiredViewAsType(source, R.id.fragment_emoji_recy, "field 'mEmojiRecy'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseEmojiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmojiRecy = null;
    }
}
