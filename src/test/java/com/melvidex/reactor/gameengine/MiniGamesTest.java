/*
 * Runs each game frame by frame and recomputes its rule from what is drawn: textures, tint
 * colours, radii and positions. That result is then compared with isGameStateCorrect. checkRule is
 * the shared loop, and it also requires the rule to have been both true and false within its
 * window. Each test ends with tapWhenCorrect: once the rule holds, the bottom player's tap must
 * score exactly one point for bottom and turn that player's button green.
 */
package com.melvidex.reactor.gameengine;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.melvidex.reactor.classes.AndroidGlobals;
import com.melvidex.reactor.gameobject.ImageGameObject;
import com.melvidex.reactor.gameobject.Scene;
import com.melvidex.reactor.phone.Phone;

import org.junit.Test;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Each mini-game, enabled alone and started with Play: its scene changes as its rule says, and
 * isGameStateCorrect() holds exactly when the scene meets the rule on the button.
 */
public class MiniGamesTest extends GameDriver {
    /** Runs frame by frame for ms, checking at each frame that the rule holds exactly when the scene meets it. */
    void checkRule(BaseGameEngine engine, long ms, java.util.function.BooleanSupplier sceneMeetsRule) {
        // Two distinct entries in the set mean the rule was true at one frame and false at
        // another.
        Set<Boolean> seen = new HashSet<>();
        for (long time = 0; time < ms; time += Phone.FRAME_MS) {
            // Some predicates run extra frames themselves (the ball and tire tests do), so the
            // window can cover more than ms of game time.
            Phone.runFor(mLauncher, Phone.FRAME_MS);
            assertEquals(sceneMeetsRule.getAsBoolean(), engine.isGameStateCorrect());
            seen.add(engine.isGameStateCorrect());
        }
        assertTrue("the rule held at some time and not at another", seen.size() == 2);
    }

    @Test
    public void largerGreenCircle() {
        LargerCircleGameEngine engine = start(AndroidGlobals.SETTINGS_STR_PLAY_BIGGER_CIRCLE);
        // The two radii must always add up to this value, so one circle grows exactly as much as
        // the other shrinks.
        float sum = engine.mScreenWidth / engine.DISTANCE_FROM_EDGE;
        Set<Float> radii = new HashSet<>();
        // Each frame checks that sum, checks that the rule holds exactly when mSmallCircle is the
        // larger, and notes its radius. This repeats until the rule holds or 60 s pass.
        assertTrue(runUntil(mLauncher, () -> {
            assertEquals(sum, engine.mSmallCircle.getRadius() + engine.mBigCircle.getRadius(), 0.01f);
            assertEquals(engine.mSmallCircle.getRadius() > engine.mBigCircle.getRadius(), engine.isGameStateCorrect());
            radii.add(engine.mSmallCircle.getRadius());
            return engine.isGameStateCorrect();
        }, 60000));
        // More than 10 distinct radii show that the circles really changed size on the way.
        assertTrue(radii.size() > 10);
        // With maxMs 0, runUntil runs no frame; the rule already holds, so the tap comes at once.
        tapWhenCorrect(engine, 0);
    }

    @Test
    public void fasterBlueBall() {
        FasterCircleGameEngine engine = start(AndroidGlobals.SETTINGS_STR_PLAY_FASTER_CIRCLE);
        // The forward steps of each ball are summed, to show that both balls actually move.
        float[] moved = new float[2];
        checkRule(engine, 20000, () -> {
            // Notes both positions, runs one more frame inside the predicate, and compares how far
            // each ball moved.
            float blue = Scene.ballPosition(engine.mBlueBall), yellow = Scene.ballPosition(engine.mYellowBall);
            Phone.runFor(mLauncher, Phone.FRAME_MS);
            float blueStep = Scene.ballPosition(engine.mBlueBall) - blue;
            float yellowStep = Scene.ballPosition(engine.mYellowBall) - yellow;
            if (blueStep < 0 || yellowStep < 0 || Math.abs(blueStep - yellowStep) <= 0.001f)
                return engine.isGameStateCorrect(); // a ball went round to its path's start, or the steps are too close for floats to tell apart
            moved[0] += blueStep;
            moved[1] += yellowStep;
            // The blue ball is faster exactly when its step is larger.
            return blueStep > yellowStep;
        });
        assertTrue(moved[0] > 0 && moved[1] > 0);
        tapWhenCorrect(engine, 30000);
    }

    @Test
    public void whiteTvScreen() {
        WhiteScreenGameEngine engine = start(AndroidGlobals.SETTINGS_STR_PLAY_WHITE_SCREEN);
        Color white = new Color(1, 1, 1, 1);
        // The colour checks begin only once mTimerDuration has reached 0.
        assertTrue(runUntil(mLauncher, () -> engine.mTimerDuration == 0, 1000));
        // Twelve colours in a row: each must stay for 950 ms and then change within the next 100
        // ms.
        for (int second = 0; second < 12; second++) {
            Color shown = engine.mBottomTvScreen.mTintColor;
            checkColourStays(engine, shown, white);
            // != compares the Color objects themselves, so a new Color object counts as a change.
            assertTrue(runUntil(mLauncher, () -> engine.mBottomTvScreen.mTintColor != shown, 100));
        }
        tapWhenCorrect(engine, 30000);
    }

    /** For most of a second the colour stays, the same on both TVs, and the rule holds exactly when it is white. */
    void checkColourStays(WhiteScreenGameEngine engine, Color shown, Color white) {
        // Checking 950 ms rather than a full second leaves a margin before the next change.
        for (long time = 0; time < 950; time += Phone.FRAME_MS) {
            Phone.runFor(mLauncher, Phone.FRAME_MS);
            // Both TVs must hold the very same Color object.
            assertSame(shown, engine.mBottomTvScreen.mTintColor);
            assertSame(shown, engine.mTopTvScreen.mTintColor);
            // Color.equals compares components, so any white instance makes the rule hold.
            assertEquals(white.equals(shown), engine.isGameStateCorrect());
        }
    }

    @Test
    public void cardsInAscendingOrder() {
        CardsGameEngine engine = start(AndroidGlobals.SETTINGS_STR_PLAY_CARDS_IN_ORDER);
        // mCounter counts the mixes; its rise over 60 s is checked against 60000 / 1300 = 46, give
        // or take 1.
        int mixes = engine.mCounter;
        checkRule(engine, 60000, () -> {
            // The cards are in order when no card's texture comes later in mCardTextures than the
            // next card's.
            for (int i = 1; i < engine.mCards.size(); i++)
                if (engine.mCardTextures.indexOf(texture(engine.mCards.get(i - 1))) > engine.mCardTextures.indexOf(texture(engine.mCards.get(i))))
                    return false;
            return true;
        });
        // The cards reshuffle every 1.3 s.
        assertEquals(60000 / 1300, engine.mCounter - mixes, 1);
        // This waits up to 60 s for the cards to be in order.
        tapWhenCorrect(engine, 60000);
    }

    @Test
    public void flagAndNameMatch() {
        FlagsGameEngine engine = start(AndroidGlobals.SETTINGS_STR_PLAY_FLAGS);
        String[] shown = recordFlags(engine);
        // Waits for the first flag, so shown[0] is not null when the predicate reads it.
        assertTrue(runUntil(mLauncher, () -> shown[0] != null, 2000));
        checkRule(engine, 60000, () -> shown[0].equals(shown[1]));
        tapWhenCorrect(engine, 60000);
    }

    @Test
    public void moreGreenCircles() {
        MoreGreenCirclesGameEngine engine = start(AndroidGlobals.SETTINGS_STR_PLAY_MORE_GREEN_CIRCLES);
        checkRule(engine, 60000, () -> {
            // Green outnumbers pink when green > all − green; for example, 7 green out of 12 gives
            // 7 > 5.
            int green = Scene.greenCircles(engine.mRandomCirclesObject);
            return green > Scene.circles(engine.mRandomCirclesObject) - green;
        });
        tapWhenCorrect(engine, 60000);
    }

    @Test
    public void threeMonstersOfAKind() {
        ThreeMonstersGameEngine engine = start(AndroidGlobals.SETTINGS_STR_PLAY_THREE_MONSTERS);
        checkRule(engine, 120000, () -> {
            // Cells are counted by texture over the whole grid, since the three need not share a
            // row or column.
            Map<Texture, Integer> counts = new HashMap<>();
            for (ThreeMonstersGameEngine.MonsterPosition[] column : engine.mMonsterPositions)
                for (ThreeMonstersGameEngine.MonsterPosition cell : column)
                    counts.merge(texture(cell.imageObject), 1, Integer::sum);
            // The rule holds when any texture fills three or more cells.
            return counts.values().stream().anyMatch(count -> count >= 3);
        });
        tapWhenCorrect(engine, 120000);
    }

    @Test
    public void smilingFace() {
        SmilingFaceGameEngine engine = start(AndroidGlobals.SETTINGS_STR_PLAY_SMILING_FACE);
        // The rule holds when any cell shows the smiley texture.
        checkRule(engine, 60000, () -> {
            for (SmilingFaceGameEngine.FacePosition[] column : engine.mFacesPositions)
                for (SmilingFaceGameEngine.FacePosition cell : column)
                    if (texture(cell.imageObject) == engine.mSmileyFace)
                        return true;
            return false;
        });
        tapWhenCorrect(engine, 60000);
    }

    @Test
    public void fallingApple() {
        AppleFallsGameEngine engine = start(AndroidGlobals.SETTINGS_STR_PLAY_APPLE_FALLS);
        // These are the rest heights of the bottom tree's apples, noted before any fall.
        int[] bottomYs = new int[engine.mBottomApples.size()];
        for (int i = 0; i < bottomYs.length; i++)
            bottomYs[i] = engine.mBottomApples.get(i).centerY;
        // No apple moves before the start time, and the rule holds from then on.
        while (engine.mTotalTime <= engine.mFallingStartTime) {
            assertFalse(engine.isGameStateCorrect());
            for (int i = 0; i < bottomYs.length; i++)
                assertEquals(bottomYs[i], engine.mBottomApples.get(i).centerY);
            Phone.runFor(mLauncher, Phone.FRAME_MS);
        }
        // Ten frames past the start time, the falling bottom apple must be lower than its rest
        // height.
        Phone.runFor(mLauncher, 10 * Phone.FRAME_MS);
        // The falling apple's index in the bottom list picks its twin on the top tree.
        int index = engine.mBottomApples.indexOf(engine.mBottomFallingApple);
        assertTrue(engine.mBottomFallingApple.centerY > bottomYs[index]);
        // The top tree's apple falls the other way, towards the top player.
        ImageGameObject topApple = engine.mTopApples.get(index);
        assertSame(engine.mTopFallingApple, topApple);
        // The top tree mirrors the bottom one: the rest height maps to the top tree's bottom edge
        // minus (bottomY − bottom tree's top). The falling top apple must already be above that
        // height.
        assertTrue(topApple.centerY < engine.mTopTreeObject.getTop() + engine.mTopTreeObject.height - bottomYs[index] + engine.mBottomTreeObject.getTop());
        // The rule already holds, so the tap comes without another frame.
        tapWhenCorrect(engine, 0);
    }

    @Test
    public void tireTurningTheOtherWay() {
        TractorWheelsGameEngine engine = start(AndroidGlobals.SETTINGS_STR_PLAY_ROTATING_WHEELS);
        checkRule(engine, 150000, () -> {
            // tireTurns runs the frame through the callback and returns how far each tire turned
            // during it.
            float[] turns = Scene.tireTurns(engine.mRotatingTiresObject, () -> Phone.runFor(mLauncher, Phone.FRAME_MS));
            if (turns == null)
                return engine.isGameStateCorrect(); // the tires were just placed anew
            boolean forwards = false, backwards = false;
            for (float turn : turns) {
                forwards |= turn > 0;
                backwards |= turn < 0;
            }
            // The rule holds when at least one tire turns forwards while another turns backwards.
            return forwards && backwards;
        });
        tapWhenCorrect(engine, 150000);
    }
}
