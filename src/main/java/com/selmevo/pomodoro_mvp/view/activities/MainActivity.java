/*
 * Shows the task screen: a text field, a start/cancel button, a statistics button, a clock and a
 * clipped tomato image. Each onStart creates a TaskPresenterImpl and starts and binds the timer
 * service, and onStop hands the service back, which then either runs in the foreground or stops.
 * While a timer is active, UIUpdateHandler polls the presenter once a second, and the presenter
 * pushes the level and formatted time back through the TaskView methods. hideViews starts that
 * polling and showViews stops it.
 */
package com.selmevo.pomodoro_mvp.view.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selmevo.pomodoro_mvp.R;
import com.selmevo.pomodoro_mvp.presenter.TaskPresenter;
import com.selmevo.pomodoro_mvp.presenter.TaskPresenterImpl;
import com.selmevo.pomodoro_mvp.view.TaskView;

import java.lang.ref.WeakReference;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

// Main application activity.
public class MainActivity extends AppCompatActivity implements TaskView {

    /**
     * The what code of the self-rescheduling refresh message.
     */
    private static final int MSG_UPDATE_TIME = 0;

    @Bind(R.id.btnEatTomato)
    Button btnEatTomato;
    @Bind(R.id.btnStatistic)
    Button btnStatistic;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.etTask)
    EditText etTask;
    @Bind(R.id.ivTomato)
    ImageView ivTomato;

    private ClipDrawable mImageDrawable;

    private TaskPresenter presenter;
    /**
     * Created with the activity on the main thread, so refreshes run on the UI thread.
     */
    private final Handler mUpdateTimeHandler = new UIUpdateHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Set up views. Set the image, set the click listeners.
        mImageDrawable = (ClipDrawable) ivTomato.getDrawable();
        // Level 9000 of the drawable's 0–10000 range, the same level the service starts each task
        // at.
        mImageDrawable.setLevel(9000);

        btnEatTomato.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistics button is visible only on the idle layout, so its visibility
                // tells whether this click starts a task or cancels one.
                if (btnStatistic.getVisibility() == View.VISIBLE) {
                    hideKeyboard();
                    presenter.onEatPomodoroButtonClick();
                } else {
                    presenter.onCancelButtonClick();
                }
            }
        });

        btnStatistic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, StatisticActivity.class));
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // presenter
        presenter = new TaskPresenterImpl(this, this);
        presenter.startService();
        // information about application
        showInstructions();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Must follow the binding made in onStart; it unbinds, then either moves a running timer
        // to the foreground or stops the service.
        presenter.checkService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A binding that arrives after onStop restarts the updates; none may outlive the activity.
        mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
    }

    @Override
    public void setupImageAndTimer(String timerDescription, int imageLevel) {

        mImageDrawable.setLevel(imageLevel);
        tvTime.setText(timerDescription);
    }

    @Override
    public void hideViews(String buttonName) {
        // Start UI updates and hide the input views
        mUpdateTimeHandler.sendEmptyMessage(MSG_UPDATE_TIME);
        btnStatistic.setVisibility(View.GONE);
        etTask.setVisibility(View.INVISIBLE);
        btnEatTomato.setText(buttonName);
        // Clearing is safe here because startTask has already read the text through
        // getTaskDescription.
        etTask.setText("");
    }

    @Override
    public void showViews(String buttonName) {
        // Set the initial value for the view elements
        mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
        btnStatistic.setVisibility(View.VISIBLE);
        etTask.setVisibility(View.VISIBLE);
        btnEatTomato.setText(buttonName);
        mImageDrawable.setLevel(9000);
        tvTime.setText("");
    }

    @Override
    public String getTaskDescription() {
        return etTask.getText().toString();
    }

    //region Utility methods

    /**
     * Hide keyboard
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS keeps a keyboard that was forced open.
        inputManager.hideSoftInputFromWindow(etTask.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Show instruction
     */
    private void showInstructions() {

        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "FirstRun");
        sequence.setConfig(config);
        // Items appear in the order they are added, half a second apart.
        sequence.addSequenceItem(etTask, getResources().getString(R.string.showcase_task),
                getResources().getString(R.string.next));
        sequence.addSequenceItem(btnStatistic, getResources().getString(R.string.showcase_statistic),
                getResources().getString(R.string.next));
        sequence.addSequenceItem(btnEatTomato, getResources().getString(R.string.showcase_btn_eat_tomato),
                getResources().getString(R.string.done));
        sequence.start();

    }

    //endregion

    //region UI Handler
    /**
     * An asynchronous timer handler that periodically updates the UI.
     */
    static class UIUpdateHandler extends Handler {

        /**
         * One refresh per second covers two 500 ms service ticks, for example six level units
         * during the task phase.
         */
        private static final int UPDATE_RATE_MS = 1000;
        /**
         * A weak reference, so queued messages do not keep a finished activity alive.
         */
        private final WeakReference<MainActivity> activity;

        UIUpdateHandler(MainActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {

            if (MSG_UPDATE_TIME == message.what) {
                activity.get().presenter.updateUITimer();
                // Re-posts itself, so refreshes continue until showViews or onDestroy removes the
                // pending message.
                sendEmptyMessageDelayed(MSG_UPDATE_TIME, UPDATE_RATE_MS);
            }

        }
    }
    //endregion

}
