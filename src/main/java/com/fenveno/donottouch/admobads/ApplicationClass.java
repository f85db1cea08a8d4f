package com.fenveno.donottouch.admobads;

import app.listeners.BillingAndAdCallback;

import reactive.FromActionTask;
import reactive.ObserveOnTask;
import reactive.SubscribeOnObserver;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Vibrator;
import android.util.Log;

import billing.BillingService;
import billing.DeferredAction;

import checks.Preconditions;

import common.CloseUtils;

import compat.CompatDelegate;
import compat.CompatState;

import app.intruder.CallbackQueue;

import com.google.android.gms.internal.ads.rc;

import androidx.multidex.MultiDex;

import disposables.DisposableUtils;

import handles.SequentialHandle;
import handles.TaskHandle;

import java.io.File;
import java.util.Set;

import observers.CompletionObserver;

import observing.ObserveSchedulers;

import app.purchase.BillingManager;

import repository.Repository;

import scheduling.TaskScheduler;

import app.review.ReviewFlow;
import support.SupportFlags;

import tracking.CallRecorder;

import app.prefs.AppUtils;

import work.TaskManager;

import working.WorkSchedulers;

/**
 * Process-wide setup: multidex, preferences, ads, vibrator and billing. The static fields hold
 * this instance and its context for code that has none.
 */
public class ApplicationClass extends Application {

    public static Context appContext;
    public static AppOpenManager appOpenManager = null;
    public static ApplicationClass instance = null;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Set<File> installedApks = MultiDex.installedApk;
        Log.i("MultiDex", "Installing application");
        // installs the secondary dex files unless the VM already supports multidex
        install:
        {
            if (MultiDex.IS_VM_MULTIDEX_CAPABLE) {
                Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
            } else {
                try {
                    ApplicationInfo applicationInfo;
                    try {
                        applicationInfo = getApplicationInfo();
                    } catch (RuntimeException ex) {
                        Log.w("MultiDex",
                                "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                                ex);
                        applicationInfo = null;
                    }
                    if (applicationInfo == null) {
                        Log.i("MultiDex",
                                "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                        break install;
                    }
                    MultiDex.doInstallation(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                } catch (Exception ex) {
                    Log.e("MultiDex", "MultiDex installation failure", ex);
                    throw new RuntimeException("MultiDex installation failed (" + ex.getMessage() + ").");
                }
                Log.i("MultiDex", "install done");
            }
        }
        // Holds the base context until onCreate replaces it with the application itself.
        appContext = base;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = this;
        instance = this;
        // Preferences may be created only once per process, and every AppUtils.getInstance call below
        // depends on this instance.
        if (AppUtils.instance != null) {
            throw new RuntimeException("Prefs has already been instantiated");
        }
        AppUtils.instance = new BillingAndAdCallback(this, 2);
        int savedVersionCode = ((SharedPreferences) AppUtils.getInstance().target).getInt("SAVED_VERSION_CODE", -1);
        ((SharedPreferences) AppUtils.getInstance().target).edit().putInt("SAVED_VERSION_CODE", -1).commit();
        if (-1 != savedVersionCode && savedVersionCode == -1) {
            if (Repository.instance == null) {
                Repository.instance = new Repository(27);
            }
            if (TaskManager.instance == null) {
                TaskManager.instance = new TaskManager(3);
            }
            TaskManager taskManager = TaskManager.instance;
            DeferredAction action = new DeferredAction(2, taskManager);
            FromActionTask task = new FromActionTask(action);
            TaskScheduler observeScheduler = ObserveSchedulers.scheduler;
            if (observeScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            ObserveOnTask observeOnTask = new ObserveOnTask(task, observeScheduler, 0);
            TaskScheduler workScheduler = WorkSchedulers.scheduler;
            Preconditions.requireNonNull(workScheduler, "scheduler is null");
            CompletionObserver observer = new CompletionObserver();
            // subscribes the task on the work scheduler and keeps its handle
            try {
                SubscribeOnObserver parent = new SubscribeOnObserver(observeOnTask, observer);
                DisposableUtils.setOnce(observer, parent);
                TaskHandle handle = workScheduler.schedule(parent);
                SequentialHandle parentTask = parent.task;
                DisposableUtils.replace(parentTask, handle);
            } catch (NullPointerException ex) {
                throw ex;
            } catch (Throwable ex) {
                CloseUtils.throwIfFatal(ex);
                NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                wrapped.initCause(ex);
                throw wrapped;
            }
        }

        // appOpenManager stays null for purchased users, so callers must check it.
        if (!AppUtils.isPremium()) {
            appOpenManager = new AppOpenManager(this);
        }

        // A failure here is only logged, so startup continues without the vibrator hand-off.
        try {
            CallbackQueue callbackQueue = CallbackQueue.getInstance();
            callbackQueue.source = this;
            callbackQueue.payload = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        } catch (Exception ex) {
            rc.v("Exception ", ex, "AppClass");
        }

        CompatState compatState = CompatDelegate.defaultState;
        int supportState = SupportFlags.state;
        if (BillingManager.instance == null) {
            BillingManager.instance = new BillingManager(11);
        }
        // The request is a lazily created singleton. Its context is set before the connection is
        // built from it.
        BillingManager billingRequest = BillingManager.instance;
        String billingKey = appContext.getResources().getString(2131951987);
        Context context = appContext;
        billingRequest.context = context;
        if (context != null) {
            CallRecorder recorder = new CallRecorder(billingRequest);
            BillingService connection = new BillingService(context, recorder);
            billingRequest.billingService = connection;
            try {
                // Connection errors are logged rather than thrown, so the app still starts without
                // billing.
                connection.startConnection(new ReviewFlow(billingRequest, billingKey));
            } catch (Exception ex) {
                rc.v("Exception ", ex, "BillingClass");
            }
        }
    }

}
