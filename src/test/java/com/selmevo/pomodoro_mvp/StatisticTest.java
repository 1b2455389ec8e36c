/*
 * Fills the task table for days around the last week, opens the statistics screen through
 * MainActivity's button, and checks the chart. Each day from six days ago to today gets one bar
 * with its count, date label and colour; values and axis labels are whole numbers; and the test
 * checks how many bars are visible in portrait and in landscape.
 */
package com.selmevo.pomodoro_mvp;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.selmevo.pomodoro_mvp.database.DBHelper;
import com.selmevo.pomodoro_mvp.utils.Helper;
import com.selmevo.pomodoro_mvp.view.activities.MainActivity;
import com.selmevo.pomodoro_mvp.view.activities.StatisticActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatisticTest {

    private static final int GREEN = Color.parseColor("#8BC34A");
    private static final int AMBER = Color.parseColor("#FFC107");
    private static final int RED = Color.parseColor("#F44336");

    /**
     * Gives the date that many days before now in the same "dd.MM.yyyy" form Helper writes, so the
     * inserted rows match the chart's lookups.
     */
    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        return new SimpleDateFormat("dd.MM.yyyy").format(calendar.getTime());
    }

    private static void addTasks(int daysAgo, int count) {
        SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            values.put("date", daysAgo(daysAgo));
            values.put("time", "10:00:00");
            values.put("task", "task " + i);
            db.insert("mTable", null, values);
        }
        db.close();
    }

    private static BarChart openStatistics() {
        MainActivity main = new TestHost().controller.get();
        // The click only records an intent, because Robolectric does not start the next activity
        // itself, so the test builds StatisticActivity from that recorded intent.
        main.findViewById(R.id.btnStatistic).performClick();
        StatisticActivity statistic = Robolectric.buildActivity(StatisticActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        return (BarChart) statistic.findViewById(R.id.barChart);
    }

    @Test
    public void statisticsShowTheTasksOfEachDayOfTheWeekInColourBands() {
        // Seven days ago is outside the week shown, so its nine tasks must appear on no bar; four
        // days ago and yesterday get no rows and must read 0.
        addTasks(7, 9);
        addTasks(6, 3);
        addTasks(5, 4);
        addTasks(3, 7);
        addTasks(2, 8);
        Helper.saveDataToDB(RuntimeEnvironment.getApplication(), "today's first");
        Helper.saveDataToDB(RuntimeEnvironment.getApplication(), "today's second");

        BarChart chart = openStatistics();

        BarData data = chart.getData();
        int[] counts = {3, 4, 0, 7, 8, 0, 2};
        // As paired with the counts, 0, 2 and 3 expect green, 4 and 7 amber, and 8 red.
        int[] colors = {GREEN, AMBER, GREEN, AMBER, RED, GREEN, GREEN};
        for (int i = 0; i < 7; i++) {
            assertEquals(daysAgo(6 - i), data.getXLabels().get(i));
            assertEquals(counts[i], data.getDataSet().getEntries().get(i).getVal(), 0);
            assertEquals(colors[i], data.getDataSet().getColor(i));
        }
        assertEquals("8", data.getDataSet().getFormattedValue(8f));
        // With a top value of 8 and the labels spaced evenly from it, eight labels fall on 1 to 8.
        assertEquals(8, chart.getAxisLeft().getLabelCount());
        assertEquals("4", chart.getAxisLeft().getFormattedLabel(4f));
        // In portrait only the last four days, indexes 3 to 6, are visible, so the view ends on
        // today.
        assertEquals(3, chart.getLowestVisibleXIndex());
        assertEquals(6, chart.getHighestVisibleXIndex());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheWholeWeek() {
        BarChart chart = openStatistics();

        assertEquals(0, chart.getLowestVisibleXIndex());
        assertEquals(6, chart.getHighestVisibleXIndex());
    }
}
