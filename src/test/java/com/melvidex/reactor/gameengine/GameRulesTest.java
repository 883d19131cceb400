package com.melvidex.reactor.gameengine;

import static org.junit.Assert.*;

import com.melvidex.reactor.classes.AndroidGlobals;
import com.melvidex.reactor.gameobject.RandomCircles;
import com.melvidex.reactor.gameobject.Scene;

import org.junit.Test;

/**
 * The rules that the mini-games rest on, in games started from Play.
 */
public class GameRulesTest extends GameDriver {
    @Test
    public void theGreenCountDecidesWhetherGreenCirclesOutnumberPinkOnes() {
        MoreGreenCirclesGameEngine engine = start(AndroidGlobals.SETTINGS_STR_PLAY_MORE_GREEN_CIRCLES);
        RandomCircles circles = engine.mRandomCirclesObject;
        int moreGreen = 0, fewerGreen = 0;
        for (int i = 0; i < 100; i++) {
            circles.initCircles(false);
            int green = Scene.greenCircles(circles);
            int all = Scene.circles(circles);
            assertTrue(all >= 5 && all < 65);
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
        assertTrue(moreGreen > 0 && fewerGreen > 0);
    }

    @Test
    public void threeOfAKindCountsTheWholeGrid() {
        ThreeMonstersGameEngine engine = start(AndroidGlobals.SETTINGS_STR_PLAY_THREE_MONSTERS);
        engine.randomizeMonsters(true);
        for (int kind = 0; kind < engine.NUM_MONSTERS; kind++)
            assertFalse(engine.hasThreeOfSameKind(kind));
        // Kind 9 stands once in the first layout; two more, in other rows and columns, make three.
        int kind = 9;
        engine.mMonsterPositions[0][0].monsterIndex = kind;
        assertFalse(engine.hasThreeOfSameKind(kind));
        engine.mMonsterPositions[3][3].monsterIndex = kind;
        assertTrue(engine.hasThreeOfSameKind(kind));
        assertFalse(engine.hasThreeOfSameKind(0));
    }

    @Test
    public void aForcedMismatchNeverShowsTheFlagsOwnName() {
        FlagsGameEngine engine = start(AndroidGlobals.SETTINGS_STR_PLAY_FLAGS);
        String[] shown = recordFlags(engine);
        int matches = 0;
        for (int i = 0; i < 200; i++) {
            engine.getFlagTexture(true);
            assertFalse(engine.isGameStateCorrect());
            assertNotEquals(shown[0], shown[1]);
            engine.getFlagTexture(false);
            assertEquals(shown[0].equals(shown[1]), engine.isGameStateCorrect());
            matches += engine.isGameStateCorrect() ? 1 : 0;
        }
        assertTrue(matches > 0);
    }
}
