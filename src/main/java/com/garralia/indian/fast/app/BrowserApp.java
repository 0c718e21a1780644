package com.garralia.indian.fast.app;

import android.app.Application;

import com.garralia.indian.fast.utils.WakeupManager;
import com.orm.SugarContext;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.gotev.speech.Speech;

public class BrowserApp extends Application {

    private static AppComponent sAppComponent;
    /**
     * One background thread for file work such as writing the error page.
     */
    private static final Executor sIOThread = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate() {
        super.onCreate();
        SugarContext.init(this);
        Speech.init(this);
        sAppComponent = new AppComponent();
        // The alarm follows the notification setting from the first start.
        WakeupManager.updateNotificationSystem(this);
    }

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    public static Executor getIOThread() {
        return sIOThread;
    }
}
