// Plain stand-in for the support-library StaggeredGridLayoutManager (no gesture, no animation),
// written for this project. Rows are laid out by RecyclerView itself, one item per row.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int mSpanCount;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mSpanCount = spanCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public int[] findFirstVisibleItemPositions(int[] into) {
        // Every span gets the same row index here, unlike the support library, which reports each
        // span's own first visible item.
        return fill(into, mRecyclerView == null ? -1 : mRecyclerView.findFirstVisibleItemPosition());
    }

    public int[] findLastVisibleItemPositions(int[] into) {
        return fill(into, mRecyclerView == null ? -1 : mRecyclerView.findLastVisibleItemPosition());
    }

    public int getItemCount() {
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null) {
            return 0;
        }
        return mRecyclerView.getAdapter().getItemCount();
    }

    private int[] fill(int[] into, int value) {
        if (into == null || into.length < mSpanCount) {
            into = new int[mSpanCount];
        }
        for (int i = 0; i < mSpanCount; i++) {
            into[i] = value;
        }
        return into;
    }
}
