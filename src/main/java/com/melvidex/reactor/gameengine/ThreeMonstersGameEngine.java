/*
 * Shows a 4x4 grid of monster images that is reshuffled every two seconds while the game runs, and
 * the round counts as correct only after a reshuffle deliberately places three of one kind.
 * initialize loads ten monster textures, lays out the grid cells, adds each cell's image to the
 * engine's object list and fills the grid without forcing a triple. update adds up elapsed time
 * and, once it passes 2000 ms, calls randomizeMonsters(false), which in 20 of 100 draws overwrites
 * random cells until one kind appears three times and sets mGameIsCorrect, the flag
 * isGameStateCorrect reports.
 */
package com.melvidex.reactor.gameengine;

import com.badlogic.gdx.graphics.Texture;
import com.melvidex.reactor.Globals;
import com.melvidex.reactor.classes.CommonFunctions;
import com.melvidex.reactor.gameobject.ImageGameObject;

import java.util.ArrayList;

public class ThreeMonstersGameEngine extends BaseGameEngine {

    final int NUM_COLUMNS_ROWS = 4;
    final int NUM_MONSTERS = 10;
    final int TIMER_DURATION_FOR_ONE_COMBINATION = 2000;
    long totalTimePassed = 0;
    boolean mGameIsCorrect = false;
    ArrayList<Texture> mMonstersTextures = new ArrayList<Texture>();
    MonsterPosition[][] mMonsterPositions = new MonsterPosition[NUM_COLUMNS_ROWS][NUM_COLUMNS_ROWS];

    public static ThreeMonstersGameEngine createInstance() {
        ThreeMonstersGameEngine ret = new ThreeMonstersGameEngine();
        ret.initialize();
        return ret;
    }

    @Override
    public void initialize() {
        super.initialize();

        for (int i = 1; i <= NUM_MONSTERS; i++) {
            Texture texture = Globals.mCommonFunctionsApi.getMonsterTexture(mScreenWidth / 4, i);
            mMonstersTextures.add(texture);
        }

        int outerMarginDipSize = 15;
        int outerMargin = (int) CommonFunctions.getPixelsFromDip(outerMarginDipSize);
        int interMargin = (int) CommonFunctions.getPixelsFromDip(outerMarginDipSize);
        // Four cells, three inner gaps and two outer margins fill the play area width, and both
        // margins use the same dip size; for example a 1000 px width with 45 px margins gives
        // (1000 - 90 - 135) / 4 = 193 px per cell. The same size is used vertically, so the grid
        // is square and hangs from the top of the play area.
        int monsterDimension = (mPlayArea.width() - outerMargin * 2 - interMargin * 3) / 4;
        for (int i = 0; i < NUM_COLUMNS_ROWS; i++) {
            for (int j = 0; j < NUM_COLUMNS_ROWS; j++) {
                int centerX, centerY;
                // i picks the column and j the row; with the numbers above, column 1 is centred at
                // left + 45 + 193 + 96 + 45 = left + 379.
                centerX = mPlayArea.left + outerMargin + monsterDimension * i + monsterDimension / 2 + i * interMargin;
                centerY = mPlayArea.top + outerMargin + monsterDimension * j + monsterDimension / 2 + j * interMargin;

                // The index 0 is a placeholder until randomizeMonsters assigns a real kind.
                mMonsterPositions[i][j] = new MonsterPosition(centerX, centerY, 0);
                mMonsterPositions[i][j].imageObject.centerX = mMonsterPositions[i][j].centerX;
                mMonsterPositions[i][j].imageObject.centerY = mMonsterPositions[i][j].centerY;
                mMonsterPositions[i][j].imageObject.width = monsterDimension;
                mMonsterPositions[i][j].imageObject.height = monsterDimension;

                // The grid and mObjects hold the same image instance, so later setSprite and
                // setRotation calls change what is drawn without adding it again.
                mObjects.add(mMonsterPositions[i][j].imageObject);
            }
        }

        // Passing true skips the triple injection, so mGameIsCorrect is still false after
        // initialize.
        randomizeMonsters(true);
    }

    public void randomizeMonsters(boolean isInitializing) {
        int[] randomizedMonsters = CommonFunctions.getRandomizedArray(NUM_MONSTERS);
        int monstersTextureIndex = 0;
        // Cells are filled in order with the ten kinds in shuffled order and then the first six of
        // them again, so no kind appears more than twice. Three of a kind can only come from the
        // replacement loop below.
        for (int i = 0; i < NUM_COLUMNS_ROWS; i++) {
            for (int j = 0; j < NUM_COLUMNS_ROWS; j++) {
                // With 16 cells and 10 textures, the last six cells wrap back to the first six
                // shuffled values.
                if (monstersTextureIndex >= mMonstersTextures.size())
                    monstersTextureIndex = 0;

                // The shuffled numbers start at 1, the texture list at 0.
                mMonsterPositions[i][j].monsterIndex = randomizedMonsters[monstersTextureIndex] - 1;
                ImageGameObject imageGameObject = mMonsterPositions[i][j].imageObject;
                imageGameObject.setSprite(mMonstersTextures.get(mMonsterPositions[i][j].monsterIndex), false, false);
                imageGameObject.setRotation(getRandomRotation());

                monstersTextureIndex++;
            }
        }
        // Cleared on every reshuffle so a correct state lasts only for the grid it was forced
        // into.
        mGameIsCorrect = false;

        int randomNumber = mRandom.nextInt(100);
        if (randomNumber < 20 && !isInitializing) {
            int newMonsterIndex;
            int randomX, randomY;
            // Keep replacing random cells until some monster appears at least three times
            do {
                // This index is already zero-based, unlike the shuffled values above, so no 1 is
                // subtracted.
                newMonsterIndex = mRandom.nextInt(NUM_MONSTERS);
                randomX = mRandom.nextInt(NUM_COLUMNS_ROWS);
                randomY = mRandom.nextInt(NUM_COLUMNS_ROWS);
                MonsterPosition monsterPosition = mMonsterPositions[randomX][randomY];
                monsterPosition.monsterIndex = newMonsterIndex;
                ImageGameObject imageGameObject = monsterPosition.imageObject;

                imageGameObject.setSprite(mMonstersTextures.get(newMonsterIndex), false, false);
                imageGameObject.setRotation(getRandomRotation());
            } while (!hasThreeOfSameKind(newMonsterIndex));

            mGameIsCorrect = true;
        }
    }

    /**
     * Scans all 16 cells and returns true once the given kind occurs three or more times.
     */
    public boolean hasThreeOfSameKind(int monsterIndex) {
        int counter = 0;
        for (int i = 0; i < NUM_COLUMNS_ROWS; i++) {
            for (int j = 0; j < NUM_COLUMNS_ROWS; j++) {
                if (mMonsterPositions[i][j].monsterIndex == monsterIndex)
                    counter++;
            }
        }
        return counter >= 3;
    }

    public int getRandomRotation() {
        // nextInt(4) only yields 0 to 3, so each of the four right-angle rotations is equally
        // likely and the initial 0 is never returned by default.
        int randomValue = mRandom.nextInt(4);
        int rotation = 0;
        switch (randomValue) {
            case 0:
                rotation = 0;
                break;
            case 1:
                rotation = 90;
                break;
            case 2:
                rotation = 180;
                break;
            case 3:
                rotation = 270;
                break;
        }
        return rotation;
    }

    @Override
    public void update(long elapsedTimeInMs) {
        super.update(elapsedTimeInMs);

        if (!isRunning())
            return;
        totalTimePassed += elapsedTimeInMs;
        // The comparison is strict, so with 16 ms frames the reshuffle happens on the 126th
        // running frame (2016 ms), and resetting to 0 drops the 16 ms overshoot.
        if (totalTimePassed > TIMER_DURATION_FOR_ONE_COMBINATION) {
            randomizeMonsters(false);
            totalTimePassed = 0;
            resetTimers(TIMER_DURATION_FOR_ONE_COMBINATION);
        }
    }

    @Override
    public boolean isGameStateCorrect() {
        return mGameIsCorrect;
    }

    @Override
    public void onGameStarted() {
        // The grid built in initialize stays on screen until the first reshuffle two seconds
        // later.
        resetTimers(TIMER_DURATION_FOR_ONE_COMBINATION);
    }

    @Override
    public String getButtonText(boolean bottomPlayer) {
        return "Tap when you see 3 monsters of the same kind";
    }

    /**
     * Inner class holding one cell's centre, its monster kind as an index into mMonstersTextures,
     * and the image drawn there, which starts with zero size until initialize places it.
     */
    public class MonsterPosition {
        int centerX;
        int centerY;
        int monsterIndex;
        ImageGameObject imageObject;

        public MonsterPosition(int inputCenterX, int inputCenterY, int inputIndex) {
            super();

            centerX = inputCenterX;
            centerY = inputCenterY;
            monsterIndex = inputIndex;
            imageObject = new ImageGameObject(0, 0, 0, 0);
        }
    }

}
