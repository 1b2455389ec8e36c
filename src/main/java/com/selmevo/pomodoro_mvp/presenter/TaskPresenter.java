/*
 * Actions the screen hands to its presenter: clicks, service lifecycle, and timer display refresh.
 */
package com.selmevo.pomodoro_mvp.presenter;

public interface TaskPresenter {

    void onEatPomodoroButtonClick();

    void onCancelButtonClick();

    void startService();

    void checkService();

    void updateUITimer();
}
