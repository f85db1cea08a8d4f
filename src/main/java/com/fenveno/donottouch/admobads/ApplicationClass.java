/*
 * Sets up process-wide state at app start. attachBaseContext installs MultiDex on a VM without
 * native support and keeps the base context. onCreate publishes this Application as appContext and
 * instance, then creates the AppUtils preferences object that later steps read. It handles the
 * SAVED_VERSION_CODE preference, creates an AppOpenManager unless the user is premium, gives
 * CallbackQueue the vibrator and opens the billing connection.
 */
package com.fenveno.donottouch.admobads;

import app.listeners.BillingAndAdCallback;

import reactive.SubscribeOnObserver;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Vibrator;
import android.util.Log;

import billing.BillingService;
import actions.DeferredAction;

import app.intruder.CallbackQueue;

import com.google.android.gms.internal.ads.rc;

import androidx.multidex.MultiDex;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;
import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Objects;
import java.util.Set;

import app.purchase.BillingManager;

import repository.Repository;

import app.review.ReviewFlow;

import tracking.CallRecorder;

import app.prefs.AppUtils;

import managers.TaskManager;

public class ApplicationClass extends Application {

    /**
     * Set twice: to the base context in attachBaseContext, then to this Application in onCreate.
     */
    public static Context appContext;
    /**
     * Stays null for premium users, so callers must check it.
     */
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
                        // Jumps past the "install done" log straight to the appContext assignment.
                        break install;
                    }
                    MultiDex.doInstallation(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                } catch (Exception ex) {
                    Log.e("MultiDex", "MultiDex installation failure", ex);
                    // Any other installation error stops startup, carrying only the cause's
                    // message.
                    throw new RuntimeException("MultiDex installation failed (" + ex.getMessage() + ").");
                }
                Log.i("MultiDex", "install done");
            }
        }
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
        // Reads the stored code with -1 as the default, then writes -1 back with commit, which
        // blocks until written.
        int savedVersionCode = ((SharedPreferences) AppUtils.getInstance().target).getInt("SAVED_VERSION_CODE", -1);
        ((SharedPreferences) AppUtils.getInstance().target).edit().putInt("SAVED_VERSION_CODE", -1).commit();
        if (-1 != savedVersionCode && savedVersionCode == -1) {
            // Repository and TaskManager are created only if they do not exist yet.
            if (Repository.instance == null) {
                Repository.instance = new Repository(27);
            }
            if (TaskManager.instance == null) {
                TaskManager.instance = new TaskManager(3);
            }
            TaskManager taskManager = TaskManager.instance;
            // The TaskManager action becomes a Completable that runs on an io thread and is
            // observed on the main thread. A null scheduler ends startup with a
            // NullPointerException.
            DeferredAction action = new DeferredAction(2, taskManager);
            CompletableFromAction task = new CompletableFromAction(action);
            Scheduler observeScheduler = AndroidSchedulers.mainThread();
            if (observeScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            CompletableObserveOn observeOnTask = new CompletableObserveOn(task, observeScheduler);
            Scheduler workScheduler = Schedulers.io();
            Objects.requireNonNull(workScheduler, "scheduler is null");
            EmptyCompletableObserver observer = new EmptyCompletableObserver();
            // subscribes the task on the work scheduler and keeps its handle
            try {
                SubscribeOnObserver parent = new SubscribeOnObserver(observeOnTask, observer);
                // The observer gets the parent as its disposable before scheduling. replace then
                // stores the scheduled handle in the parent's task, so disposing the parent
                // cancels the pending work.
                DisposableHelper.setOnce(observer, parent);
                Disposable handle = workScheduler.scheduleDirect(parent);
                SequentialDisposable parentTask = parent.task;
                DisposableHelper.replace(parentTask, handle);
            } catch (NullPointerException ex) {
                throw ex;
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                wrapped.initCause(ex);
                throw wrapped;
            }
        }

        if (!AppUtils.isPremium()) {
            appOpenManager = new AppOpenManager(this);
        }

        // Any failure here is only logged, so startup continues without the vibrator wiring.
        try {
            CallbackQueue callbackQueue = CallbackQueue.getInstance();
            callbackQueue.source = this;
            callbackQueue.payload = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        } catch (Exception ex) {
            rc.v("Exception ", ex, "AppClass");
        }

        // The billing singleton is created on first use and gets its context before any connection
        // starts.
        if (BillingManager.instance == null) {
            BillingManager.instance = new BillingManager(11);
        }
        BillingManager billingRequest = BillingManager.instance;
        String billingKey = appContext.getResources().getString(2131951987);
        Context context = appContext;
        billingRequest.context = context;
        // Without a context no billing service is built. A failed startConnection is only logged;
        // the service stays attached to billingRequest.
        if (context != null) {
            CallRecorder recorder = new CallRecorder(billingRequest);
            BillingService connection = new BillingService(context, recorder);
            billingRequest.billingService = connection;
            try {
                // ReviewFlow carries the billing request and the key read from the string resource
                // into the connection callback.
                connection.startConnection(new ReviewFlow(billingRequest, billingKey));
            } catch (Exception ex) {
                rc.v("Exception ", ex, "BillingClass");
            }
        }
    }

}
