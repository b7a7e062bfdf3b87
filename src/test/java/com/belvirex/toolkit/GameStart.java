package com.belvirex.toolkit;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameNative;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the game's activity as the device would, and reads what the game was told. */
public final class GameStart {
    private GameStart() {
    }

    private static NetworkInfo s_network;

    /**
     * Starts AppActivity, with or without a network connection, and runs the main thread until
     * the start's preloads have answered.
     */
    public static ActivityController<AppActivity> start(boolean online) throws InterruptedException {
        ShadowLog.clear();
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        s_network = controller.get().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        setOnline(online);
        idleFor(6000);
        waitForBanner(controller.get());
        return controller;
    }

    /** The banner comes a second after the ads' start, on a timer that runs in real time. */
    public static void waitForBanner(AppActivity app) throws InterruptedException {
        ViewGroup content = app.findViewById(android.R.id.content);
        idleUntil(() -> content.getChildCount() > 1);
        idleFor(100);
    }

    /** Gives the started activity's device a network connection, or takes it away. */
    public static void setOnline(boolean online) {
        ConnectivityManager manager = FunctionLibrary.getAppActivity().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(online ? s_network : null);
    }

    /** Runs the main thread for that much clock time. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread until the condition holds; work from other threads may take real time. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The messages logged at that tag, in order. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What the game's C++ side was told, in order. */
    public static List<String> told() {
        return logs(GameNative.TAG);
    }
}
