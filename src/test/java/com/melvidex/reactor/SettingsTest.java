/*
 * Drives the real start page and Settings screen by clicks. The first test checks that only the
 * games ticked there are played, and that the match ends at the chosen score. The second checks
 * that Play with every game off shows a toast and runs no game. Both tests first save known
 * preferences through AppDriver.settings.
 */
package com.melvidex.reactor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import com.melvidex.reactor.classes.AndroidGlobals;
import com.melvidex.reactor.game.Games;
import com.melvidex.reactor.gameengine.FinalScoreGameEngine;
import com.melvidex.reactor.gameengine.FlagsGameEngine;
import com.melvidex.reactor.gameengine.WhiteScreenGameEngine;
import com.melvidex.reactor.phone.Phone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SettingsTest extends AppDriver {
    @Test
    @SuppressWarnings("deprecation")
    public void theChosenGamesPlayToTheChosenWinningScore() {
        // The saved values differ from those set below (smiling face only, score 9), so the later
        // checks pass only if the screen's changes replace them.
        settings(AndroidGlobals.SETTINGS_STR_PLAY_SMILING_FACE, 9);
        mStartPage = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        mStartPage.findViewById(R.id.settingsImageView).performClick();
        Intent open = shadowOf(mStartPage).getNextStartedActivity();
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        // Only flags and white screen stay ticked; every other game is unticked.
        for (String key : GAME_KEYS)
            ((CheckBoxPreference) screen.findPreference(key)).setChecked(
                    key.equals(AndroidGlobals.SETTINGS_STR_PLAY_FLAGS) || key.equals(AndroidGlobals.SETTINGS_STR_PLAY_WHITE_SCREEN));
        ListPreference winningScore = (ListPreference) screen.findPreference(AndroidGlobals.SETTINGS_STR_WINNING_SCORE);
        // The list must offer at least these three scores.
        assertTrue(Arrays.asList(winningScore.getEntryValues()).containsAll(Arrays.asList("9", "10", "15")));
        winningScore.setValue("3");
        screen.finish();

        // Play picks the settings up, and the match starts from 0:0.
        Globals.mGameScore.mBottomPlayerScore = 5;
        mStartPage.findViewById(R.id.playImageView).performClick();
        // The click resets the score before any launcher exists, so the 5 set above is back to 0.
        assertEquals(0, Globals.mGameScore.mBottomPlayerScore);
        AndroidLauncher launcher = launch(shadowOf(mStartPage).getNextStartedActivity());
        int rounds = 0;
        // Each pass plays one round: it waits out the countdown, lets the bottom player tap, waits
        // 1100 ms and follows into the next launcher. The final-score screen ends the loop.
        while (!(Games.engine(launcher) instanceof FinalScoreGameEngine)) {
            assertTrue(Games.engine(launcher) instanceof FlagsGameEngine || Games.engine(launcher) instanceof WhiteScreenGameEngine);
            Phone.runFor(launcher, COUNTDOWN_MS);
            tapBottom(launcher);
            Phone.runFor(launcher, 1100);
            launcher = next(launcher);
            rounds++;
        }
        // With winning score 3, the leader stops at exactly 3.
        assertEquals(3, Math.max(Globals.mGameScore.mBottomPlayerScore, Globals.mGameScore.mTopPlayerScore));
        // Each round played added one point to exactly one side.
        assertEquals(rounds, Globals.mGameScore.mBottomPlayerScore + Globals.mGameScore.mTopPlayerScore);
    }

    @Test
    public void withNoGameOnPlayShowsAToastAndStartsNone() {
        // null turns every game off.
        settings(null, 9);
        AndroidLauncher launcher = play();
        assertEquals("No games selected! Please check setting.", ShadowToast.getTextOfLatestToast());
        // No game listener was attached and the launcher is closing, so launch() returned it
        // without resuming it.
        assertNull(launcher.getApplicationListener());
        assertTrue(launcher.isFinishing());
    }
}
