/*
 * Runs a round in which a row of five cards is reshuffled at a fixed interval, and players tap
 * when the cards show in ascending order. initialize builds the shared layout, then adds two chair
 * images, a gray rounded background and five card objects, each drawn a second time mirrored for
 * the top player, and deals a first arrangement. While the round runs, update deals again each
 * interval and restarts both timers for it. mCardsOrder holds card numbers 1 to 5 that index
 * mCardTextures, and isGameStateCorrect reports whether the current deal is the ordered one.
 */
package com.melvidex.reactor.gameengine;

import com.badlogic.gdx.graphics.Texture;
import com.melvidex.reactor.Globals;
import com.melvidex.reactor.classes.CommonFunctions;
import com.melvidex.reactor.gameobject.ImageGameObject;
import com.melvidex.reactor.gameobject.RoundRectGameObject;

import java.util.ArrayList;
import java.util.TreeSet;

public class CardsGameEngine extends BaseGameEngine {
    ArrayList<Integer> mCardsOrder = new ArrayList<Integer>();
    ArrayList<Texture> mCardTextures = new ArrayList<Texture>();
    ArrayList<ImageGameObject> mCards = new ArrayList<ImageGameObject>();

    final int NUM_CARDS = 5;
    int GRAY_BACKGROUND_PADDING_HORIZONTAL = (int) CommonFunctions.getPixelsFromDip(20);
    /**
     * This starting value is replaced in initialize by one sixth of the play area width.
     */
    int GRAY_BACKGROUND_PADDING_VERTICAL = (int) CommonFunctions.getPixelsFromDip(100);

    /**
     * This value is used both as the reshuffle interval and as the timers' duration.
     */
    final long TIMER_DURATION_FOR_ONE_CARD_COMBINATION = 1300;
    long totalTimePassed = 0;
    boolean mCardsInOrder = false;

    public static CardsGameEngine createInstance() {
        CardsGameEngine engine = new CardsGameEngine();
        engine.initialize();
        return engine;
    }

    /**
     * Counts deals. Because an ordered deal needs mCounter > 2, the first three deals, including
     * the one made in initialize, are never in order.
     */
    int mCounter = 0;

    @Override
    public void initialize() {
        super.initialize();

        // For example, a play area 1080 wide gives 180.
        GRAY_BACKGROUND_PADDING_VERTICAL = mPlayArea.width() / 6;

        int yCenter = mPlayArea.top + mPlayArea.height() / 2;
        int grayBackgroundWidth = mPlayArea.width() - 2 * GRAY_BACKGROUND_PADDING_HORIZONTAL;
        int grayBackgroundHeight = mPlayArea.height() - 2 * GRAY_BACKGROUND_PADDING_VERTICAL;

        // draw bottom and top player
        Texture chairTexture = Globals.mCommonFunctionsApi.getChairTexture(grayBackgroundWidth / 4);
        ImageGameObject topPlayer = new ImageGameObject(mScreenWidth / 2, yCenter - grayBackgroundHeight / 2, chairTexture.getWidth(), chairTexture.getWidth());
        topPlayer.setSprite(chairTexture);
        mObjects.add(topPlayer);

        ImageGameObject bottomPlayer = new ImageGameObject(mScreenWidth / 2, yCenter + grayBackgroundHeight / 2, chairTexture.getWidth(), chairTexture.getWidth());
        bottomPlayer.setSprite(chairTexture, false, false);
        mObjects.add(bottomPlayer);

        // draw a gray background
        RoundRectGameObject grayBackground = new RoundRectGameObject(mPlayArea.width() / 2, yCenter, grayBackgroundWidth, grayBackgroundHeight);
        grayBackground.mDrawingPass = 2;
        mObjects.add(grayBackground);

        // create cards and draw them
        int margin = (int) CommonFunctions.getPixelsFromDip(3);
        int grayBackgroundPadding = (int) CommonFunctions.getPixelsFromDip(10);
        // The division is integer division before the result is stored as a float. For example,
        // width 1080, margin 3, horizontal padding 20 and inner padding 10 give (1080 - 18 - 40 -
        // 20) / 5 = 200.
        float cardWidth = (mPlayArea.width() - margin * (NUM_CARDS + 1) - GRAY_BACKGROUND_PADDING_HORIZONTAL * 2 - grayBackgroundPadding * 2) / NUM_CARDS;
        for (int i=1; i<=NUM_CARDS; i++) {
            // Centers card i within the padded gray area; with the numbers above, card 1 is at x =
            // 3 + 100 + 0 + 20 + 10 = 133.
            float x = i*margin + cardWidth/2 + (i-1)*cardWidth + GRAY_BACKGROUND_PADDING_HORIZONTAL + grayBackgroundPadding;
            Texture cardTexture = Globals.mCommonFunctionsApi.getCardTexture( (i-1+9), (int)cardWidth);
            // The card height is scaled from the texture so the card keeps the texture's aspect
            // ratio.
            int cardHeight = (int)(cardTexture.getHeight() / (float)cardTexture.getWidth() * cardWidth);
            ImageGameObject card = new ImageGameObject((int)x, mPlayArea.bottom - cardHeight/2 - margin - GRAY_BACKGROUND_PADDING_VERTICAL - grayBackgroundPadding, (int)cardWidth, cardHeight);
            card.mDrawingPass = 2;
            card.setSprite(cardTexture, false, true);

            // add top player
            card.setSecondDrawingCenter(mScreenWidth - card.centerX, mPlayArea.top + GRAY_BACKGROUND_PADDING_VERTICAL + grayBackgroundPadding + cardHeight/2);

            mObjects.add(card);

            mCardTextures.add(cardTexture);
            mCardsOrder.add(i);
            mCards.add(card);
        }

        mixCards();
    }

    public void mixCards() {
        final int PROBABILITY_MAKE_CARDS_IN_ORDER = 20;
        // nextInt(100) returns 0 to 99, so 21 of the 100 values pass the check, but only after the
        // third deal.
        if (mRandom.nextInt(100) <= PROBABILITY_MAKE_CARDS_IN_ORDER && mCounter > 2) {
            mCardsOrder.clear();
            for (int i=1; i<=NUM_CARDS; i++) {
                mCardsOrder.add(i);
            }
            mCardsInOrder = true;
        }
        else {
            // A shuffle that happens to leave the cards in order is shuffled again, so that the
            // row shows ascending order only while mCardsInOrder says so.
            do {
                CommonFunctions.randomizeArray(mCardsOrder);
            } while (mCardsOrder.equals(new ArrayList<Integer>(new TreeSet<Integer>(mCardsOrder))));
            mCardsInOrder = false;
        }

        for (int i=1; i<=NUM_CARDS; i++) {
            // Each card slot shows the texture of the card number dealt to it; for example, if the
            // order starts with 3, the first card shows mCardTextures entry 2.
            mCards.get(i-1).setSprite(mCardTextures.get(mCardsOrder.get(i-1) - 1), false, true);
        }
        mCounter++;
    }

    @Override
    public void update(long aElapsedTime) {
        super.update(aElapsedTime);

        if (!isRunning()) {
            return;
        }

        // Time builds up only while the round is running. When it passes the interval, the counter
        // resets to zero and any excess is dropped.
        totalTimePassed += aElapsedTime;
        if (totalTimePassed > TIMER_DURATION_FOR_ONE_CARD_COMBINATION) {
            mixCards();
            totalTimePassed = 0;

            // reset timer
            resetTimers(TIMER_DURATION_FOR_ONE_CARD_COMBINATION);
        }
    }

    @Override
    public void onGameStarted() {
        // Starts the timers for the first interval, matching the one that update measures with
        // totalTimePassed.
        resetTimers(TIMER_DURATION_FOR_ONE_CARD_COMBINATION);
    }

    @Override
    public boolean isGameStateCorrect() {
        return mCardsInOrder;
    }

    @Override
    public String getButtonText(boolean bottomPlayer) {
        return "Tap when cards are in ascending order";
    }
}
