/*
 * Runs the three-monsters game in the base loop. The constructor stores the platform interface
 * globally, and getGameEngine creates the engine.
 */
package com.melvidex.reactor.game;

import com.melvidex.reactor.Globals;
import com.melvidex.reactor.gameengine.ThreeMonstersGameEngine;
import com.melvidex.reactor.nativeinterface.CommonFunctionsApi;

public class ThreeMonstersGame extends BaseGame
{
    public ThreeMonstersGame(CommonFunctionsApi commonInterface)
    {
        Globals.mCommonFunctionsApi = commonInterface;
    }

    public ThreeMonstersGameEngine getGameEngine()
    {
        return ThreeMonstersGameEngine.createInstance();
    }
}
