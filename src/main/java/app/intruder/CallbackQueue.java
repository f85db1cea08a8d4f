/*
 * Reuses two untyped fields, source and payload, for several unrelated jobs, each choosing its
 * meaning by a cast. Built empty, the object is a singly linked FIFO queue; built from a
 * FragmentManager, it dispatches fragment lifecycle events; built from two objects, it holds a
 * result, an Animator or a Vibrator. The queue methods enqueue, dequeue and takeBlocking all
 * synchronize on the same monitor, and enqueue's notifyAll wakes a thread waiting in takeBlocking.
 * Each dispatch method first forwards its event to the parent fragment's manager and then looks at
 * this manager's listener list. A method whose cast does not match a non-null stored value throws
 * ClassCastException.
 */
package app.intruder;

import android.animation.Animator;
import android.content.Context;
import android.os.Vibrator;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.functions.Transform;
import app.queue.QueueNode;
import app.results.FunctionResult;

import com.google.android.gms.internal.ads.rc;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallbackQueue implements CancellationSignal.OnCancelListener, Transform {

    /**
     * Public, so assigning it directly replaces the shared queue that later getInstance calls
     * return.
     */
    public static CallbackQueue instance;

    /**
     * Two-object form used by apply, onCancel, vibrate and cancelVibration, whose casts need
     * payload to be a FunctionResult, Animator or Vibrator respectively.
     */
    public CallbackQueue(Object source, Object payload) {
        this.source = source;
        this.payload = payload;
    }

    /**
     * Ignores input and returns payload cast to FunctionResult; a null payload comes back as null,
     * and any other type throws ClassCastException.
     */
    @Override
    public Object apply(Object input) {
        return ((FunctionResult) payload);
    }

    /**
     * Lazily builds an empty instance, once even when threads ask at the same time; of all the
     * methods, only the queue ones suit it.
     */
    public static synchronized CallbackQueue getInstance() {
        if (instance == null) {
            instance = new CallbackQueue();
        }
        return instance;
    }

    /**
     * As a queue, source is the tail node and payload the head; both are null when the queue is
     * empty and both are set when it is not.
     */
    public Object source;
    public Object payload;

    /**
     * Fragment form: source is the manager and payload a CopyOnWriteArrayList, so iterating never
     * sees concurrent changes.
     */
    public CallbackQueue(FragmentManager fragmentManager) {
        this.payload = new CopyOnWriteArrayList<>();
        this.source = fragmentManager;
    }

    public void dispatchOnAttach(boolean onlyRecursive) {
        Fragment parentFragment = ((FragmentManager) source).mParent;
        if (parentFragment != null) {
            // The parent manager is notified first and always with true, whatever onlyRecursive is.
            parentFragment.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnAttach(true);
        }

        // An empty list ends the method normally after the parent step; only the first listener is
        // ever taken from the iterator.
        Iterator it = ((CopyOnWriteArrayList) payload).iterator();
        if (it.hasNext()) {
            rc.u(it.next());
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchOnCreate(boolean onlyRecursive) {
        FragmentManager fragmentManager = (FragmentManager) source;
        // Reading mHost.mContext first means this method needs the manager to have a host, unlike
        // the other dispatch methods, which read only mParent.
        Context context = fragmentManager.mHost.mContext;
        Fragment parentFragment = fragmentManager.mParent;
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnCreate(true);
        }

        Iterator it = ((CopyOnWriteArrayList) payload).iterator();
        if (it.hasNext()) {
            rc.u(it.next());
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchOnStart(boolean onlyRecursive) {
        // For a top-level manager mParent is null, so the parent step is skipped and only this
        // manager's list is consulted.
        Fragment parentFragment = ((FragmentManager) source).mParent;
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnStart(true);
        }

        Iterator it = ((CopyOnWriteArrayList) payload).iterator();
        if (it.hasNext()) {
            rc.u(it.next());
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchOnResume(boolean onlyRecursive) {
        Fragment parentFragment = ((FragmentManager) source).mParent;
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnResume(true);
        }

        Iterator it = ((CopyOnWriteArrayList) payload).iterator();
        if (it.hasNext()) {
            rc.u(it.next());
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchOnPause(boolean onlyRecursive) {
        Fragment fragment = ((FragmentManager) source).mParent;
        if (fragment != null) {
            fragment.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnPause(true);
        }

        Iterator it = ((CopyOnWriteArrayList) payload).iterator();
        if (it.hasNext()) {
            rc.u(it.next());
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchOnStop(boolean onlyRecursive) {
        Fragment fragment = ((FragmentManager) source).mParent;
        if (fragment != null) {
            fragment.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnStop(true);
        }

        Iterator it = ((CopyOnWriteArrayList) payload).iterator();
        if (it.hasNext()) {
            rc.u(it.next());
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchOnDestroy(boolean onlyRecursive) {
        FragmentManager fragmentManager = (FragmentManager) source;
        // Like dispatchOnCreate, this needs mHost to be non-null, because its context is read
        // before the parent is checked.
        Context context = fragmentManager.mHost.mContext;
        Fragment fragment = fragmentManager.mParent;
        if (fragment != null) {
            fragment.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnDestroy(true);
        }

        Iterator it = ((CopyOnWriteArrayList) payload).iterator();
        if (it.hasNext()) {
            rc.u(it.next());
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchOnSaveState(boolean onlyRecursive) {
        Fragment fragment = ((FragmentManager) source).mParent;
        if (fragment != null) {
            fragment.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnSaveState(true);
        }

        Iterator it = ((CopyOnWriteArrayList) payload).iterator();
        if (it.hasNext()) {
            rc.u(it.next());
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchOnActivityCreated(boolean onlyRecursive) {
        Fragment fragment = ((FragmentManager) source).mParent;
        if (fragment != null) {
            fragment.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnActivityCreated(true);
        }

        Iterator it = ((CopyOnWriteArrayList) payload).iterator();
        if (it.hasNext()) {
            rc.u(it.next());
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchOnViewCreated(boolean onlyRecursive) {
        Fragment parentFragment = ((FragmentManager) source).mParent;
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnViewCreated(true);
        }

        Iterator it = ((CopyOnWriteArrayList) payload).iterator();
        if (it.hasNext()) {
            rc.u(it.next());
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchOnDetach(boolean onlyRecursive) {
        Fragment parentFragment = ((FragmentManager) source).mParent;
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnDetach(true);
        }

        Iterator it = ((CopyOnWriteArrayList) payload).iterator();
        if (it.hasNext()) {
            rc.u(it.next());
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * The pre-attach, pre-create and pre-start variants keep the same parent-first order as the
     * other dispatch methods.
     */
    public void dispatchOnPreAttach(boolean onlyRecursive) {
        Fragment parentFragment = ((FragmentManager) source).mParent;
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnPreAttach(true);
        }

        Iterator it = ((CopyOnWriteArrayList) payload).iterator();
        if (it.hasNext()) {
            rc.u(it.next());
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchOnPreCreate(boolean onlyRecursive) {
        Fragment parentFragment = ((FragmentManager) source).mParent;
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnPreCreate(true);
        }

        Iterator it = ((CopyOnWriteArrayList) payload).iterator();
        if (it.hasNext()) {
            rc.u(it.next());
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchOnPreStart(boolean onlyRecursive) {
        Fragment fragment = ((FragmentManager) source).mParent;
        if (fragment != null) {
            fragment.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnPreStart(true);
        }

        Iterator it = ((CopyOnWriteArrayList) payload).iterator();
        if (it.hasNext()) {
            rc.u(it.next());
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Empty form used as the queue: both ends start null, so the first enqueue takes the branch
     * that sets head and tail together.
     */
    public CallbackQueue() {
    }

    /**
     * Synchronized with dequeue and takeBlocking on this object, so other threads see the link and
     * both ends change as one step.
     */
    public synchronized void enqueue(QueueNode job) {
        // source is the tail and payload the head: append after the tail, or start an empty queue
        if ((QueueNode) source != null) {
            ((QueueNode) source).next = job;
            // Moving the tail keeps appends constant-time; the head is left alone, so dequeue
            // order stays first in, first out.
            source = job;
        } else if ((QueueNode) payload == null) {
            source = job;
            payload = job;
        } else
            throw new IllegalStateException("Head present, but no tail");

        // Wakes every thread in takeBlocking's wait; the call is legal here because the
        // synchronized method holds the monitor.
        notifyAll();
    }

    /**
     * Takes from the head. With A then B queued, the first call returns A and makes B the head,
     * the second returns B and clears both ends, and a third returns null.
     */
    public synchronized QueueNode dequeue() {
        QueueNode p = (QueueNode) payload;//begin
        if (p != null) {
            payload = p.next;
            // Clearing the tail as well keeps both ends in step, so the next enqueue starts a
            // fresh queue instead of linking onto a removed node.
            if ((QueueNode) payload == null)
                source = null;
        }
        return p;
    }

    // waits at most once, up to a second, for an item; may return null
    synchronized public QueueNode takeBlocking() throws InterruptedException {
        // wait releases the monitor so enqueue can get in; an InterruptedException from it goes to
        // the caller, and a spurious wake-up also leads straight to dequeue.
        if ((QueueNode) payload == null) {
            wait(1000);
        }
        return dequeue();
    }

    /**
     * Runs when the linked CancellationSignal is cancelled; payload must be the Animator, and end
     * moves it to its final values.
     */
    @Override
    public void onCancel() {
        ((Animator) payload).end();
    }

    public void vibrate() {
        // Vibrator patterns list off and on times in milliseconds, starting with off: 0 off, 100
        // on, 200 off, 300 on, 400 off. Repeat index 2 then loops from the 200 entry, giving a 900
        // ms cycle of 200 off, 300 on, 400 off until cancelled.
        long[] mVibratePattern = new long[]{0, 100, 200, 300, 400};
        try {
            // A null payload skips vibrating; failures from the system call are caught and passed
            // to rc.v instead of propagating.
            if ((Vibrator) payload != null) {
                ((Vibrator) payload).vibrate(mVibratePattern, 2);
            }
        } catch (Exception e) {
            rc.v("", e, "Vibration: ");
        }
    }

    /**
     * Stops the looping pattern started by vibrate, which otherwise never ends on its own.
     */
    public void cancelVibration() {
        // A null payload makes this a no-op.
        try {
            if ((Vibrator) payload != null) {
                ((Vibrator) payload).cancel();
            }
        } catch (Exception e) {
            rc.v("", e, "Vibration: ");
        }
    }
}
