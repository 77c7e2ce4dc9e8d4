/*
 * Adds pull-to-refresh and pull-to-load-more to a vertical layout that holds one scrolling content
 * view. The constructor inserts a header whose negative top margin keeps it above the top edge,
 * and onFinishInflate appends a footer that onLayout parks just below the bottom edge. Pulling
 * scrolls the whole layout so that one of the two comes into view. Touches go to the child first;
 * this view only intercepts a vertical move toward an edge the content can no longer scroll past.
 * On release, a pull of at least refreshHeight enters the refreshing state and calls the listener,
 * which must later call the matching complete method to scroll back and accept touches again.
 */
package orange.com.orangesports_library.utils.pulltoRefresh;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import orange.com.orangesports.R;

/**
 * A vertical LinearLayout around one scrolling content view. Pulling the content down at its top
 * shows a header above it and pulling it up at its bottom shows a footer below it; released past
 * the full header/footer height, the matching listener is called and the header/footer stays
 * until onHeaderRefreshComplete / onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private View headerView;
    private View footerView;
    private TextView headerText;
    private TextView footerText;
    private ProgressBar headerProgress;
    private ProgressBar footerProgress;
    /**
     * The height of both the header and the footer, and also the scroll distance a pull must reach
     * to trigger.
     */
    private int refreshHeight;
    private View contentView;
    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * The Y position where the pull was recognised, so travel inside the touch slop does not count
     * toward the pull distance.
     */
    private float pullStartY;
    /**
     * Set by startPull and cleared on every down event and after every release.
     */
    private int pullMode = PULL_NONE;
    private boolean headerRefreshing;
    private boolean footerRefreshing;
    private boolean enablePullTorefresh = true;
    private boolean enablePullLoadMore = true;
    private OnHeaderRefreshListener headerRefreshListener;
    private OnFooterRefreshListener footerRefreshListener;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = getResources().getDimensionPixelSize(R.dimen.pull_to_refresh_height);

        // The header sits above the top edge (negative margin); the layout's own children follow it.
        headerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_item, this, false);
        headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
        headerText.setText(R.string.pull_to_refresh_pull_label);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, refreshHeight);
        params.topMargin = -refreshHeight;
        // Index 0 keeps the header ahead of the children inflated from XML, which are added after
        // the constructor runs.
        addView(headerView, 0, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added here rather than in the constructor so it comes after the children inflated from
        // XML and ends up last.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_item, this, false);
        footerText = (TextView) footerView.findViewById(R.id.pull_to_refresh_text);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_refresh_progress);
        footerText.setText(R.string.pull_to_refresh_footer_pull_label);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, refreshHeight));

        // Searches only the children between the header (index 0) and the footer (last index) for
        // the first list, scroll view or web view, descending into nested groups.
        for (int i = 1; i < getChildCount() - 1 && contentView == null; i++) {
            contentView = findScrollingView(getChildAt(i));
        }
        // Falls back to the first inflated child when none of them scrolls. With no inflated
        // child, contentView stays null, and both edges count as already reached.
        if (contentView == null && getChildCount() > 2) {
            contentView = getChildAt(1);
        }
    }

    private View findScrollingView(View view) {
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof NestedScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollingView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The footer always waits just below the bottom edge, whatever the content's height.
        footerView.layout(0, b - t, r - l, b - t + refreshHeight);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerRefreshListener = listener;
    }

    /**
     * Whether pulling down at the top refreshes.
     */
    public void setEnablePullTorefresh(boolean enable) {
        enablePullTorefresh = enable;
    }

    /**
     * Whether pulling up at the bottom loads more.
     */
    public void setEnablePullLoadMoreDataStatus(boolean enable) {
        enablePullLoadMore = enable;
    }

    /**
     * Shows the header in its refreshing state and calls onHeaderRefresh.
     */
    public void setHeaderRefreshing() {
        // While this flag is set, both touch handlers ignore events until onHeaderRefreshComplete
        // clears it.
        headerRefreshing = true;
        headerText.setText(R.string.pull_to_refresh_refreshing_label);
        headerProgress.setVisibility(View.VISIBLE);
        scrollTo(0, -refreshHeight);
        if (headerRefreshListener != null) {
            headerRefreshListener.onHeaderRefresh(this);
        }
    }

    private void setFooterRefreshing() {
        footerRefreshing = true;
        footerText.setText(R.string.pull_to_refresh_footer_loading_label);
        footerProgress.setVisibility(View.VISIBLE);
        // A positive scroll lifts the content by the footer's height, so the footer shows at the
        // bottom.
        scrollTo(0, refreshHeight);
        if (footerRefreshListener != null) {
            footerRefreshListener.onFooterRefresh(this);
        }
    }

    /**
     * Also called when a downward pull is released short of refreshHeight, to reset the label and
     * scroll back.
     */
    public void onHeaderRefreshComplete() {
        headerRefreshing = false;
        headerText.setText(R.string.pull_to_refresh_pull_label);
        headerProgress.setVisibility(View.GONE);
        scrollTo(0, 0);
    }

    public void onFooterRefreshComplete() {
        footerRefreshing = false;
        footerText.setText(R.string.pull_to_refresh_footer_pull_label);
        footerProgress.setVisibility(View.GONE);
        scrollTo(0, 0);
    }

    /**
     * Decides from a move whether a pull starts: vertical, past the touch slop, and toward an
     * edge the content has already reached.
     */
    private boolean startPull(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        // Rejects moves inside the slop and moves that are more horizontal than vertical; for
        // example, dx 30 and dy 20 stay with the child.
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return false;
        }
        // canScrollVertically(-1) returning false means the content is at its top, so a downward
        // pull there opens the header.
        if (dy > 0 && enablePullTorefresh && !canContentScroll(-1)) {
            pullMode = PULL_DOWN;
        } else if (dy < 0 && enablePullLoadMore && !canContentScroll(1)) {
            pullMode = PULL_UP;
        } else {
            return false;
        }
        // Measuring from here means the header only starts to show once the finger moves past the
        // slop point.
        pullStartY = event.getY();
        return true;
    }

    private boolean canContentScroll(int direction) {
        return contentView != null && contentView.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, touches go straight to the children and this view stays where it is.
        if (headerRefreshing || footerRefreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pullMode = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the gesture from the child, and later moves arrive at
                // onTouchEvent with pullMode already set.
                return startPull(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (headerRefreshing || footerRefreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pullMode = PULL_NONE;
                // Claiming the down event keeps the gesture here when no child took it, so later
                // moves can still start a pull.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullMode == PULL_NONE && !startPull(event)) {
                    return true;
                }
                // Half the finger's travel, so the pull feels heavier than a scroll.
                int distance = (int) ((event.getY() - pullStartY) / 2);
                if (pullMode == PULL_DOWN) {
                    // Clamped so that moving back past the start point leaves the header closed
                    // rather than exposing the footer. For example, a 240px drag gives 120, which
                    // shows the release label when refreshHeight is 100.
                    distance = Math.max(0, distance);
                    headerText.setText(distance >= refreshHeight ? R.string.pull_to_refresh_release_label
                            : R.string.pull_to_refresh_pull_label);
                    scrollTo(0, -distance);
                } else {
                    // The sign is flipped for an upward drag, so distance is positive here too.
                    distance = Math.max(0, -distance);
                    footerText.setText(distance >= refreshHeight ? R.string.pull_to_refresh_footer_release_label
                            : R.string.pull_to_refresh_footer_pull_label);
                    scrollTo(0, distance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Compares the current scroll, which is half the drag, with refreshHeight to
                // choose between refreshing and snapping back.
                if (pullMode == PULL_DOWN && -getScrollY() >= refreshHeight) {
                    setHeaderRefreshing();
                } else if (pullMode == PULL_UP && getScrollY() >= refreshHeight) {
                    setFooterRefreshing();
                } else if (pullMode == PULL_DOWN) {
                    onHeaderRefreshComplete();
                } else if (pullMode == PULL_UP) {
                    onFooterRefreshComplete();
                }
                pullMode = PULL_NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
