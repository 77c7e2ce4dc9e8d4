/*
 * Tests that ClickDebouncer tells a double click from a single one. Two quick clicks, followed by
 * half a second and a looper pass, must count one double and no single. A later lone click must
 * count one single and leave the double count unchanged.
 */
package com.android.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.listener.ActionBarListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickDebouncerTest {

    /**
     * One-element arrays let the anonymous listener increment counters owned by the test.
     */
    private final int[] singles = new int[1];
    private final int[] doubles = new int[1];

    @Test
    public void tellsASingleFromADoubleClick() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        ClickDebouncer.setOnDebouncedClick(view, new ActionBarListener() {
            @Override
            public void onSingleClick(View v) {
                singles[0]++;
            }

            @Override
            public void onDoubleClick(View v) {
                doubles[0]++;
            }
        });

        view.performClick();
        view.performClick();
        Thread.sleep(500);
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return true;
            }
        });
        assertEquals(1, doubles[0]);
        assertEquals(0, singles[0]);

        view.performClick();
        // Fails unless MainLooper.until reports that the single click was delivered.
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return singles[0] == 1;
            }
        }));
        assertEquals(1, doubles[0]);
    }
}
