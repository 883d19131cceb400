/*
 * Runs the cards game in the shared loop by storing the platform interface globally and returning
 * a new cards engine.
 */
package com.melvidex.reactor.game;

import com.melvidex.reactor.Globals;
import com.melvidex.reactor.gameengine.CardsGameEngine;
import com.melvidex.reactor.nativeinterface.CommonFunctionsApi;

public class CardsGame extends BaseGame
{
    public CardsGame(CommonFunctionsApi commonInterface)
    {
        Globals.mCommonFunctionsApi = commonInterface;
    }

    public CardsGameEngine getGameEngine()
    {
        return CardsGameEngine.createInstance();
    }
}
