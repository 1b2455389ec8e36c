/*
 * Screen calls the presenter makes: redraw the image and clock, toggle the inputs, read the task
 * text.
 */
package com.selmevo.pomodoro_mvp.view;

public interface TaskView {

    void setupImageAndTimer(String timerDescription, int imageLevel);

    void hideViews(String buttonName);

    void showViews(String buttonName);

    String getTaskDescription();
}
