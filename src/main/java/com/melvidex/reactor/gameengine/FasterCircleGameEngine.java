/*
 * Moves a blue ball and a yellow ball along their own paths, with speeds that rise and fall along
 * sine curves, and players tap when the blue ball is the faster one. initialize builds the shared
 * layout, creates the blue ball on a path half the play width wide and the yellow ball on a path
 * half its height tall, and draws two periods that differ by more than 0.2. While the round runs,
 * update recomputes both speeds from one shared counter and then moves the balls, and
 * isGameStateCorrect compares the current speeds.
 */
package com.melvidex.reactor.gameengine;

import com.badlogic.gdx.graphics.Texture;
import com.melvidex.reactor.Globals;
import com.melvidex.reactor.gameobject.PathWithCircleObject;

public class FasterCircleGameEngine extends BaseGameEngine {
    PathWithCircleObject mBlueBall;
    PathWithCircleObject mYellowBall;

    float mBlueBallPeriod;
    float mYellowBallPeriod;

    /**
     * Advances by 0.1 on each running update, whatever the elapsed time, so the speed curves
     * follow frames rather than time.
     */
    float counter = -1;

    public static FasterCircleGameEngine createInstance() {
        FasterCircleGameEngine engine = new FasterCircleGameEngine();
        engine.initialize();
        return engine;
    }

    @Override
    public void initialize() {
        super.initialize();

        // create blue ball
        Texture blueTexture = Globals.mCommonFunctionsApi.getBallTexture(80, true);
        mBlueBall = new PathWithCircleObject(mPlayArea.width() / 2, mPlayArea.top + mPlayArea.height() / 2, mPlayArea.width() / 2, mPlayArea.height() - mPlayArea.height() / 8);
        mBlueBall.setPoints();
        mBlueBall.setSpeed(1);
        mBlueBall.setSprite(blueTexture);
        mObjects.add(mBlueBall);

        // create yellow ball
        Texture yellowTexture = Globals.mCommonFunctionsApi.getBallTexture(80, false);
        mYellowBall = new PathWithCircleObject(mPlayArea.width() / 2, mPlayArea.top + mPlayArea.height() / 2, mPlayArea.width() - mPlayArea.width() / 8, mPlayArea.height() / 2);
        mYellowBall.setPoints();
        // Gives a speed from 7 up to under 12, which is replaced by the first running update.
        mYellowBall.setSpeed(7 + mRandom.nextFloat() * 15/3);
        mYellowBall.setSprite(yellowTexture);
        mObjects.add(mYellowBall);

        // Each period lies in [0.1, 0.6). Pairs within 0.2 of each other are redrawn, so that the
        // two speed curves drift apart instead of tracking each other.
        do {
            // get random stuff for blue ball
            mBlueBallPeriod = 0.1f + mRandom.nextFloat() * 0.5f;
            // get random stuff for yellow ball
            mYellowBallPeriod = 0.1f + mRandom.nextFloat() * 0.5f;
        }
        while (Math.abs(mBlueBallPeriod - mYellowBallPeriod) <= 0.2);
    }

    @Override
    public void update(long aElapsedTime) {
        super.update(aElapsedTime);

        if (!isRunning()) {
            return;
        }

        // set blue speed
        double newSpeed = (Math.sin(counter * mBlueBallPeriod) + 1.5) * 10.0;
        mBlueBall.setSpeed((float) newSpeed);

        // set yellow speed
        newSpeed = (Math.sin(counter * mYellowBallPeriod) + 1.5) * 10.0;
        mYellowBall.setSpeed((float) newSpeed);

        // update each ball

        mBlueBall.update(aElapsedTime);
        mYellowBall.update(aElapsedTime);
        counter+=0.1f;
    }

    @Override
    public boolean isGameStateCorrect() {
        // When the speeds are equal this returns false, so a tap then gives the point to the
        // opponent.
        return mBlueBall.getSpeed() > mYellowBall.getSpeed();
    }

    @Override
    public String getButtonText(boolean bottomPlayer) {
        return "Tap when blue ball is faster";
    }
}
