/*
 * Runs the flags game in the base loop. The constructor stores the platform interface in a global,
 * and getGameEngine returns a new flags engine.
 */
package com.melvidex.reactor.game;

import com.melvidex.reactor.Globals;
import com.melvidex.reactor.gameengine.FlagsGameEngine;
import com.melvidex.reactor.nativeinterface.CommonFunctionsApi;

public class FlagsGame extends BaseGame
{
    public FlagsGame(CommonFunctionsApi commonInterface)
    {
        Globals.mCommonFunctionsApi = commonInterface;
    }

    public FlagsGameEngine getGameEngine()
    {
        return FlagsGameEngine.createInstance();
    }
}
