/*
 * Shows the statistics layout and puts a new ChartFragment into its container on first creation
 * only.
 */
package com.selmevo.pomodoro_mvp.view.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.selmevo.pomodoro_mvp.R;
import com.selmevo.pomodoro_mvp.view.fragments.ChartFragment;

// Statistics screen: the finished tasks of the last seven days in ChartFragment.
public class StatisticActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistic);
        // After a recreation such as a rotation, the fragment manager restores the fragment
        // itself, so adding one here too would put a second chart in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, ChartFragment.newInstance())
                    .commit();
        }
    }
}
