package com.seltanex.soltefen.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells when the app comes to the foreground (its first started activity) and goes to the
 * background (its last activity stopped): to the listener given to track and to the registered
 * observers.
 */
public class AppStateTracker {

    public interface AppStateChangeListener {
        void appTurnIntoForeground();

        void appTurnIntoBackGround();
    }

    public interface AppStateObserver {
        void onObserver(boolean isForeground);
    }

    private static int startedCount = 0;
    private static boolean foreground = false;
    private static final List<AppStateObserver> observers = new ArrayList<>();

    public static void track(Application application, final AppStateChangeListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedCount++ == 0) {
                    foreground = true;
                    if (listener != null) listener.appTurnIntoForeground();
                    notifyObservers(true);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedCount > 0 && --startedCount == 0) {
                    foreground = false;
                    if (listener != null) listener.appTurnIntoBackGround();
                    notifyObservers(false);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static synchronized void registerAppStateObserver(AppStateObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static synchronized void unRegisterAppStateObserver(AppStateObserver observer) {
        observers.remove(observer);
    }

    private static void notifyObservers(boolean isForeground) {
        List<AppStateObserver> copy;
        synchronized (AppStateTracker.class) {
            copy = new ArrayList<>(observers);
        }
        for (AppStateObserver o : copy) {
            o.onObserver(isForeground);
        }
    }
}
