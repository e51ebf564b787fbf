// Plain stand-in for the support-library RecyclerView (no gesture, no animation),
// written for this project. It is a ScrollView holding one vertical LinearLayout with
// one row per adapter item; every change notification rebuilds all rows.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    public static final int SCROLL_STATE_IDLE = 0;

    public static abstract class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> mAttached = new ArrayList<RecyclerView>();
        private final List<AdapterDataObserver> mObservers = new ArrayList<AdapterDataObserver>();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // Null and repeated observers are skipped quietly here, while the support library's
            // registration throws for both.
            if (observer != null && !mObservers.contains(observer)) {
                mObservers.add(observer);
            }
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<AdapterDataObserver>(mObservers)) {
                observer.onChanged();
            }
            rebuildAttached();
        }

        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        private void rebuildAttached() {
            for (RecyclerView recyclerView : new ArrayList<RecyclerView>(mAttached)) {
                recyclerView.rebuild();
            }
        }
    }

    public static abstract class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public static abstract class LayoutManager {
        protected RecyclerView mRecyclerView;

        public void setRecyclerView(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }
    }

    public static abstract class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }

    public static abstract class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    private final LinearLayout mRows;
    private final List<OnScrollListener> mScrollListeners = new ArrayList<OnScrollListener>();
    private Adapter mAdapter;
    private LayoutManager mLayoutManager;
    private boolean mRebuilding;
    private boolean mRebuildPending;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        addView(mRows, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mAttached.remove(this);
        }
        mAdapter = adapter;
        if (adapter != null && !adapter.mAttached.contains(this)) {
            adapter.mAttached.add(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (mLayoutManager != null && mLayoutManager != layoutManager) {
            mLayoutManager.setRecyclerView(null);
        }
        mLayoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.setRecyclerView(this);
        }
    }

    public LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Rows are always rebuilt in full; nothing to optimise.
    }

    public void addOnScrollListener(OnScrollListener listener) {
        if (listener != null) {
            mScrollListeners.add(listener);
        }
    }

    public void scrollToPosition(int position) {
        if (position < 0 || position >= mRows.getChildCount()) {
            return;
        }
        int oldY = getScrollY();
        scrollTo(0, mRows.getChildAt(position).getTop());
        if (getScrollY() == oldY) {
            // onScrollChanged was not called, so tell the listeners here.
            dispatchScrolled(0, 0);
        }
    }

    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    /**
     * Any descendant of a row resolves to that row's index, and an unrelated view gives -1 here.
     * The support library throws for a view that is not a direct child.
     */
    public int getChildAdapterPosition(View child) {
        View view = child;
        while (view != null) {
            ViewParent parent = view.getParent();
            if (parent == mRows) {
                return mRows.indexOfChild(view);
            }
            view = parent instanceof View ? (View) parent : null;
        }
        return -1;
    }

    /**
     * The support library's RecyclerView has no such method; its LinearLayoutManager does.
     */
    public int findFirstVisibleItemPosition() {
        int count = mRows.getChildCount();
        if (count == 0) {
            return -1;
        }
        if (getHeight() == 0) {
            return 0;
        }
        for (int p = 0; p < count; p++) {
            if (isRowVisible(p)) {
                return p;
            }
        }
        return -1;
    }

    public int findLastVisibleItemPosition() {
        int count = mRows.getChildCount();
        if (count == 0) {
            return -1;
        }
        if (getHeight() == 0) {
            return count - 1;
        }
        for (int p = count - 1; p >= 0; p--) {
            if (isRowVisible(p)) {
                return p;
            }
        }
        return -1;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        dispatchScrolled(l - oldl, t - oldt);
    }

    private boolean isRowVisible(int position) {
        View row = mRows.getChildAt(position);
        int top = mRows.getTop() + row.getTop();
        int bottom = mRows.getTop() + row.getBottom();
        int visibleTop = getScrollY();
        int visibleBottom = visibleTop + getHeight();
        return bottom > visibleTop && top < visibleBottom;
    }

    private void dispatchScrolled(int dx, int dy) {
        List<OnScrollListener> listeners = new ArrayList<OnScrollListener>(mScrollListeners);
        for (OnScrollListener listener : listeners) {
            listener.onScrolled(this, dx, dy);
        }
        // Every scroll, even one of zero, reports the idle state here, while the support library
        // reports scroll states only when the state changes.
        for (OnScrollListener listener : listeners) {
            listener.onScrollStateChanged(this, SCROLL_STATE_IDLE);
        }
    }

    private void rebuild() {
        if (mRebuilding) {
            // A notification arrived while binding; build once more afterwards.
            mRebuildPending = true;
            return;
        }
        mRebuilding = true;
        try {
            do {
                mRebuildPending = false;
                mRows.removeAllViews();
                if (mAdapter != null) {
                    addRows(mAdapter);
                }
            } while (mRebuildPending);
        } finally {
            mRebuilding = false;
        }
    }

    private <VH extends ViewHolder> void addRows(Adapter<VH> adapter) {
        int count = adapter.getItemCount();
        for (int p = 0; p < count; p++) {
            VH holder = adapter.onCreateViewHolder(mRows, adapter.getItemViewType(p));
            adapter.onBindViewHolder(holder, p);
            addRow(holder.itemView);
        }
    }

    private void addRow(View view) {
        ViewParent oldParent = view.getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(view);
        }
        mRows.addView(view);
    }
}
