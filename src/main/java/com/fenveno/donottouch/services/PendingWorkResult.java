package com.fenveno.donottouch.services;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

/**
 * The alarm worker's result: it stays pending, so the work (and its notification) lasts until it
 * is cancelled.
 */
public final class PendingWorkResult extends SettableFuture<ListenableWorker.Result> {
}
