// Stand-in for the Yandex analytics service, which can't be reached here: a Robolectric shadow of
// YandexMetrica (registered by robolectric.properties) that takes the two calls Application makes
// and keeps them, in order, instead of sending anything.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(YandexMetrica.class)
public class ShadowYandexMetrica {

    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void activate(Context context, String apiKey) {
        calls.add("activate " + apiKey);
    }

    @Implementation
    protected static void enableActivityAutoTracking(Application application) {
        calls.add("enableActivityAutoTracking");
    }
}
