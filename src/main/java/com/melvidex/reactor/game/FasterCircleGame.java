/*
 * Plugs the faster-circle game into the base loop. The constructor stores the platform interface
 * globally before create runs, so the engine can use it.
 */
package com.melvidex.reactor.game;

import com.melvidex.reactor.Globals;
import com.melvidex.reactor.gameengine.BaseGameEngine;
import com.melvidex.reactor.gameengine.FasterCircleGameEngine;
import com.melvidex.reactor.nativeinterface.CommonFunctionsApi;

public class FasterCircleGame extends BaseGame
{
    public FasterCircleGame(CommonFunctionsApi commonInterface)
    {
        Globals.mCommonFunctionsApi = commonInterface;
    }

    public BaseGameEngine getGameEngine()
    {
        return FasterCircleGameEngine.createInstance();
    }
}
