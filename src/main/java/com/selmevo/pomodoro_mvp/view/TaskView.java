package com.selmevo.pomodoro_mvp.view;

public interface TaskView {

    /**
     * image is a drawable level, not a resource id.
     */
    void setupImageAndTimer(String timerDescription, int image);

    void hideViews(String buttonName);

    void showViews(String buttonName);

    String getTaskDescription();
}
