/*
 * Runs the tractor-wheels game. The platform interface is stored in a global at construction, and
 * getGameEngine supplies a new engine.
 */
package com.melvidex.reactor.game;

import com.melvidex.reactor.Globals;
import com.melvidex.reactor.gameengine.TractorWheelsGameEngine;
import com.melvidex.reactor.nativeinterface.CommonFunctionsApi;

public class TractorWheelsGame extends BaseGame
{
    public TractorWheelsGame(CommonFunctionsApi commonInterface)
    {
        Globals.mCommonFunctionsApi = commonInterface;
    }

    public TractorWheelsGameEngine getGameEngine()
    {
        return TractorWheelsGameEngine.createInstance();
    }
}
