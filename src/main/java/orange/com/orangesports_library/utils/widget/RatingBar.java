/*
 * Measures itself as five 14 dp stars with 2 dp gaps, plus padding. Each draw rebuilds one star
 * path, sized to fit the height, and paints it five times: first grey, then orange clipped to the
 * filled fraction of that star. setStar clamps the score to 0–5 and asks for a redraw.
 */
package orange.com.orangesports_library.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a score out of five as a row of stars, filled up to the score (fractions fill part of a
 * star).
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;
    private static final int COLOR_FILLED = 0xFFFF8800;

    private float star;
    private int starSize;
    private int spacing;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path starPath = new Path();

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = (int) (14 * density);
        spacing = (int) (2 * density);
    }

    public void setStar(float star) {
        // Values outside 0–5 are pinned: 7 shows five full stars, and -1 shows none.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2: 5 * 28 + 4 * 4 = 156 px, plus padding.
        int width = STAR_COUNT * starSize + (STAR_COUNT - 1) * spacing + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A height under 14 dp shrinks the stars, but the spacing stays the same.
        int size = Math.min(starSize, getHeight() - getPaddingTop() - getPaddingBottom());
        buildStar(size);
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (size + spacing), getPaddingTop());
            paint.setColor(COLOR_EMPTY);
            canvas.drawPath(starPath, paint);
            // For a score of 3.5, stars 0–2 fill fully, star 3 fills half its width (3.5 - 3) and
            // star 4 stays grey.
            if (star > i) {
                canvas.clipRect(0, 0, size * Math.min(1f, star - i), size);
                paint.setColor(COLOR_FILLED);
                canvas.drawPath(starPath, paint);
            }
            canvas.restore();
        }
    }

    /**
     * A five-pointed star inside a size x size square, point up.
     */
    private void buildStar(int size) {
        starPath.reset();
        float radius = size / 2f;
        float innerRadius = radius * 0.4f;
        // Ten points alternate between the outer and inner radius, 36 degrees apart, starting
        // straight up at -90 degrees.
        for (int i = 0; i < 10; i++) {
            float r = i % 2 == 0 ? radius : innerRadius;
            double angle = Math.PI * i / 5 - Math.PI / 2;
            float x = radius + (float) (r * Math.cos(angle));
            float y = radius + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
