package orange.com.orangesports.listener;

import android.view.View;

/**
 * Clicks on the title bar, told apart by ClickDebouncer.
 */
public interface ActionBarListener {
    void onSingleClick(View v);

    void onDoubleClick(View v);
}
