/*
 * Draws one TV facing each player, the top one turned 180 degrees, with a separate screen image
 * laid over each TV whose tint starts black and, while the game runs, switches every second to a
 * random color from a list of four, never repeating the previous one. Both screens always get the
 * same color, and the round counts as correct when the current color is the first list entry,
 * white.
 */
package com.melvidex.reactor.gameengine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.melvidex.reactor.Globals;
import com.melvidex.reactor.gameobject.ImageGameObject;

import java.util.ArrayList;

public class WhiteScreenGameEngine extends BaseGameEngine {
    final int TIMER_DURATION_FOR_ONE_COLOR = 1000;
    /**
     * Starting at twice the period means the first running update already exceeds it and picks a
     * color at once instead of leaving the screens black for a second.
     */
    long mTimerDuration = TIMER_DURATION_FOR_ONE_COLOR * 2;
    ArrayList<Color> mColors = new ArrayList<Color>();
    /**
     * Index 0 is white, so starting here means the first color picked can never be white.
     */
    int mPreviousColorIndex = 0;
    Texture mTvTexture;
    Texture mTvScreenTexture;
    ImageGameObject mBottomTv;
    ImageGameObject mBottomTvScreen;
    ImageGameObject mTopTv;
    ImageGameObject mTopTvScreen;

    public WhiteScreenGameEngine() {
    }

    public static WhiteScreenGameEngine createInstance() {
        WhiteScreenGameEngine ret = new WhiteScreenGameEngine();
        ret.initialize();
        return ret;
    }

    @Override
    public void initialize() {
        super.initialize();

        initializeColors();

        mTvTexture = Globals.mCommonFunctionsApi.getTvTexture(500);
        mTvScreenTexture = Globals.mCommonFunctionsApi.getTvScreenTexture(500);

        // With a 1600 px tall play area the padding is 80 and each TV is 800 - 160 = 640 px tall,
        // centred 400 px below the top for the top TV and 1200 px below it for the bottom one.
        int verticalPaddings = mPlayArea.height() / 20;

        int bottomTvHeight = mPlayArea.height() / 2 - verticalPaddings * 2;
        // The float casts keep the texture's aspect ratio from being lost to integer division.
        int bottomTvWidth = (int) (bottomTvHeight * (float) mTvTexture.getWidth() / (float) mTvTexture.getHeight());

        mBottomTv = new ImageGameObject(mPlayArea.left + mPlayArea.width() / 2, mPlayArea.top + (mPlayArea.bottom - mPlayArea.top) / 2 + bottomTvHeight / 2 + verticalPaddings, bottomTvWidth, bottomTvHeight);
        mBottomTv.setSprite(mTvTexture);
        mObjects.add(mBottomTv);

        // Same centre and size as the TV so the screen image lies exactly over it; it is added to
        // mObjects after the TV.
        mBottomTvScreen = new ImageGameObject(mBottomTv.centerX, mBottomTv.centerY, mBottomTv.width, mBottomTv.height);
        mBottomTvScreen.setSprite(mTvScreenTexture);
        mBottomTvScreen.mSprite.setColor(new Color(0, 0, 0, 1));
        mObjects.add(mBottomTvScreen);

        mTopTv = new ImageGameObject(mPlayArea.left + mPlayArea.width() / 2, mPlayArea.top + bottomTvHeight / 2 + verticalPaddings, bottomTvWidth, bottomTvHeight);
        mTopTv.setRotation(180);
        mTopTv.setSprite(mTvTexture);
        mObjects.add(mTopTv);

        mTopTvScreen = new ImageGameObject(mTopTv.centerX, mTopTv.centerY, mTopTv.width, mTopTv.height);
        mTopTvScreen.setRotation(180);
        mTopTvScreen.setSprite(mTvScreenTexture);
        mTopTvScreen.mSprite.setColor(new Color(0, 0, 0, 1));
        mObjects.add(mTopTvScreen);
    }

    public void initializeColors() {
        // White must stay at index 0, because isGameStateCorrect tests for that index.
        mColors.add(new Color(1, 1, 1, 1));
        mColors.add(new Color(0xFCB040FF));
        mColors.add(new Color(0x68BB00FF));
        mColors.add(new Color(0x66DBFFFF));
    }

    @Override
    public void update(long elapsedTimeInMs) {
        super.update(elapsedTimeInMs);

        if (!isRunning())
            return;

        mTimerDuration += elapsedTimeInMs;
        if (mTimerDuration > TIMER_DURATION_FOR_ONE_COLOR) {
            int randomColorIndex;
            // Needs at least two colors in mColors, or no index differs from the previous one and
            // this loop never ends.
            do {
                randomColorIndex = mRandom.nextInt(mColors.size());
            } while (randomColorIndex == mPreviousColorIndex);
            mPreviousColorIndex = randomColorIndex;
            Color color = mColors.get(randomColorIndex);
            mBottomTvScreen.setTintColor(color);
            mTopTvScreen.setTintColor(color);
            mTimerDuration = 0;
            // Both players' timers are restarted with the one-second color period each time the
            // color changes, so they count down the time left for the current color.
            mBottomTimer.setIsEnabled(true);
            mTopTimer.setIsEnabled(true);
            mBottomTimer.mTimeFrom0To100 = TIMER_DURATION_FOR_ONE_COLOR;
            mTopTimer.mTimeFrom0To100 = TIMER_DURATION_FOR_ONE_COLOR;
            mBottomTimer.reset();
            mTopTimer.reset();
        }
    }

    @Override
    public boolean isGameStateCorrect() {
        return (mPreviousColorIndex == 0);
    }

    @Override
    public String getButtonText(boolean bottomPlayer) {
        return "Tap when TV screen becomes white";
    }
}
