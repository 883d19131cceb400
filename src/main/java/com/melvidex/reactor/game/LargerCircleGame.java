/*
 * Plugs the larger-circle game into the base loop; the platform interface goes into a global
 * before create asks for the engine.
 */
package com.melvidex.reactor.game;

import com.melvidex.reactor.Globals;
import com.melvidex.reactor.gameengine.BaseGameEngine;
import com.melvidex.reactor.gameengine.LargerCircleGameEngine;
import com.melvidex.reactor.nativeinterface.CommonFunctionsApi;

public class LargerCircleGame extends BaseGame
{
    public LargerCircleGame(CommonFunctionsApi commonInterface)
    {
        Globals.mCommonFunctionsApi = commonInterface;
    }

    public BaseGameEngine getGameEngine()
    {
        return LargerCircleGameEngine.createInstance();
    }
}
