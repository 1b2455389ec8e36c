/*
 * Checks that three tips appear one after another on MainActivity, each going away when its button
 * is pressed, and that starting the activity a second time in the same test shows none, so the
 * second start depends on what the first, finished sequence left behind.
 */
package com.selmevo.pomodoro_mvp;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTipsTest {

    private View decor;

    private ArrayList<View> find(String text) {
        ArrayList<View> views = new ArrayList<>();
        decor.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    private void assertTip(int content, int dismiss) {
        // Runs the main looper half a second ahead so that a tip posted with a delay is on screen
        // before it is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, find(decor.getResources().getString(content)).size());
        find(decor.getResources().getString(dismiss)).get(0).performClick();
        assertEquals(0, find(decor.getResources().getString(content)).size());
    }

    @Test
    public void tipsShowOnTheFirstStartOnly() {
        decor = new TestHost().controller.get().getWindow().getDecorView();
        assertTip(R.string.showcase_task, R.string.next);
        assertTip(R.string.showcase_statistic, R.string.next);
        assertTip(R.string.showcase_btn_eat_tomato, R.string.done);

        decor = new TestHost().controller.get().getWindow().getDecorView();
        // Two seconds is well past the wait given to each tip above, so a tip that was going to
        // appear would be showing by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, find(decor.getResources().getString(R.string.showcase_task)).size());
    }
}
