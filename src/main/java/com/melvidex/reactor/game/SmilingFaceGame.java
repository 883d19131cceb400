/*
 * Starts the smiling-face game. The platform interface is stored globally at construction, and the
 * base loop gets the engine from getGameEngine.
 */
package com.melvidex.reactor.game;

import com.melvidex.reactor.Globals;
import com.melvidex.reactor.gameengine.SmilingFaceGameEngine;
import com.melvidex.reactor.nativeinterface.CommonFunctionsApi;

public class SmilingFaceGame extends BaseGame
{
    public SmilingFaceGame(CommonFunctionsApi commonInterface)
    {
        Globals.mCommonFunctionsApi = commonInterface;
    }

    public SmilingFaceGameEngine getGameEngine()
    {
        return SmilingFaceGameEngine.createInstance();
    }
}
