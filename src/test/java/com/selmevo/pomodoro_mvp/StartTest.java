/*
 * Checks the app's start: the manifest's Application class is in use, and its last two calls to
 * the YandexMetrica shadow activate it and turn on activity tracking. It also checks that the
 * launcher intent points at MainActivity, and that a fresh MainActivity shows its idle views and
 * starts TimerService.
 */
package com.selmevo.pomodoro_mvp;

import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmevo.pomodoro_mvp.presenter.services.TimerService;
import com.selmevo.pomodoro_mvp.view.activities.MainActivity;
import com.yandex.metrica.ShadowYandexMetrica;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsThroughItsManifest() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Application);
        List<String> calls = ShadowYandexMetrica.calls;
        // Only the last two recorded calls are compared, so any entries earlier in the shared list
        // do not affect the result.
        assertEquals(Arrays.asList("activate YOUR_YANDEX_METRICA_API_KEY", "enableActivityAutoTracking"),
                calls.subList(calls.size() - 2, calls.size()));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = new TestHost().controller.get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.etTask).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnStatistic).getVisibility());
        assertEquals(activity.getString(R.string.eat_a_tomato),
                ((TextView) activity.findViewById(R.id.btnEatTomato)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.tvTime)).getText().toString());
        ClipDrawable tomato = (ClipDrawable) ((ImageView) activity.findViewById(R.id.ivTomato)).getDrawable();
        // 9000 is the level the idle screen keeps on the tomato image, the same value TimerTest
        // expects whenever no timer runs.
        assertEquals(9000, tomato.getLevel());
        // Binding alone does not show up here, so this proves the activity also starts
        // TimerService as a started service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TimerService.class.getName(), started.getComponent().getClassName());
    }
}
