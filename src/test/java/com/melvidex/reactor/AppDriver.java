package com.melvidex.reactor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.melvidex.reactor.classes.AndroidGlobals;
import com.melvidex.reactor.phone.Phone;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as its users do: settings saved, Play on the start page, then the rounds that
 * AndroidLauncher runs on the stand-in phone, with taps on the players' buttons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {
    public static final String[] GAME_KEYS = {AndroidGlobals.SETTINGS_STR_PLAY_BIGGER_CIRCLE,
            AndroidGlobals.SETTINGS_STR_PLAY_FASTER_CIRCLE, AndroidGlobals.SETTINGS_STR_PLAY_WHITE_SCREEN,
            AndroidGlobals.SETTINGS_STR_PLAY_CARDS_IN_ORDER, AndroidGlobals.SETTINGS_STR_PLAY_FLAGS,
            AndroidGlobals.SETTINGS_STR_PLAY_MORE_GREEN_CIRCLES, AndroidGlobals.SETTINGS_STR_PLAY_THREE_MONSTERS,
            AndroidGlobals.SETTINGS_STR_PLAY_SMILING_FACE, AndroidGlobals.SETTINGS_STR_PLAY_APPLE_FALLS,
            AndroidGlobals.SETTINGS_STR_PLAY_ROTATING_WHEELS};

    /** The countdown is over, and the round runs, once this time has passed. */
    public static final long COUNTDOWN_MS = 2000;

    private final List<AndroidLauncher> mLaunchers = new ArrayList<>();
    protected StartPageActivity mStartPage;

    /** Saves what the Settings screen saves: only the given game on (none for null), and the winning score. */
    public static void settings(String enabledKey, int winningScore) {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        for (String key : GAME_KEYS) {
            editor.putBoolean(key, key.equals(enabledKey));
        }
        editor.putString(AndroidGlobals.SETTINGS_STR_WINNING_SCORE, Integer.toString(winningScore)).commit();
    }

    /** Opens the start page and taps Play; returns the launcher that Play starts. */
    public AndroidLauncher play() {
        mStartPage = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        mStartPage.findViewById(R.id.playImageView).performClick();
        return launch(shadowOf(mStartPage).getNextStartedActivity());
    }

    /** Starts the launcher that the intent names and, unless it closes at once, shows its GL surface. */
    public AndroidLauncher launch(Intent intent) {
        assertEquals(AndroidLauncher.class.getName(), intent.getComponent().getClassName());
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class, intent).create();
        AndroidLauncher launcher = controller.get();
        if (launcher.isFinishing())
            return launcher;
        controller.start().postCreate(null).resume().visible();
        mLaunchers.add(launcher);
        Phone.showSurface(launcher);
        return launcher;
    }

    /** The launcher that a finished one started; the finished one hears no more broadcasts, as after its onPause. */
    public AndroidLauncher next(AndroidLauncher finished) {
        unregister(finished);
        return launch(shadowOf(finished).getNextStartedActivity());
    }

    /** Runs frames until the condition holds, for at most maxMs; tells whether it holds. */
    public static boolean runUntil(AndroidLauncher launcher, BooleanSupplier condition, long maxMs) {
        for (long time = 0; time < maxMs && !condition.getAsBoolean(); time += Phone.FRAME_MS)
            Phone.runFor(launcher, Phone.FRAME_MS);
        return condition.getAsBoolean();
    }

    /** The bottom player taps the middle of the screen's bottom edge. */
    public static void tapBottom(AndroidLauncher launcher) {
        Phone.tap(launcher, launcher.getGraphics().getWidth() / 2f, launcher.getGraphics().getHeight() - 5);
    }

    /** The top player taps the middle of the screen's top edge. */
    public static void tapTop(AndroidLauncher launcher) {
        Phone.tap(launcher, launcher.getGraphics().getWidth() / 2f, 5);
    }

    static void unregister(AndroidLauncher launcher) {
        LocalBroadcastManager.getInstance(launcher).unregisterReceiver(launcher.mBroadcastReceiver);
    }

    @After
    public void unregisterLaunchers() {
        for (AndroidLauncher launcher : mLaunchers)
            unregister(launcher);
    }
}
