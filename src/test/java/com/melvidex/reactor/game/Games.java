package com.melvidex.reactor.game;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.melvidex.reactor.gameengine.BaseGameEngine;

public class Games {
    /** The engine of the game that the launcher runs. */
    public static BaseGameEngine engine(AndroidApplication launcher) {
        return ((BaseGame) launcher.getApplicationListener()).mGameEngine;
    }
}
