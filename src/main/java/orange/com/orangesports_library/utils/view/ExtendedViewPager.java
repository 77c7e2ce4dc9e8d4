/*
 * Adds nothing to ViewPager beyond the two-argument constructor, so it can be declared in XML
 * layouts.
 */
package orange.com.orangesports_library.utils.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The advert carousel's ViewPager.
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
