package com.selmevo.pomodoro_mvp;

import android.content.ComponentName;

import com.selmevo.pomodoro_mvp.presenter.services.TimerService;
import com.selmevo.pomodoro_mvp.view.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part: creates TimerService and hands its binder to whoever binds it, as Android
 * would, then starts MainActivity.
 */
class TestHost {

    final TimerService service = Robolectric.buildService(TimerService.class).create().get();
    final ActivityController<MainActivity> controller;

    TestHost() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TimerService.class),
                service.onBind(null));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }
}
