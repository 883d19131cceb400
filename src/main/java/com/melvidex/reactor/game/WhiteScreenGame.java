/*
 * Plugs the white-screen game into the base loop; the global platform interface is set in the
 * constructor, before create builds the engine.
 */
package com.melvidex.reactor.game;

import com.melvidex.reactor.Globals;
import com.melvidex.reactor.gameengine.BaseGameEngine;
import com.melvidex.reactor.gameengine.WhiteScreenGameEngine;
import com.melvidex.reactor.nativeinterface.CommonFunctionsApi;

public class WhiteScreenGame extends BaseGame
{
    public WhiteScreenGame(CommonFunctionsApi commonInterface)
    {
        Globals.mCommonFunctionsApi = commonInterface;
    }

    public BaseGameEngine getGameEngine()
    {
        return WhiteScreenGameEngine.createInstance();
    }
}
