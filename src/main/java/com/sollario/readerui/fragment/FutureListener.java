package com.sollario.readerui.fragment;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureListener implements Runnable {
    public final int kind;
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture<ListenableWorker.Result> future;

    public FutureListener(int kind, ConstraintTrackingWorker worker, ListenableFuture<ListenableWorker.Result> future) {
        this.kind = kind;
        this.worker = worker;
        this.future = future;
    }

    // Every kind (the dispatcher uses 6) hands the delegate's result on, or Retry when
    // the constraints became unmet meanwhile.
    @Override
    public void run() {
        synchronized (worker.lock) {
            if (worker.areConstraintsUnmet) worker.future.set(new ListenableWorker.Result.Retry());
            else worker.future.setFuture(future);
        }
    }
}
