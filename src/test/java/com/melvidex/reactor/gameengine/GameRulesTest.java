/*
 * Calls the engines' rule methods directly, many times over, after start() has run the enabled
 * game past its countdown. Each call is checked against the engine's own state: the circle counts,
 * the card order, the monster grid, or the flag name and label recorded through a wrapped getFlag.
 */
package com.melvidex.reactor.gameengine;

import static org.junit.Assert.*;

import com.melvidex.reactor.classes.AndroidGlobals;
import com.melvidex.reactor.gameobject.RandomCircles;
import com.melvidex.reactor.gameobject.Scene;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rules that the mini-games rest on, in games started from Play.
 */
public class GameRulesTest extends GameDriver {
    @Test
    public void theGreenCountDecidesWhetherGreenCirclesOutnumberPinkOnes() {
        MoreGreenCirclesGameEngine engine = start(AndroidGlobals.SETTINGS_STR_PLAY_MORE_GREEN_CIRCLES);
        RandomCircles circles = engine.mRandomCirclesObject;
        // Counts how many sets had more green and how many had fewer, so both outcomes can be
        // required.
        int moreGreen = 0, fewerGreen = 0;
        for (int i = 0; i < 100; i++) {
            circles.initCircles(false);
            int green = Scene.greenCircles(circles);
            int all = Scene.circles(circles);
            // Every set has from 5 to 64 circles.
            assertTrue(all >= 5 && all < 65);
            // The set's own flag must agree with a direct count of green circles against pink
            // ones.
            assertEquals(green > all - green, circles.isMoreGreenThanPinkCircles());
            if (circles.isMoreGreenThanPinkCircles())
                moreGreen++;
            else
                fewerGreen++;
            // The first set of a game never has more green circles.
            circles.initCircles(true);
            assertFalse(circles.isMoreGreenThanPinkCircles());
            assertTrue(Scene.greenCircles(circles) < Scene.circles(circles) - Scene.greenCircles(circles));
        }
        // Over 100 sets, both outcomes must occur at least once.
        assertTrue(moreGreen > 0 && fewerGreen > 0);
    }

    /** A window as narrow as split screen allows, 220 dp, where not every set of circles fits: each set still ends. */
    @Test
    @Config(qualifiers = "w220dp-h640dp-xhdpi")
    public void aSetOfCirclesThatCannotAllFitStillEnds() throws InterruptedException {
        MoreGreenCirclesGameEngine engine = start(AndroidGlobals.SETTINGS_STR_PLAY_MORE_GREEN_CIRCLES);
        // The sets run on a separate daemon thread, so a set that never ends cannot hang the test
        // run; join waits at most 60 s.
        Thread sets = new Thread(() -> {
            for (int i = 0; i < 100; i++)
                engine.mRandomCirclesObject.initCircles(false);
        });
        sets.setDaemon(true);
        sets.start();
        sets.join(60000);
        // A thread still alive after 60 s means some set never finished.
        assertFalse(sets.isAlive());
        // The last set still has at least 5 circles.
        assertTrue(Scene.circles(engine.mRandomCirclesObject) >= 5);
    }

    @Test
    public void cardsCountAsInOrderExactlyWhenTheyAre() {
        CardsGameEngine engine = start(AndroidGlobals.SETTINGS_STR_PLAY_CARDS_IN_ORDER);
        List<Integer> ascending = Arrays.asList(1, 2, 3, 4, 5);
        // If all 5! = 120 orders were equally likely, 3000 mixes would hit the ascending order
        // about 25 times, so both outcomes get compared.
        for (int i = 0; i < 3000; i++) {
            engine.mixCards();
            assertEquals(ascending.equals(engine.mCardsOrder), engine.isGameStateCorrect());
        }
    }

    @Test
    public void threeOfAKindCountsTheWholeGrid() {
        ThreeMonstersGameEngine engine = start(AndroidGlobals.SETTINGS_STR_PLAY_THREE_MONSTERS);
        // Each first layout shows the kinds in another order.
        Set<Integer> firstCellKinds = new HashSet<>();
        // Twenty first layouts must not all put the same kind in cell [0][0].
        for (int i = 0; i < 20; i++) {
            engine.randomizeMonsters(true);
            firstCellKinds.add(engine.mMonsterPositions[0][0].monsterIndex);
        }
        assertTrue(firstCellKinds.size() > 1);
        // The last first layout holds no kind three times.
        for (int kind = 0; kind < engine.NUM_MONSTERS; kind++)
            assertFalse(engine.hasThreeOfSameKind(kind));
        // The tenth cell's kind stands once in a first layout; two more, in other rows and columns, make three.
        int kind = engine.mMonsterPositions[2][1].monsterIndex;
        int replaced = engine.mMonsterPositions[0][0].monsterIndex;
        engine.mMonsterPositions[0][0].monsterIndex = kind;
        // Two cells of this kind are not yet three.
        assertFalse(engine.hasThreeOfSameKind(kind));
        engine.mMonsterPositions[3][3].monsterIndex = kind;
        // One original cell plus the two set here make three, so the kind now counts.
        assertTrue(engine.hasThreeOfSameKind(kind));
        // The kind overwritten at [0][0] does not reach three.
        assertFalse(engine.hasThreeOfSameKind(replaced));
    }

    @Test
    public void aForcedMismatchNeverShowsTheFlagsOwnName() {
        FlagsGameEngine engine = start(AndroidGlobals.SETTINGS_STR_PLAY_FLAGS);
        // shown[0] and shown[1] are rewritten on each getFlag call, so they always describe the
        // latest flag.
        String[] shown = recordFlags(engine);
        int matches = 0;
        for (int i = 0; i < 200; i++) {
            // true forces a mismatch: the rule must fail, and the label must differ from the
            // flag's own name.
            engine.getFlagTexture(true);
            assertFalse(engine.isGameStateCorrect());
            assertNotEquals(shown[0], shown[1]);
            // With false the pairing is left to chance, and the rule must hold exactly when the
            // name and the label agree.
            engine.getFlagTexture(false);
            assertEquals(shown[0].equals(shown[1]), engine.isGameStateCorrect());
            matches += engine.isGameStateCorrect() ? 1 : 0;
        }
        // Among 200 chance pairings, at least one match must appear.
        assertTrue(matches > 0);
    }
}
