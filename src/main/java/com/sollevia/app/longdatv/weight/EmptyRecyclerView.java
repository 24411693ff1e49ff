/*
 * Keeps a list and an optional empty view in step: whenever the adapter or the empty view is set,
 * or the adapter reports items changed, inserted or removed, the item count is checked again. With
 * zero items the list is GONE and the empty view VISIBLE, and otherwise the reverse. Nothing
 * happens until both an adapter and an empty view are present.
 */
package com.sollevia.app.longdatv.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that hides itself and shows its empty view while the adapter has no items.
 */
public class EmptyRecyclerView extends RecyclerView {

    private View mEmptyView;

    /**
     * Only whole-data changes, inserts and removals trigger a check. Moves and item updates leave
     * the count the same, so they are not observed.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The old adapter is unregistered first so that its later changes no longer toggle this
        // view's visibility.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        // Runs even when the adapter is null, but checkIfEmpty then does nothing and the current
        // visibility stays.
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        // Lets the empty view be set before or after the adapter, since the check runs on both
        // paths.
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        // Without both an empty view and an adapter, visibility is not changed.
        if (mEmptyView != null && getAdapter() != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
            // Hides the list itself while it is empty, so that only the empty view takes up the
            // space.
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
