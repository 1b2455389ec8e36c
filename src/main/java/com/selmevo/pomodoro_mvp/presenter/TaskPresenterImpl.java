package com.selmevo.pomodoro_mvp.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.selmevo.pomodoro_mvp.R;
import com.selmevo.pomodoro_mvp.presenter.services.TimerService;
import com.selmevo.pomodoro_mvp.view.TaskView;

import java.util.concurrent.TimeUnit;

/**
 * timerService is set only once onServiceConnected has run, so the timer calls depend on binding
 * having completed.
 */
public class TaskPresenterImpl implements TaskPresenter {

    private TaskView view;

    private Context mContext;
    private boolean serviceBound;
    private TimerService timerService;
    //region ServiceConnection
    private ServiceConnection mConnection = new ServiceConnection() {

        // Called when the connection with the service is established
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Because we have bound to an explicit
            // service that is running in our own process, we can
            // cast its IBinder to a concrete class and directly access it.
            TimerService.RunServiceBinder binder = (TimerService.RunServiceBinder) service;
            timerService = binder.getService();
            serviceBound = true;
            // While a visible activity is bound, the service leaves the foreground and drops its
            // notification.
            timerService.background();
            // if there is a running timer hide views
            if (timerService.isTimerRunning()) {
                // hideViews also starts the periodic UI updates, so a timer running across an
                // activity restart resumes its display.
                view.hideViews(mContext.getResources().getString(R.string.cancel));
            }
        }

        // Called when the connection with the service disconnects unexpectedly
        public void onServiceDisconnected(ComponentName className) {
            serviceBound = false;
        }
    };
    //endregion

    public TaskPresenterImpl(TaskView view, Context context) {
        this.view = view;
        mContext = context;
    }


    @Override
    public void onEatPomodoroButtonClick() {
        timerService.startTask(view.getTaskDescription());
        view.hideViews(mContext.getResources().getString(R.string.cancel));
    }

    @Override
    public void onCancelButtonClick() {
        timerService.stopTimer();
        view.showViews(mContext.getResources().getString(R.string.eat_a_tomato));
    }

    @Override
    public void startService() {
        // start timer service
        Intent intent = new Intent(mContext, TimerService.class);
        // Started as well as bound, so the service outlives unbind while a timer runs; flags 0
        // means binding alone would not create it.
        mContext.startService(intent);
        mContext.bindService(intent, mConnection, 0);

    }

    @Override
    public void checkService() {
        // Resetting the views also stops the UI update loop before unbinding.
        view.showViews(mContext.getResources().getString(R.string.eat_a_tomato));
        if (serviceBound) {
            // If a timer is active, put the service in the foreground.
            if (timerService.isTimerRunning()) {
                timerService.foreground();
            } else {
                // No timer is running, so stop the service.
                mContext.stopService(new Intent(mContext, TimerService.class));
            }
            // Unbind the service
            mContext.unbindService(mConnection);
            // onServiceDisconnected is not called on an explicit unbind, so the flag is cleared
            // here.
            serviceBound = false;
        }
    }

    @Override
    public void updateUITimer() {
        if (serviceBound) {
            view.setupImageAndTimer(convertTime(timerService.getTime()), timerService.getLevel());
            // Level 9015 with time 0 marks the end of the break: showTomato stops one 15-step past
            // 9000, after 600 ticks of 500 ms used up FIVE_MINUTES.
            if (timerService.getTime() == 0 && timerService.getLevel() == 9015) {
                view.showViews(mContext.getResources().getString(R.string.eat_a_tomato));
                timerService.stopTimer();
            }
        }
    }

    /**
     * Whole seconds only; e.g. 1,500,000 ms gives "00:25:00" and 90,500 ms gives "00:01:30".
     */
    private String convertTime(long timeInMillis) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(timeInMillis),
                TimeUnit.MILLISECONDS.toMinutes(timeInMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS
                        .toHours(timeInMillis)),
                TimeUnit.MILLISECONDS.toSeconds(timeInMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                        .toMinutes(timeInMillis)));
    }


}
