// Stand-in for AndroidX lifecycle-process: the app process is started while any activity is started, and observers hear ON_START/ON_STOP.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import tracking.CallRecorder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Only ON_START and ON_STOP are dispatched; the library also reports ON_CREATE, ON_RESUME and
 * ON_PAUSE.
 */
public final class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {

    private static ProcessLifecycleOwner instance;

    private final Application application;
    private final Registry registry = new Registry();
    private int startedCount;

    private ProcessLifecycleOwner(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public static synchronized ProcessLifecycleOwner get() {
        Application application = ActivityThread.currentApplication();
        // Here a new owner is made when the application changes; the library keeps one per
        // process.
        if (instance == null || instance.application != application) {
            instance = new ProcessLifecycleOwner(application);
        }
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    // Called after the activity's own onStart, so the app's started-activity callbacks have run.
    @Override
    public void onActivityPostStarted(Activity activity) {
        if (startedCount++ == 0) {
            registry.dispatch(Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // ON_STOP goes out at once; the library delays it briefly so configuration-change
        // recreation keeps the process started.
        if (--startedCount == 0) {
            registry.dispatch(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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

    private final class Registry extends Lifecycle {

        private final LinkedHashMap<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
        private State state = State.CREATED;

        // As androidx's Lifecycling: an observer's generated <Observer>_LifecycleAdapter gets each event (with a
        // fresh call logger), else its @OnLifecycleEvent methods are called by lifecycle-common's reflective adapter.
        @Override
        public void addObserver(LifecycleObserver observer) {
            // A new observer gets no catch-up events; the library brings it up to the current
            // state.
            try {
                Object adapter = Class.forName(observer.getClass().getName() + "_LifecycleAdapter")
                        .getConstructor(observer.getClass()).newInstance(observer);
                Method dispatch = adapter.getClass().getMethod("dispatchEvent", Event.class, boolean.class, CallRecorder.class);
                observers.put(observer, (source, event) -> {
                    CallRecorder logger = new CallRecorder(new HashMap<>());
                    try {
                        dispatch.invoke(adapter, event, false, logger);
                        dispatch.invoke(adapter, event, true, logger);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                });
            } catch (ReflectiveOperationException e) {
                observers.put(observer, new ReflectiveGenericLifecycleObserver(observer));
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        void dispatch(Event event) {
            state = event.getTargetState();
            for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
                observer.onStateChanged(ProcessLifecycleOwner.this, event);
            }
        }
    }
}
