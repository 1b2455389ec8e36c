/*
 * Drives MainActivity and the TimerService that TestHost binds to it through one task: the clicks
 * that start and cancel it, the countdown text and tomato image while it runs, the vibration, the
 * saved row and the break when it ends, and the foreground notification while the activity is
 * stopped. Time moves only when the main looper is idled, so each check sees the state after that
 * much simulated time.
 */
package com.selmevo.pomodoro_mvp;

import android.app.Notification;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ClipDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmevo.pomodoro_mvp.database.DBHelper;
import com.selmevo.pomodoro_mvp.presenter.services.TimerService;
import com.selmevo.pomodoro_mvp.view.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {

    private TestHost host;
    private MainActivity activity;
    private Button btnEatTomato;

    @Before
    public void setUp() {
        host = new TestHost();
        activity = host.controller.get();
        // setUp builds a new host for each test, so no test sees a service or activity left over
        // from another.
        btnEatTomato = (Button) activity.findViewById(R.id.btnEatTomato);
    }

    /**
     * The same button starts and cancels, so calling this while a timer runs would cancel the
     * timer instead.
     */
    private void startTask(String task) {
        ((EditText) activity.findViewById(R.id.etTask)).setText(task);
        btnEatTomato.performClick();
    }

    private void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private String time() {
        return ((TextView) activity.findViewById(R.id.tvTime)).getText().toString();
    }

    private int tomatoLevel() {
        return ((ClipDrawable) ((ImageView) activity.findViewById(R.id.ivTomato)).getDrawable()).getLevel();
    }

    private void assertIdleViews() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.etTask).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnStatistic).getVisibility());
        assertEquals(activity.getString(R.string.eat_a_tomato), btnEatTomato.getText().toString());
        assertEquals("", time());
        assertEquals(9000, tomatoLevel());
    }

    private void assertRunningViews() {
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.etTask).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnStatistic).getVisibility());
        assertEquals(activity.getString(R.string.cancel), btnEatTomato.getText().toString());
    }

    @Test
    public void startRunsTheWorkPeriodAndShowsItsTime() {
        startTask("Write report");
        assertTrue(host.service.isTimerRunning());
        assertRunningViews();

        idle(Duration.ofSeconds(1));
        // One second in, the text reads one second under 25 minutes, which ties the work period to
        // 25:00.
        assertEquals("00:24:59", time());
        assertTrue(tomatoLevel() < 9000);
    }

    @Test
    public void cancelStopsTheTimerAndBringsTheViewsBack() {
        startTask("Write report");
        idle(Duration.ofSeconds(1));
        btnEatTomato.performClick();

        assertFalse(host.service.isTimerRunning());
        // Two more seconds pass before the idle views are checked, so any delayed reset of the
        // views has had time to run.
        idle(Duration.ofSeconds(2));
        assertIdleViews();
    }

    @Test
    public void finishVibratesSavesTheTaskAndRunsTheBreak() {
        startTask("Write report");
        // The service's ticks run behind the clock by the time each UI refresh takes.
        idle(Duration.ofMinutes(26));

        // Twenty-six minutes is past the 25-minute work period, so by now the finish has vibrated
        // for 500 ms, saved exactly one row and begun the break.
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        Cursor cursor = new DBHelper(activity).getReadableDatabase().rawQuery("select date, task from mTable", null);
        assertTrue(cursor.moveToFirst());
        // The row must carry today's date in the form Helper writes, the form the statistics chart
        // looks up.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), cursor.getString(0));
        assertEquals("Write report", cursor.getString(1));
        assertEquals(1, cursor.getCount());
        cursor.close();
        assertTrue(host.service.isTimerRunning());
        // By this point the level has dropped from the idle 9000 to under 2000.
        assertTrue(tomatoLevel() < 2000);

        // Five more minutes end the break, after which the timer stops and the idle views return.
        idle(Duration.ofMinutes(5));
        assertFalse(host.service.isTimerRunning());
        assertIdleViews();
    }

    @Test
    public void leavingWithARunningTimerGoesToTheForegroundUntilTheAppReturns() {
        startTask("Write report");
        // Stopping the activity while a timer runs must move the service to the foreground with a
        // notification that leads back to MainActivity.
        host.controller.stop();

        Notification notification = shadowOf(host.service).getLastForegroundNotification();
        assertEquals(activity.getString(R.string.is_started),
                notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(activity.getString(R.string.press_to_return),
                notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_launcher, notification.icon);
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Restarting the activity must take the service out of the foreground and leave the
        // countdown running, still within its first minute.
        host.controller.restart();
        idle(Duration.ofSeconds(1));
        assertTrue(shadowOf(host.service).isForegroundStopped());
        assertNull(shadowOf(host.service).getLastForegroundNotification());
        assertRunningViews();
        assertTrue(time().startsWith("00:24:"));
    }

    @Test
    public void leavingBeforeTheServiceConnectsStopsTheUpdatesWhenDestroyed() {
        startTask("Write report");
        host.controller.stop();
        // Back in the app, then gone again before the binding arrives.
        host.controller.restart().stop();
        // The text is read after one second so it can be compared with what shows after destroy.
        idle(Duration.ofSeconds(1));
        String shown = time();

        // Once destroyed, the activity must stop updating the time, so three more seconds leave
        // the text unchanged.
        host.controller.destroy();
        idle(Duration.ofSeconds(3));
        assertEquals(shown, time());
    }

    @Test
    public void leavingWithNoTimerStopsTheService() {
        // With no timer running, stopping the activity stops TimerService without putting it in
        // the foreground.
        host.controller.stop();

        assertEquals(TimerService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(host.service).getLastForegroundNotification());
    }
}
