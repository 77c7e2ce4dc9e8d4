/*
 * Lets a GridView show full-width headers and footers by wrapping the caller's adapter in a cell
 * scheme. Each header or footer fills one whole row of cells: invisible empty cells come first,
 * and the real view sits in the row's last cell, where it is widened and shifted left to span the
 * grid. When there are footers, the items' last row is padded with empty cells so the footers
 * start on a fresh row. A scroll listener installed in the constructor forwards every event to the
 * caller's listener. When scrolling settles with the last cell visible and bottom loading is
 * enabled, it asks for more data. Adding a header or footer after setAdapter notifies the wrapper
 * so the grid lays out again.
 */
package orange.com.orangesports_library.utils.pulltoRefresh;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView whose header and footer views span the full width above and below the items. When
 * bottom loading is enabled and a scroll comes to rest on the last row, the load-more listener is
 * called.
 */
public class HeaderFooterGridView extends GridView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Each header or footer is wrapped once when it is added, and getView hands back that same
     * wrapper each time its row is shown.
     */
    private ArrayList<FullWidthLayout> headerViews = new ArrayList<>();
    private ArrayList<FullWidthLayout> footerViews = new ArrayList<>();
    /**
     * Created anew on every setAdapter and null until then, so views added before setAdapter
     * simply wait in the lists.
     */
    private HeaderFooterAdapter wrapperAdapter;
    private boolean enableBottomLoadMore;
    private OnLoadMoreListener loadMoreListener;
    private OnScrollListener scrollListener;

    public HeaderFooterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set through super because this class's setOnScrollListener only stores the caller's
        // listener, and this internal listener must stay installed.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
                // getCount here counts every wrapper cell, including headers, padding and footers.
                // So with footers, the trigger is the last footer row becoming visible. For
                // example, 2 columns, 1 header, 3 items and 1 footer give 8 cells, and the
                // listener fires when position 7 is visible.
                if (scrollState == SCROLL_STATE_IDLE && enableBottomLoadMore && loadMoreListener != null
                        && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
                    loadMoreListener.onLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    public void addHeaderView(View view) {
        headerViews.add(new FullWidthLayout(view));
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footerViews.add(new FullWidthLayout(view));
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    public void setEnableBottomLoadMore(boolean enable) {
        enableBottomLoadMore = enable;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * The grid keeps its own scroll listener for load-more and hands every event on to this one.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Even a null adapter is wrapped; itemCount then reads 0, and only headers and footers
        // show.
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        super.setAdapter(wrapperAdapter);
    }

    /**
     * Falls back to 1 while the column count is unknown, so the cell arithmetic below never
     * divides by zero.
     */
    private int columns() {
        int columns = getNumColumns();
        // AUTO_FIT is only resolved at the first measure.
        return columns > 0 ? columns : 1;
    }

    /**
     * Holds one header or footer. It takes the last cell of its row, since the grid sizes a row
     * by its last cell, and is shifted left to start at the grid's left padding, full width.
     */
    private class FullWidthLayout extends FrameLayout {

        FullWidthLayout(View view) {
            super(view.getContext());
            addView(view);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Ignores the cell width the grid offers and forces the view to the grid's width minus
            // its padding, clamped at zero.
            int width = HeaderFooterGridView.this.getMeasuredWidth() - HeaderFooterGridView.this.getPaddingLeft()
                    - HeaderFooterGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY), heightMeasureSpec);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // left is the cell's x position within the grid, so this negative shift moves the
            // wrapper back to the left padding; for example, padding 10 and a cell at 250 give
            // -240.
            setTranslationX(HeaderFooterGridView.this.getPaddingLeft() - left);
        }
    }

    /**
     * An empty cell: the cells before a header/footer (no height) and the cells that fill the last
     * row of items (as tall as the cell before them, so the row keeps its height).
     */
    private static class EmptyCell extends View {
        private boolean matchPrevious;

        EmptyCell(Context context, boolean matchPrevious) {
            super(context);
            this.matchPrevious = matchPrevious;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = 0;
            // Reads the sibling laid out just before this cell in the grid; with no parent or no
            // earlier sibling, the height stays 0.
            if (matchPrevious && getParent() != null) {
                ViewGroup parent = (ViewGroup) getParent();
                int index = parent.indexOfChild(this);
                if (index > 0) {
                    height = parent.getChildAt(index - 1).getMeasuredHeight();
                }
            }
            // Takes the offered width in full but the computed height, so zero-height cells add no
            // space to a header or footer row.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    private class HeaderFooterAdapter extends BaseAdapter {
        private ListAdapter adapter;

        HeaderFooterAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        private int itemCount() {
            return adapter == null ? 0 : adapter.getCount();
        }

        /**
         * Each header takes a whole row; for example, 2 headers in 3 columns take 6 cells.
         */
        private int headerCells() {
            return headerViews.size() * columns();
        }

        /**
         * Item cells, with the last row filled up when footers follow.
         */
        private int itemCells() {
            int count = itemCount();
            if (footerViews.isEmpty()) {
                return count;
            }
            // Rounds up to whole rows; for example, 7 items in 3 columns become 9 cells, 2 of them
            // empty padding.
            return (count + columns() - 1) / columns() * columns();
        }

        @Override
        public int getCount() {
            return headerCells() + itemCells() + footerViews.size() * columns();
        }

        /**
         * The adapter position of an item, or -1 for header, footer and empty cells.
         */
        private int itemPosition(int position) {
            // Padding cells past the last item fall outside itemCount, so they map to -1 like
            // headers and footers do.
            int index = position - headerCells();
            return index >= 0 && index < itemCount() ? index : -1;
        }

        @Override
        public Object getItem(int position) {
            int index = itemPosition(position);
            return index >= 0 ? adapter.getItem(index) : null;
        }

        @Override
        public long getItemId(int position) {
            int index = itemPosition(position);
            return index >= 0 ? adapter.getItemId(index) : -1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int index = itemPosition(position);
            return index >= 0 && adapter.isEnabled(index);
        }

        @Override
        public int getViewTypeCount() {
            return adapter == null ? 1 : adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int index = itemPosition(position);
            if (index >= 0) {
                return adapter.getItemViewType(index);
            }
            // Header and footer cells are kept by their views, empty cells are made anew.
            int cells = headerCells();
            // Only a row's last cell holds the real header or footer; for example, with 3 columns
            // that is positions 2, 5 and 8 in the header area.
            boolean isFullWidth = (position < cells || position >= cells + itemCells())
                    && position % columns() == columns() - 1;
            return isFullWidth ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER : AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = itemPosition(position);
            if (index >= 0) {
                return adapter.getView(index, convertView, parent);
            }
            int cells = headerCells();
            int columns = columns();
            if (position < cells) {
                // position / columns is the header's row, which is also its index in headerViews;
                // for example, position 5 in 3 columns is header 1.
                return position % columns == columns - 1 ? headerViews.get(position / columns)
                        : new EmptyCell(parent.getContext(), false);
            }
            // Negative only for the padding cells of the last item row, which match the height of
            // the cell to their left.
            int footerPosition = position - cells - itemCells();
            if (footerPosition < 0) {
                return new EmptyCell(parent.getContext(), true);
            }
            return footerPosition % columns == columns - 1 ? footerViews.get(footerPosition / columns)
                    : new EmptyCell(parent.getContext(), false);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to both the wrapper and the wrapped adapter, so changes in the caller's
            // data reach the grid directly.
            super.registerDataSetObserver(observer);
            if (adapter != null) {
                adapter.registerDataSetObserver(observer);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            if (adapter != null) {
                adapter.unregisterDataSetObserver(observer);
            }
        }
    }
}
