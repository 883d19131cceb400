/*
 * Runs a two-player reaction round in which one apple falls from a tree. Initialization places one
 * tree at the bottom and a 180-degree flipped copy at the top, then adds nine apples to each tree,
 * scaled from fixed reference coordinates. After a random delay, update picks one apple index and
 * moves that apple on both trees away from each tree's crown with a growing offset, until the
 * bottom apple passes the bottom tree's lower edge. A tap counts as correct only after the delay
 * has passed.
 */
package com.melvidex.reactor.gameengine;

import com.badlogic.gdx.graphics.Texture;
import com.melvidex.reactor.Globals;
import com.melvidex.reactor.Helper.PointF;
import com.melvidex.reactor.gameobject.ImageGameObject;
import com.melvidex.reactor.interpolator.AccelerateInterpolator;
import com.melvidex.reactor.interpolator.Interpolator;

import java.util.ArrayList;

public class AppleFallsGameEngine extends BaseGameEngine
{
    /**
     * Reference size of the tree art; apple positions and apple size are given in this 300-unit
     * space.
     */
    final float SIZE_OF_TREE = 300;
    final float SIZE_OF_APPLE = 19;

    ImageGameObject mBottomTreeObject;
    ImageGameObject mTopTreeObject;

    ArrayList<PointF> mApplePositions = new ArrayList<PointF>();
    ArrayList<ImageGameObject> mTopApples = new ArrayList<ImageGameObject>();
    ArrayList<ImageGameObject> mBottomApples = new ArrayList<ImageGameObject>();

    ImageGameObject mBottomFallingApple;
    ImageGameObject mTopFallingApple;
    float           mFallingStartTime;
    Interpolator mInterpolator = null;
    int mOldCenterYBottom = 0;
    int mOldCenterYTop = 0;
    long mTotalTime;
    boolean         mEndFalling = false;
    float          mFallingTime;

    public AppleFallsGameEngine()
    {
        // Falling starts after a random delay of 2000 to 11999 ms, since nextInt(10000) returns 0
        // to 9999.
        mFallingStartTime = mRandom.nextInt(10000) + 2000;
    }

    public static AppleFallsGameEngine createInstance()
    {
        AppleFallsGameEngine loGame = new AppleFallsGameEngine();
        // Fields such as the play area are set up in initialize, not in the constructor.
        loGame.initialize();
        return loGame;
    }

    @Override
    public void initialize()
    {
        super.initialize();

        // The tree takes half the play-area width; an 800-wide area gives a 400-pixel tree.
        int treeSize = (int) (mPlayArea.width() * 0.5f);
        Texture treeTexture = Globals.mCommonFunctionsApi.getTreeTexture(treeSize);

        // The vertical offset width/4 equals half the tree size, so the bottom tree sits half its
        // own height above the play area's bottom.
        mBottomTreeObject = new ImageGameObject(mPlayArea.width()/2, mPlayArea.bottom - mPlayArea.width()/4, treeSize,
                treeSize);
        mBottomTreeObject.setSprite(treeTexture);
        mObjects.add(mBottomTreeObject);

        mTopTreeObject = new ImageGameObject(mPlayArea.width() / 2, mPlayArea.top + mPlayArea.width() / 4, treeSize,
                treeSize);
        mTopTreeObject.setSprite(treeTexture);
        // Flipping on both axes turns the top tree 180 degrees, so it faces the player at the
        // other end.
        mTopTreeObject.mSprite.flip(true, true);
        mObjects.add(mTopTreeObject);

        initializeApplePositions();
        // Scales the reference apple size; with a 400-pixel tree, 19/300*400 = 25.33, truncated to
        // 25.
        int appleSize = (int) ((SIZE_OF_APPLE / SIZE_OF_TREE) * treeSize);
        Texture appleTexture = Globals.mCommonFunctionsApi.getAppleTexture(appleSize);
        for (int i = 0; i < mApplePositions.size(); i++)
        {
            // getPosition overwrites the stored point with its scaled value, so each index is
            // scaled exactly once here.
            PointF loApplePoint = getPosition(i, treeSize);
            // Offset the apple position by the bottom tree's top-left corner
            PointF loNewPoint = new PointF();
            loNewPoint.x = mBottomTreeObject.getLeft() + loApplePoint.x;
            loNewPoint.y = mBottomTreeObject.getTop() + loApplePoint.y;
            ImageGameObject loAppleObject = new ImageGameObject ((int)loNewPoint.x,  (int)loNewPoint.y, appleSize, appleSize);
            loAppleObject.setSprite(appleTexture);
            mObjects.add(loAppleObject);
            mBottomApples.add(loAppleObject);

            // Flip the points for top apple
            loNewPoint.x = mTopTreeObject.getLeft() + mTopTreeObject.width - loApplePoint.x;
            loNewPoint.y = mTopTreeObject.getTop() + mTopTreeObject.height - loApplePoint.y;
            loAppleObject = new ImageGameObject ((int)loNewPoint.x,  (int)loNewPoint.y, appleSize, appleSize);
            loAppleObject.setSprite(appleTexture, false);
            mObjects.add(loAppleObject);
            mTopApples.add(loAppleObject);

        }
    }

    @Override
    public void update(long delta)
    {
        super.update(delta);
        mTotalTime += delta;

        if (mTotalTime > mFallingStartTime && !mEndFalling)
        {
            // The apple is chosen on the first falling frame. The same index is used for both
            // trees, so the two players see mirrored apples.
            if (mInterpolator == null)
            {
                int loNumber = mRandom.nextInt(mApplePositions.size());
                mBottomFallingApple = mBottomApples.get(loNumber);
                mTopFallingApple = mTopApples.get(loNumber);
                mInterpolator = new AccelerateInterpolator();
                mOldCenterYBottom = mBottomFallingApple.centerY;
                mOldCenterYTop = mTopFallingApple.centerY;
            }
            // The fall time grows by 0.1 per frame, not by delta, and is squared: after 10 frames
            // the offset input is 1, and after 20 frames it is 4.
            mFallingTime += 0.1f;
            float loIncrement = mFallingTime * mFallingTime;
            mBottomFallingApple.centerY = (int) (mOldCenterYBottom + mInterpolator.getInterpolation(loIncrement));
            // The top apple moves upward, because its tree is upside down.
            mTopFallingApple.centerY = (int) (mOldCenterYTop - mInterpolator.getInterpolation(loIncrement));
            // When the bottom apple's lower edge passes the tree's bottom, both apples stop on the
            // same frame.
            if (mBottomFallingApple.centerY + mBottomFallingApple.height/2 > mBottomTreeObject.getBottom())
                mEndFalling = true;
        }
    }

    public void initializeApplePositions()
    {
        // Apple centers in the 300-unit reference tree space.
        mApplePositions.add(new PointF(15 , 181));
        mApplePositions.add(new PointF(71 , 174));
        mApplePositions.add(new PointF(91 , 113));
        mApplePositions.add(new PointF(144 , 84));
        mApplePositions.add(new PointF(172 , 49));
        mApplePositions.add(new PointF(223 , 102));
        mApplePositions.add(new PointF(217 , 149));
        mApplePositions.add(new PointF(268 , 144));
        mApplePositions.add(new PointF(246 , 188));
    }

    public PointF getPosition(int index, int treeSize)
    {
        PointF loPoint = mApplePositions.get(index);
        // Scales reference coordinates to the drawn tree; with a 400-pixel tree, (15, 181) becomes
        // (20, 241).
        float loScale = treeSize / SIZE_OF_TREE;
        loPoint.x = (int)(loPoint.x * loScale);
        loPoint.y = (int)(loPoint.y * loScale);
        return loPoint;
    }

    @Override
    public boolean isGameStateCorrect()
    {
        // A tap made before the fall begins counts as wrong; any tap after the delay counts as
        // right.
        return mTotalTime > mFallingStartTime;
    }

    @Override
    public String getButtonText(boolean bottomPlayer)
    {
        // Both players see the same instruction.
        return "Tap when an apple starts falling off of a tree";
    }
}
