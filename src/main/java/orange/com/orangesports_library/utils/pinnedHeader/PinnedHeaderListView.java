package orange.com.orangesports_library.utils.pinnedHeader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose adapter rows come in sections, each opened by a section header row. The header
 * of the section at the top stays pinned over the list, and the next section's header pushes it
 * up as it arrives. The adapter must implement PinnedSectionedHeaderAdapter for headers to pin.
 */
public class PinnedHeaderListView extends ListView {

    public interface PinnedSectionedHeaderAdapter {
        /**
         * Whether the row at this position is a section header row.
         */
        boolean isSectionHeader(int position);

        int getSectionForPosition(int position);

        /**
         * The header view of a section, drawn pinned at the top.
         */
        View getSectionHeaderView(int section, View convertView, ViewGroup parent);
    }

    private PinnedSectionedHeaderAdapter sectionAdapter;
    private View headerView;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        sectionAdapter = adapter instanceof PinnedSectionedHeaderAdapter ? (PinnedSectionedHeaderAdapter) adapter : null;
        headerView = null;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (sectionAdapter == null || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        int section = sectionAdapter.getSectionForPosition(first);
        headerView = sectionAdapter.getSectionHeaderView(section, headerView, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int headerHeight = headerView.getMeasuredHeight();
        headerView.layout(0, 0, width, headerHeight);

        int offset = 0;
        if (getChildCount() > 1 && sectionAdapter.isSectionHeader(first + 1)) {
            int nextTop = getChildAt(1).getTop() - getPaddingTop();
            if (nextTop < headerHeight) {
                offset = nextTop - headerHeight;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        canvas.clipRect(0, 0, width, headerHeight);
        headerView.draw(canvas);
        canvas.restore();
    }
}
