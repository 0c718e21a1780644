package com.garralia.indian.fast.Interface;

import android.support.annotation.NonNull;

public interface Scheduler {

    void execute(@NonNull Runnable r);
}
