/*
 * Drives the white-screen game through simulated frames and taps, checking how a tap scores, how a
 * finished round's launcher hands over to the next one, and what the final-score screen's play and
 * exit buttons do. Globals.mGameScore is shared by every launcher, so points carry from round to
 * round until play on the final score clears them. reachFinalScore sets up a one-point match so
 * that a single tap ends it and opens the final-score launcher.
 */
package com.melvidex.reactor.gameengine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.graphics.Texture;
import com.melvidex.reactor.AndroidLauncher;
import com.melvidex.reactor.Globals;
import com.melvidex.reactor.classes.AndroidGlobals;
import com.melvidex.reactor.game.Games;
import com.melvidex.reactor.phone.Phone;

import org.junit.Test;

public class RoundFlowTest extends GameDriver {
    @Test
    public void aRoundScoresOneTapThenTheNextRoundStarts() {
        // With 9 here rather than the 1 of reachFinalScore, the first round's end leads to another
        // round, not the final score, as the isFinalScore check below confirms.
        settings(AndroidGlobals.SETTINGS_STR_PLAY_WHITE_SCREEN, 9);
        mLauncher = play();
        WhiteScreenGameEngine engine = (WhiteScreenGameEngine) Games.engine(mLauncher);

        // A tap during the countdown scores nothing.
        Phone.runFor(mLauncher, 1000);
        assertEquals(BaseGameEngine.GAME_STATE_START_DELAY, engine.mGameState);
        tapBottom(mLauncher);
        // Together with the 1000 ms above, this runs exactly the countdown's length, so the game
        // is running only once it ends.
        Phone.runFor(mLauncher, COUNTDOWN_MS - 1000);
        assertTrue(engine.isRunning());
        assertEquals(0, Globals.mGameScore.mBottomPlayerScore + Globals.mGameScore.mTopPlayerScore);

        // A right tap scores for the tapper; a second tap in the round scores nothing.
        Texture buttonTexture = texture(engine.mBottomPlayerButton);
        tapWhenCorrect(engine, 30000);
        tapTop(mLauncher);
        assertEquals(0, Globals.mGameScore.mTopPlayerScore);
        assertNotEquals(engine.mGreenTexture, texture(engine.mTopPlayerButton));
        assertNotEquals(engine.mRedTexture, texture(engine.mTopPlayerButton));

        // One second later the next launcher starts, and this one finishes.
        Phone.runFor(mLauncher, 900);
        assertFalse(mLauncher.isFinishing());
        Phone.runFor(mLauncher, 200);
        assertTrue(mLauncher.isFinishing());
        assertFalse(shadowOf(mLauncher).peekNextStartedActivity().getBooleanExtra("isFinalScore", false));
        // The finished round's game lets go of its button textures.
        mLauncher.getApplicationListener().dispose();
        for (Texture texture : new Texture[] {buttonTexture, engine.mGreenTexture, engine.mRedTexture})
            assertEquals(0, texture.getTextureObjectHandle());

        // In the next round, a wrong tap of the top player scores for the bottom one.
        mLauncher = next(mLauncher);
        WhiteScreenGameEngine second = (WhiteScreenGameEngine) Games.engine(mLauncher);
        Phone.runFor(mLauncher, COUNTDOWN_MS);
        // Waits up to 5000 ms for a moment when the state is wrong, so the top tap that follows
        // counts as a mistake.
        assertTrue(runUntil(mLauncher, () -> !second.isGameStateCorrect(), 5000));
        tapTop(mLauncher);
        // Two, because the first round's point carries over in the shared score and the top
        // player's mistake adds one more.
        assertEquals(2, Globals.mGameScore.mBottomPlayerScore);
        assertEquals(0, Globals.mGameScore.mTopPlayerScore);
        assertEquals(second.mRedTexture, texture(second.mTopPlayerButton));
    }

    /** Plays one round of a match to one point; returns the final-score launcher that follows. */
    AndroidLauncher reachFinalScore() {
        settings(AndroidGlobals.SETTINGS_STR_PLAY_WHITE_SCREEN, 1);
        mLauncher = play();
        Phone.runFor(mLauncher, COUNTDOWN_MS);
        tapBottom(mLauncher);
        // 1100 ms passes the one-second delay after the round's end, so the next launcher has been
        // started.
        Phone.runFor(mLauncher, 1100);
        Intent next = shadowOf(mLauncher).peekNextStartedActivity();
        assertTrue(next.getBooleanExtra("isFinalScore", false));
        return next(mLauncher);
    }

    @Test
    public void theFinalScoreShowsWinnerAndLoserAndPlayStartsANewMatch() {
        AndroidLauncher finalScore = reachFinalScore();
        FinalScoreGameEngine engine = (FinalScoreGameEngine) Games.engine(finalScore);
        // The tap right after the countdown may be right or wrong, so either player can win; each
        // check below follows whichever did.
        boolean bottomWon = Globals.mGameScore.mBottomPlayerScore == 1;
        assertEquals(bottomWon ? "YOU WIN!" : "YOU LOSE!", engine.getButtonText(true));
        assertEquals(bottomWon ? "YOU LOSE!" : "YOU WIN!", engine.getButtonText(false));
        // The faces follow the base objects: the bottom player's, then the top player's.
        int base = engine.mAlwaysShowObjects.size();
        assertEquals(bottomWon ? engine.mHappyFaceTexture : engine.mSadFaceTexture, texture(engine.mObjects.get(base)));
        assertEquals(bottomWon ? engine.mSadFaceTexture : engine.mHappyFaceTexture, texture(engine.mObjects.get(base + 1)));

        Phone.runFor(finalScore, 500);
        Phone.tap(finalScore, engine.mPlayButton.centerX, engine.mPlayButton.centerY);
        // The score is already cleared on the tap, one frame before the launcher finishes.
        assertEquals(0, Globals.mGameScore.mBottomPlayerScore + Globals.mGameScore.mTopPlayerScore);
        Phone.runFor(finalScore, Phone.FRAME_MS);
        assertTrue(finalScore.isFinishing());
        mLauncher = next(finalScore);
        assertTrue(Games.engine(mLauncher) instanceof WhiteScreenGameEngine);
    }

    @Test
    public void exitOnTheFinalScoreEndsTheRounds() {
        AndroidLauncher finalScore = reachFinalScore();
        FinalScoreGameEngine engine = (FinalScoreGameEngine) Games.engine(finalScore);
        Phone.tap(finalScore, engine.mExitButton.centerX, engine.mExitButton.centerY);
        Phone.runFor(finalScore, Phone.FRAME_MS);
        assertTrue(finalScore.isFinishing());
        // Exit finishes the launcher without starting any other activity.
        assertNull(shadowOf(finalScore).getNextStartedActivity());
    }
}
