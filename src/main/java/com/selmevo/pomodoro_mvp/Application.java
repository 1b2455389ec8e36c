/*
 * Activates the analytics library with the app context when the process starts, then turns on
 * automatic tracking of activity lifecycles.
 */
package com.selmevo.pomodoro_mvp;

import com.yandex.metrica.YandexMetrica;

public class Application extends android.app.Application {
    @Override
    public void onCreate() {
        super.onCreate();
        YandexMetrica.activate(getApplicationContext(), "YOUR_YANDEX_METRICA_API_KEY");
        YandexMetrica.enableActivityAutoTracking(this);
    }

}
