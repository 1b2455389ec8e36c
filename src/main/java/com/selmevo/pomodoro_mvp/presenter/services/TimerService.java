/*
 * Runs a two-phase countdown on the main thread's message queue: a task phase that shrinks an
 * image level as the clock runs down, then a break phase that grows it back. Clients bind through
 * RunServiceBinder and poll the level and remaining time, startTask begins a cycle and stopTimer
 * cancels it. When the task phase ends, the device vibrates and the task text is saved through
 * Helper. foreground and background move the service in and out of the foreground with a
 * notification that reopens MainActivity.
 */
package com.selmevo.pomodoro_mvp.presenter.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.selmevo.pomodoro_mvp.R;
import com.selmevo.pomodoro_mvp.utils.Helper;
import com.selmevo.pomodoro_mvp.view.activities.MainActivity;

// Service that runs the task timer and the following break.
public class TimerService extends Service {

    /**
     * Task length is 25 × 60 × 1000 = 1,500,000 ms, which matches 3000 half-second ticks of three
     * level steps down from 9000.
     */
    private static final long TWENTY_FIVE_MINUTES = 25 * 60 * 1000;
    private static final long FIVE_MINUTES = 5 * 60 * 1000;

    private static final String TAG = TimerService.class.getSimpleName();
    private static final int NOTIFICATION_ID = 1;
    /**
     * Created in onCreate on the main thread, so every tick runs on that thread's looper.
     */
    private Handler mStartTaskHandler;

    private String mTask = "";
    /**
     * Image level: 9000 at task start, 0 when the task ends, then rising past 9000 during the
     * break.
     */
    private int mLevel = 0;
    private long mTimer = 0;


    /* A class that handles incoming service binds. */
    public class RunServiceBinder extends Binder {
        public TimerService getService() {
            return TimerService.this;
        }

    }
    /**
     * Set from startTask until stopTimer or the break's final tick, and it blocks a second start.
     */
    private boolean isTimerRunning;

    private final IBinder serviceBinder = new RunServiceBinder();
    private final Runnable hideImage = new Runnable() {
        public void run() {
            hideTomato();
        }
    };

    private final Runnable showImage = new Runnable() {
        public void run() {
            showTomato();
        }
    };

    @Override
    public void onCreate() {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "Creating service");
        }
        isTimerRunning = false;
        mStartTaskHandler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "Starting service");
        }
        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "Binding service");
        }
        return serviceBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "Destroying service");
        }

    }

    public void stopTimer() {

        // Cancels pending ticks of either phase; mLevel and mTimer keep their last values.
        if (isTimerRunning) {
            mStartTaskHandler.removeCallbacks(hideImage);
            mStartTaskHandler.removeCallbacks(showImage);
            isTimerRunning = false;
        } else {
            Log.e(TAG, "stopTimer request for a timer that isn't running");
        }
    }

    public boolean isTimerRunning() {
        return isTimerRunning;
    }

    public int getLevel() {
        return mLevel;
    }

    public long getTime() {
        return mTimer;
    }

    public void startTask(String task) {
        if (!isTimerRunning) {
            // set default value image and minutes
            mLevel = 9000;
            mTimer = TWENTY_FIVE_MINUTES;
            mTask = task;
            // Posted without delay, so the first tick lowers the level and time at once.
            mStartTaskHandler.post(hideImage);
            isTimerRunning = true;
        } else {
            Log.e(TAG, "startTimer request for an already running timer");
        }
    }

    /**
     * Put the service in a foreground state to prevent app from being killed
     * by the OS.
     */
    public void foreground() {
        startForeground(NOTIFICATION_ID, createNotification());
    }

    public void background() {
        // Passing true also removes the notification.
        stopForeground(true);
    }

    /**
     * Creates a Notification for placing the service into the foreground.
     *
     * @return a Notification for display in the statusbar.
     */
    private Notification createNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentTitle(getResources().getString(R.string.is_started))
                .setContentText(getResources().getString(R.string.press_to_return))
                .setSmallIcon(R.mipmap.ic_launcher);

        Intent resultIntent = new Intent(this, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
        // extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(resultPendingIntent);
        return builder.build();
    }

    private void hideTomato() {
        // Each 500 ms tick lowers the level by 3, so 9000 reaches 0 on tick 3000; by then mTimer
        // has dropped 2999 × 500 ms to 500, and it is reset to the five-minute break.
        mLevel -= 3;
        if (mLevel > 0) {
            mTimer -= 500;
            mStartTaskHandler.postDelayed(hideImage, 500);
        } else {
            mTimer = FIVE_MINUTES;
            //vibrate
            Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(500);
            //save a task to db
            Helper.saveDataToDB(getApplicationContext(), mTask);

            mStartTaskHandler.removeCallbacks(hideImage);
            mStartTaskHandler.post(showImage);
        }

    }

    private void showTomato() {
        // Each tick raises the level by 15, so from 0 it reaches 9000 on tick 600, when 600 × 500
        // ms have taken mTimer from 300,000 to 0; tick 601 makes the level 9015 and ends the
        // cycle, the exact state the presenter checks for.
        mLevel += 15;
        if (mLevel <= 9000) {
            mTimer -= 500;
            mStartTaskHandler.postDelayed(showImage, 500);
        } else {
            mStartTaskHandler.removeCallbacks(showImage);
            isTimerRunning = false;
            // The timer has ended, so the notification that foreground() put up goes too.
            stopForeground(true);
        }
    }


}
