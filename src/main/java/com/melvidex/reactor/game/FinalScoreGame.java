/*
 * Sets up the final-score screen: it keeps the platform interface in a global and gives the base
 * loop a new engine for it.
 */
package com.melvidex.reactor.game;

import com.melvidex.reactor.Globals;
import com.melvidex.reactor.gameengine.FinalScoreGameEngine;
import com.melvidex.reactor.nativeinterface.CommonFunctionsApi;

public class FinalScoreGame extends BaseGame
{
    public FinalScoreGame(CommonFunctionsApi commonInterface)
    {
        Globals.mCommonFunctionsApi = commonInterface;
    }

    public FinalScoreGameEngine getGameEngine()
    {
        return FinalScoreGameEngine.createInstance();
    }
}
