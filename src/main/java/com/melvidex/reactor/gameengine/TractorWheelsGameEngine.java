/*
 * Shows one rotating-tires object spanning the whole play area and rebuilds its tires every four
 * seconds while the game runs, taking correctness from the object's own mIsGameCorrect flag. The
 * object's update runs on every frame even when the game is not running, so only the rebuild timer
 * waits for isRunning.
 */
package com.melvidex.reactor.gameengine;

import com.badlogic.gdx.graphics.Texture;
import com.melvidex.reactor.Globals;
import com.melvidex.reactor.gameobject.RotatingTiresGameObject;

public class TractorWheelsGameEngine extends BaseGameEngine {
    final long TIMER_DURATION_FOR_ONE_COMBINATION = 4000;
    long totalTimePassed = 0;
    RotatingTiresGameObject mRotatingTiresObject;
    Texture mBigTireTexture;

    public static TractorWheelsGameEngine createInstance() {
        TractorWheelsGameEngine ret = new TractorWheelsGameEngine();
        ret.initialize();
        return ret;
    }

    @Override
    public void initialize() {
        super.initialize();

        // The tire texture is sized to a quarter of the play area width.
        mBigTireTexture = Globals.mCommonFunctionsApi.getBigTractorTireTexture(mPlayArea.width() / 4);
        mRotatingTiresObject = new RotatingTiresGameObject(mPlayArea.left + mPlayArea.width() / 2, mPlayArea.top + mPlayArea.height() / 2, mPlayArea.width(), mPlayArea.height());
        mRotatingTiresObject.initTires(true, mBigTireTexture);

        mObjects.add(mRotatingTiresObject);
    }

    @Override
    public void update(long elapsedTimeInMs) {
        super.update(elapsedTimeInMs);

        mRotatingTiresObject.update(elapsedTimeInMs);

        if (!isRunning())
            return;

        totalTimePassed += elapsedTimeInMs;
        // Strictly greater, so the rebuild happens on the first running frame past 4000 ms, and
        // resetting to 0 drops any overshoot.
        if (totalTimePassed > TIMER_DURATION_FOR_ONE_COMBINATION) {
            mRotatingTiresObject.initTires(false, mBigTireTexture);
            totalTimePassed = 0;
            resetTimers();
        }
    }

    @Override
    public void onGameStarted() {
        resetTimers();
    }

    /**
     * Enables both players' timers, sets each to the 4000 ms rebuild period and restarts them,
     * keeping their countdown in step with the rebuild timer.
     */
    public void resetTimers() {
        mBottomTimer.setIsEnabled(true);
        mTopTimer.setIsEnabled(true);
        mBottomTimer.mTimeFrom0To100 = (int) TIMER_DURATION_FOR_ONE_COMBINATION;
        mTopTimer.mTimeFrom0To100 = (int) TIMER_DURATION_FOR_ONE_COMBINATION;
        mBottomTimer.reset();
        mTopTimer.reset();
    }

    @Override
    public boolean isGameStateCorrect() {
        return mRotatingTiresObject.mIsGameCorrect;
    }

    @Override
    public String getButtonText(boolean bottomPlayer) {
        return "Tap when not all tires are rotating in the same direction";
    }
}
