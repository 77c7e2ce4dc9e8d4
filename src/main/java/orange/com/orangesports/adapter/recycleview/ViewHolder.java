/*
 * Wraps a RecyclerView row and caches findViewById results per id in a SparseArray, so repeated
 * binds of the same row skip the view-tree search.
 */
package orange.com.orangesports.adapter.recycleview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Row holder of the recycler CommonAdapter: caches the row's views by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Filled lazily by getView. It lives as long as the holder, which RecyclerView reuses across
     * items.
     */
    private final SparseArray<View> views = new SparseArray<View>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public View getConvertView() {
        return itemView;
    }
}
