/*
 * Hooks the falling-apple game into the shared loop: it publishes the platform interface globally
 * and supplies the engine that runs the round.
 */
package com.melvidex.reactor.game;

import com.melvidex.reactor.Globals;
import com.melvidex.reactor.gameengine.AppleFallsGameEngine;
import com.melvidex.reactor.nativeinterface.CommonFunctionsApi;

public class AppleFallsGame extends BaseGame
{
    public AppleFallsGame(CommonFunctionsApi commonInterface)
    {
        Globals.mCommonFunctionsApi = commonInterface;
    }

    public AppleFallsGameEngine getGameEngine()
    {
        return AppleFallsGameEngine.createInstance();
    }
}
