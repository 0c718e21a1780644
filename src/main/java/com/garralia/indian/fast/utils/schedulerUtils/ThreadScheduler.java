/*
 * Runs each submitted task later on the given Looper's thread by posting it to a Handler. Tasks
 * run one at a time, in the order they were posted.
 */
package com.garralia.indian.fast.utils.schedulerUtils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.garralia.indian.fast.Interface.Scheduler;

public class ThreadScheduler implements Scheduler {

    @NonNull
    private final Handler mHandler;

    public ThreadScheduler(@NonNull final Looper looper) {
        mHandler = new Handler(looper);
    }

    @Override
    public synchronized void execute(@NonNull final Runnable r) {
        mHandler.post(r);
    }
}
