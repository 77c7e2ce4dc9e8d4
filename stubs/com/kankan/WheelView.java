// Part of a small working replacement of the com.kankan wheel widget (a repackaged android-wheel,
// not served): a vertical wheel that draws the texts of the items around the current one and is
// turned by dragging. Every change of the current item is told to the changing listeners.
package com.kankan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.kankan.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int FADED_TEXT_COLOR = 0xFFAAAAAA;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    // How far the items are drawn from their rest place, in pixels; positive is downwards.
    private int scrollingOffset;
    private float lastTouchY;
    private ValueAnimator settleAnimator;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        itemHeight = (int) (textPaint.getTextSize() * 2.5f);
    }

    /**
     * Nothing is registered on the adapter here, so a change inside the adapter shows only after
     * setViewAdapter or another redraw; the library wheel registers a data set observer on its
     * adapter and redraws itself when it changes.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        stopSettling();
        scrollingOffset = 0;
        // The current item stays inside the new items (e.g. day 31 becomes 30 for a 30-day month).
        int count = adapter.getItemsCount();
        if (count > 0 && currentItem >= count) {
            changeCurrentItem(count - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = wrap(index, count);
        }
        if (index == currentItem) {
            return;
        }
        stopSettling();
        // Animated, the items start where the old item stood and slide into place.
        scrollingOffset = animated ? (index - currentItem) * itemHeight : 0;
        changeCurrentItem(index);
        if (animated) {
            settle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSettling();
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    lastTouchY += delta;
                    scrollBy(delta);
                }
                break;
            // Lifting the finger only slides the items back to their rest place; the library wheel
            // also flings on by the lift-off speed, which this stub does not track.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        return true;
    }

    // Dragging more than half an item down selects the item before, up the item after.
    private void scrollBy(int delta) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        int offset = scrollingOffset + delta;
        int steps = Math.round((float) offset / itemHeight);
        int index = currentItem - steps;
        if (cyclic) {
            index = wrap(index, count);
        } else {
            index = Math.max(0, Math.min(count - 1, index));
            steps = currentItem - index;
        }
        // At either end of a non-cyclic wheel the items go no further than half an item.
        scrollingOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset - steps * itemHeight));
        if (index != currentItem) {
            changeCurrentItem(index);
        }
        invalidate();
    }

    private void changeCurrentItem(int index) {
        int oldValue = currentItem;
        currentItem = index;
        invalidate();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, index);
        }
    }

    private void settle() {
        stopSettling();
        if (scrollingOffset == 0) {
            return;
        }
        settleAnimator = ValueAnimator.ofInt(scrollingOffset, 0);
        settleAnimator.setDuration(250);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollingOffset = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.start();
    }

    private void stopSettling() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    private static int wrap(int index, int count) {
        return (index % count + count) % count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        if (viewAdapter != null) {
            for (int i = 0; i < viewAdapter.getItemsCount(); i++) {
                textWidth = Math.max(textWidth, textPaint.measureText(viewAdapter.getItemText(i).toString()));
            }
        }
        int width = (int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        float centerX = getWidth() / 2f;
        int centerY = getHeight() / 2;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        int half = getHeight() / itemHeight / 2 + 1;
        int shift = scrollingOffset / itemHeight;
        for (int i = -half - shift; i <= half - shift; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = wrap(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollingOffset;
            textPaint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? TEXT_COLOR : FADED_TEXT_COLOR);
            CharSequence text = viewAdapter.getItemText(index);
            canvas.drawText(text, 0, text.length(), centerX, y + baseline, textPaint);
        }
    }
}
