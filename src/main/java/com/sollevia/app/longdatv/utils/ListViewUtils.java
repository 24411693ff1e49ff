package com.sollevia.app.longdatv.utils;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollevia.app.longdatv.weight.EmptyRecyclerView;

public class ListViewUtils {

    /**
     * Inflates the layout into the list's parent, right after the list, and makes it the list's
     * empty view.
     */
    public static void setDefaultEmpty(EmptyRecyclerView recyclerView, @LayoutRes int layoutRes) {
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(layoutRes, parent, false);
        parent.addView(emptyView, parent.indexOfChild(recyclerView) + 1);
        recyclerView.setEmptyView(emptyView);
    }
}
