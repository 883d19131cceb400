package com.melvidex.reactor.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.melvidex.reactor.AndroidLauncher;
import com.melvidex.reactor.AppDriver;
import com.melvidex.reactor.Globals;
import com.melvidex.reactor.androidnativeinterface.AndroidCommonFunctionsApi;
import com.melvidex.reactor.game.Games;
import com.melvidex.reactor.gameobject.BaseGameObject;
import com.melvidex.reactor.phone.Phone;

/**
 * Plays one mini-game, enabled alone in Settings, from Play on the start page.
 */
public abstract class GameDriver extends AppDriver {
    protected AndroidLauncher mLauncher;

    /** Enables the game alone, taps Play, and runs the launcher's game past its countdown. */
    @SuppressWarnings("unchecked")
    protected <E extends BaseGameEngine> E start(String gameKey) {
        settings(gameKey, 9);
        mLauncher = play();
        E engine = (E) Games.engine(mLauncher);
        Phone.runFor(mLauncher, COUNTDOWN_MS);
        assertTrue(engine.isRunning());
        return engine;
    }

    /**
     * From now on, records the flag that the flags game shows and the name under it: the country's
     * own name, then the label, or nulls before the first flag.
     */
    static String[] recordFlags(FlagsGameEngine engine) {
        String[] shown = new String[2];
        Globals.mCommonFunctionsApi = new AndroidCommonFunctionsApi() {
            @Override
            public Texture getFlag(int country, int size, String label) {
                for (FlagsGameEngine.FlagCountry flag : engine.mFlags)
                    if (flag.countryId == country)
                        shown[0] = flag.countryName;
                shown[1] = label;
                return super.getFlag(country, size, label);
            }
        };
        return shown;
    }

    static Texture texture(BaseGameObject object) {
        return object.mSprite.getTexture();
    }

    /** Runs until the rule on the button holds, then the bottom player taps, and scores. */
    protected void tapWhenCorrect(BaseGameEngine engine, long maxMs) {
        assertTrue(runUntil(mLauncher, engine::isGameStateCorrect, maxMs));
        tapBottom(mLauncher);
        assertEquals(1, Globals.mGameScore.mBottomPlayerScore);
        assertEquals(0, Globals.mGameScore.mTopPlayerScore);
        assertEquals(engine.mGreenTexture, texture(engine.mBottomPlayerButton));
    }
}
