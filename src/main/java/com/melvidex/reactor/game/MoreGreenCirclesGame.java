/*
 * Runs the green-circles game in the shared loop. The constructor sets the global platform
 * interface, and getGameEngine returns a new engine each call.
 */
package com.melvidex.reactor.game;

import com.melvidex.reactor.Globals;
import com.melvidex.reactor.gameengine.MoreGreenCirclesGameEngine;
import com.melvidex.reactor.nativeinterface.CommonFunctionsApi;

public class MoreGreenCirclesGame extends BaseGame
{
    public MoreGreenCirclesGame(CommonFunctionsApi commonInterface)
    {
        Globals.mCommonFunctionsApi = commonInterface;
    }

    public MoreGreenCirclesGameEngine getGameEngine()
    {
        return MoreGreenCirclesGameEngine.createInstance();
    }
}
