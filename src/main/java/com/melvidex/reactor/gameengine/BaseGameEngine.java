/*
 * Runs the shared flow of a two-player tap-reaction round. initialize loads the font and sounds
 * and lays out, for each player, a button, a timer bar and a score label above and below a central
 * square play area. It then queues a delayed start. The host calls update each frame to advance
 * both timers and the queued messages, and calls render once per drawing pass. A tap is hit-tested
 * against the objects, and a tap on a player button while the round is running stops it, asks the
 * subclass through isGameStateCorrect whether the tap was right, awards the point, recolors that
 * button and queues the next round or the final score in the shared Globals.mGameScore.
 */
package com.melvidex.reactor.gameengine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melvidex.reactor.Globals;
import com.melvidex.reactor.Helper.Rect;
import com.melvidex.reactor.classes.CommonFunctions;
import com.melvidex.reactor.classes.GameMessage;
import com.melvidex.reactor.classes.MyShapeRenderer;
import com.melvidex.reactor.gameobject.BaseGameObject;
import com.melvidex.reactor.gameobject.TextObject;
import com.melvidex.reactor.gameobject.TimerProgressBar;
import com.melvidex.reactor.gameobject.TopBottomButton;

import java.util.ArrayList;
import java.util.Random;

public class BaseGameEngine {
    /**
     * The round stays in START_DELAY until the queued start runs, is RUNNING while a player tap
     * can score, and is in END_DELAY after a scoring tap until the next round is launched.
     */
    public static final int GAME_STATE_START_DELAY = 1;
    public static final int GAME_STATE_RUNNING = 2;
    public static final int GAME_STATE_END_DELAY = 3;

    public int mGameState = GAME_STATE_START_DELAY;

    /**
     * Seeded from the clock, so subclass shuffles and speeds drawn from it differ between runs.
     */
    Random mRandom = new Random(System.currentTimeMillis());
    ArrayList<BaseGameObject> mObjects = new ArrayList<BaseGameObject>();
    /**
     * Receives the objects built in createGameObjects, which are the buttons, timers and score
     * labels, but not the objects that subclasses add afterwards.
     */
    ArrayList<BaseGameObject> mAlwaysShowObjects = new ArrayList<BaseGameObject>();
    Rect mPlayArea = new Rect();
    /**
     * Pending timed messages; update advances them and removes each one once it reports finished.
     */
    ArrayList<GameMessage> mMessages = new ArrayList<GameMessage>();

    BitmapFont mFont;
    int mScreenWidth;
    int mScreenHeight;
    Texture mRedTexture;
    Texture mGreenTexture;
    Sound mCorrectSound;
    Sound mGameEndSound;
    Sound mWrongSound;
    Sound mGameStartSound;

    TopBottomButton mTopPlayerButton;
    TopBottomButton mBottomPlayerButton;
    TextObject mTopScore;
    TextObject mBottomScore;
    TimerProgressBar mTopTimer;
    TimerProgressBar mBottomTimer;

    /**
     * A player's click sound plays only while that player's counter is still zero, and playing it
     * increments the counter.
     */
    int mBottomPlayerNumClicks = 0;
    int mTopPlayerNumClicks = 0;

    /**
     * The countdown length, used both as the paused timers' duration and as the delay before the
     * inner start message fires.
     */
    public final int PAUSE_AT_START = 1300;

    public void initialize() {
        // The no-argument form always uses the countdown start.
        initialize(true);
    }

    public void initialize(final boolean aUseDelayAtStart) {
        mScreenWidth = Gdx.graphics.getWidth();
        mScreenHeight = Gdx.graphics.getHeight();

        // Sets a square as wide as the screen, centered vertically; for a 1080x1920 screen it
        // spans y 420 to 1500, leaving 420 pixels above and below for the player areas.
        mPlayArea.set(0, (mScreenHeight - mScreenWidth) / 2, mScreenWidth, (mScreenHeight - mScreenWidth) / 2 + mScreenWidth);

        // The font is loaded with flipped glyphs (the third BitmapFont argument), scaled 2x and
        // drawn in half-transparent black.
        mFont = new BitmapFont(Gdx.files.internal("roboto.fnt"), Gdx.files.internal("roboto.png"), true);
        mFont.getData().setScale(2);
        mFont.setColor(0, 0, 0, 0.5f);
        mCorrectSound = Gdx.audio.newSound(Gdx.files.internal("sounds/TAP1.mp3"));
        mGameEndSound = Gdx.audio.newSound(Gdx.files.internal("sounds/end.mp3"));
        mWrongSound = Gdx.audio.newSound(Gdx.files.internal("sounds/wrong_tap.mp3"));
        mGameStartSound = Gdx.audio.newSound(Gdx.files.internal("sounds/countdown.mp3"));

        // Must run after the screen size and font are set, because the layout and the score text
        // measurement use them.
        createGameObjects();

        // After a delay of 600, the countdown path shows both timers paused at PAUSE_AT_START and
        // plays the start sound. A second message, after PAUSE_AT_START more, unpauses and hides
        // the timers and starts the game. Until startGame runs, the state stays START_DELAY, so
        // player taps score nothing and play no click sound.
        addMessage(new GameMessage(600, new Runnable() {
            @Override
            public void run() {
                if (aUseDelayAtStart) {
                    mTopTimer.setIsEnabled(true);
                    mBottomTimer.setIsEnabled(true);
                    mTopTimer.mIsPaused = true;
                    mBottomTimer.mIsPaused = true;
                    mTopTimer.mTimeFrom0To100 = PAUSE_AT_START;
                    mBottomTimer.mTimeFrom0To100 = PAUSE_AT_START;
                    mGameStartSound.play();

                    addMessage(new GameMessage(PAUSE_AT_START, new Runnable() {
                        @Override
                        public void run() {
                            mTopTimer.mIsPaused = false;
                            mBottomTimer.mIsPaused = false;
                            mTopTimer.setIsEnabled(false);
                            mBottomTimer.setIsEnabled(false);
                            startGame(aUseDelayAtStart);
                        }
                    }));
                }
                else {
                    startGame(aUseDelayAtStart);
                }
            }
        }));
        // Replaces the "SCORE 0:0" placeholders with the current shared score, which may be
        // non-zero from earlier rounds.
        setScore();
    }

    public void update(long aElapsedTime) {
        // The timers advance every frame, even when the round is not running.
        mBottomTimer.update(aElapsedTime);
        mTopTimer.update(aElapsedTime);
        if (mMessages.size() > 0) {
            for (int i=0; i<mMessages.size(); i++) {
                GameMessage message = mMessages.get(i);
                message.update(aElapsedTime);
                if (message.isFinished()) {
                    // Stepping i back keeps the message that shifts into slot i from being
                    // skipped. Because size() is re-read on each pass, a message added by a
                    // Runnable during this loop is also reached in the same frame.
                    mMessages.remove(i--);
                }
            }
        }
    }

    /**
     * Releases the objects, the two shared result textures, the font and all four sounds.
     */
    public void dispose(){
        for (BaseGameObject object : mObjects) {
            object.dispose();
        }
        mRedTexture.dispose();
        mGreenTexture.dispose();
        mFont.dispose();
        mCorrectSound.dispose();
        mGameEndSound.dispose();
        mWrongSound.dispose();
        mGameStartSound.dispose();
    }

    /**
     * Only objects whose mDrawingPass equals the requested pass are drawn, so the host must call
     * render once for each pass in use, in the order it wants them layered.
     */
    public void render(SpriteBatch aSpriteBatch, int aDrawingPass) {
        for (BaseGameObject object : mObjects) {
            if (aDrawingPass == object.mDrawingPass) {
                object.draw(aSpriteBatch);
            }
        }
    }

    public void render(MyShapeRenderer shapeRenderer, int aDrawingPass) {
        for (BaseGameObject object : mObjects) {
            if (aDrawingPass == object.mDrawingPass) {
                object.draw(shapeRenderer);
            }
        }
    }

    public void createGameObjects() {
        float scoreTextPaddingHorizontal = CommonFunctions.getPixelsFromDip(10);
        GlyphLayout glyphLayout = new GlyphLayout();
        // Measures the widest score the label can show. With a winning score of 10, one side can
        // reach 10 while the other is at most 9, and above 10 both sides can have two digits.
        String largeString = "SCORE 9:9";
        if (Globals.mWinningScore == 10) {
            largeString = "SCORE 10:9";
        }
        else if (Globals.mWinningScore > 10) {
            largeString = "SCORE 10:10";
        }
        glyphLayout.setText(mFont, largeString);
        int scoreTextHeight = (int)glyphLayout.height + (int) (CommonFunctions.getPixelsFromDip(10));
        int scoreTextWidth = (int)glyphLayout.width + (int) (CommonFunctions.getPixelsFromDip(10));
        int timerMargin = (int) CommonFunctions.getPixelsFromDip(5);

        int buttonCenterX = 0 + mScreenWidth / 2;
        int buttonWidth = mScreenWidth - 0;
        // Each button fills the band outside the square minus the score strip. For example, a
        // 1080x1920 screen with a 80-pixel strip gives a height of 420 - 80 = 340, centered at y
        // 1920 - 170 = 1750 for the bottom button.
        int buttonHeight = (mScreenHeight - mScreenWidth) / 2 - 0 - scoreTextHeight;
        int buttonCenterY = mScreenHeight - buttonHeight / 2 - 0;

        // result textures and bottom player button
        mRedTexture = Globals.mCommonFunctionsApi.getTopBottomPlayerButton(buttonWidth, buttonHeight, 0xffff0000, getButtonText(true), (int) CommonFunctions.getPixelsFromDip(30));
        mGreenTexture = Globals.mCommonFunctionsApi.getTopBottomPlayerButton(buttonWidth, buttonHeight, 0xff04a800, getButtonText(true), (int) CommonFunctions.getPixelsFromDip(30));
        // The final score engine gets a larger text size, 50 instead of 30 dip.
        mBottomPlayerButton = new TopBottomButton(buttonCenterX, buttonCenterY, buttonWidth, buttonHeight, Globals.mCommonFunctionsApi.getTopBottomPlayerButton(buttonWidth, buttonHeight, 0xff00adef, getButtonText(true), (int) CommonFunctions.getPixelsFromDip(this instanceof FinalScoreGameEngine ? 50 : 30)), true);
        mObjects.add(mBottomPlayerButton);

        // top player button
        buttonCenterX = 0 + mScreenWidth / 2;
        buttonWidth = mScreenWidth - 0;
        buttonHeight = (mScreenHeight - mScreenWidth) / 2 - 0 - scoreTextHeight;
        buttonCenterY = buttonHeight / 2 + 0;
        mTopPlayerButton = new TopBottomButton(buttonCenterX, buttonCenterY, buttonWidth, buttonHeight, Globals.mCommonFunctionsApi.getTopBottomPlayerButton(buttonWidth, buttonHeight, 0xfff7941d, getButtonText(false), (int) CommonFunctions.getPixelsFromDip(this instanceof FinalScoreGameEngine ? 50 : 30)), true);
        // Turned upside down so that the top player reads it from the opposite side of the device.
        mTopPlayerButton.mSprite.flip(true, true);
        mObjects.add(mTopPlayerButton);


        // bottom timer
        mBottomTimer = new TimerProgressBar((mScreenWidth - scoreTextWidth) / 2 + scoreTextWidth, mScreenHeight - mBottomPlayerButton.height - scoreTextHeight / 2, mScreenWidth - scoreTextWidth - timerMargin * 2, scoreTextHeight - timerMargin * 2);
        mBottomTimer.mIsBottom = true;
        mObjects.add(mBottomTimer);

        // top timer
        mTopTimer = new TimerProgressBar((mScreenWidth - scoreTextWidth) / 2, mBottomPlayerButton.height + scoreTextHeight / 2, mScreenWidth - scoreTextWidth - timerMargin * 2, scoreTextHeight - timerMargin * 2);
        mTopTimer.mIsBottom = false;
        mObjects.add(mTopTimer);

        // bottom score
        mBottomScore = new TextObject(scoreTextWidth / 2, mScreenHeight - mBottomPlayerButton.height - scoreTextHeight / 2, scoreTextWidth, scoreTextHeight);
        mBottomScore.mFont = mFont;
        mBottomScore.mIsBottom = true;
        mBottomScore.setText("SCORE 0:0");
        mObjects.add(mBottomScore);

        // top score
        mTopScore = new TextObject(mScreenWidth - scoreTextWidth / 2, mTopPlayerButton.height + scoreTextHeight / 2, scoreTextWidth, scoreTextHeight);
        mTopScore.mFont = mFont;
        mTopScore.mIsBottom = false;
        mTopScore.setText("SCORE 0:0");
        mObjects.add(mTopScore);

        // Copies the object list as it stands now, before any subclass objects are added.
        for (BaseGameObject obj : mObjects) {
            mAlwaysShowObjects.add(obj);
        }
    }

    public boolean isRunning() {
        return mGameState == GAME_STATE_RUNNING;
    }

    public void startGame(boolean aUseDelayAtStart) {
        // The state changes before the hook, so a subclass's onGameStarted already sees isRunning
        // as true.
        mGameState = GAME_STATE_RUNNING;
        onGameStarted();
    }

    public void stopGame() {
        mGameState = GAME_STATE_END_DELAY;
        // Hides both timers once a scoring tap has ended the round.
        mBottomTimer.setIsEnabled(false);
        mTopTimer.setIsEnabled(false);
    }

    public void addMessage(GameMessage aMessage) {
        mMessages.add(aMessage);
    }

    public void increaseBottomPlayerScore() {
        Globals.mGameScore.mBottomPlayerScore++;
        setScore();
    }

    public void increaseTopPlayerScore() {
        Globals.mGameScore.mTopPlayerScore++;
        setScore();
    }

    public void setScore() {
        // Each label shows its own player's score first; with top 3 and bottom 5, the top label
        // reads "SCORE 3:5" and the bottom label reads "SCORE 5:3".
        mTopScore.setText("SCORE " + Globals.mGameScore.mTopPlayerScore + ":" + Globals.mGameScore.mBottomPlayerScore);
        mBottomScore.setText("SCORE " + Globals.mGameScore.mBottomPlayerScore + ":" + Globals.mGameScore.mTopPlayerScore);
    }

    public void newGame() {
        // After a delay of 1000, if either score has reached mWinningScore, the final score is
        // shown through the shared API; otherwise a new round is requested.
        addMessage(new GameMessage(1000, new Runnable() {
            @Override
            public void run() {
                if (Globals.mGameScore.mBottomPlayerScore >= Globals.mWinningScore || Globals.mGameScore.mTopPlayerScore >= Globals.mWinningScore) {
                    Globals.mCommonFunctionsApi.finalScore();
                }
                else {
                    Globals.mCommonFunctionsApi.newGame();
                }

            }
        }));
    }

    public void onGameStarted() {

    }

    /**
     * The base engine never reports a correct state, so a tap on it always gives the point to the
     * opponent.
     */
    public boolean isGameStateCorrect() { return false; }

    public void onBottomPlayerClicked(boolean aIsCorrect) {
        // The button is disposed before its sprite is replaced by the shared green or red texture.
        mBottomPlayerButton.dispose();
        if (aIsCorrect) {
            mBottomPlayerButton.setSprite(mGreenTexture, true);
        }
        else {
            mBottomPlayerButton.setSprite(mRedTexture, true);
        }
    }

    public void onTopPlayerClicked(boolean aIsCorrect) {
        mTopPlayerButton.dispose();
        if (aIsCorrect) {
            mTopPlayerButton.setSprite(mGreenTexture, true);
        }
        else {
            mTopPlayerButton.setSprite(mRedTexture, true);
        }
        // The shared result textures are not flipped, so the top button's sprite is flipped again
        // after each switch, just as it is at creation.
        mTopPlayerButton.mSprite.flip(true, true);
    }

    public void playBottomPlayerClickSound() {
        // No sound plays during the start delay, and it plays only for the first counted tap.
        if (mGameState != GAME_STATE_START_DELAY && mBottomPlayerNumClicks == 0) {
            mCorrectSound.play();
            mBottomPlayerNumClicks++;
        }
    }

    public void playTopPlayerClickSound() {
        if (mGameState != GAME_STATE_START_DELAY && mTopPlayerNumClicks == 0) {
            mCorrectSound.play();
            mTopPlayerNumClicks++;
        }
    }

    /**
     * The first object in mObjects whose bounds contain the point, with edges inclusive, receives
     * the tap. Because the buttons were added first, they take precedence over anything added
     * later that overlaps them. The method returns true whether or not anything was hit.
     */
    public boolean onSingleTapUp(int x, int y) {
        Rect objectRect = new Rect();

        synchronized (mObjects) {
            for (BaseGameObject object : mObjects) {
                // get instance rect
                object.setObjectsBounds(objectRect);

                if (x >= objectRect.left && x <= objectRect.right && y >= objectRect.top && y <= objectRect.bottom) {
                    onSingleTapUp(object);
                    break;
                }
            }

            return true;
        }
    }

    /**
     * Taps on the player buttons go to the scoring handlers, and taps on any other object go to
     * the subclass hook.
     */
    public boolean onSingleTapUp(BaseGameObject aObject) {
        if (aObject == mTopPlayerButton) {
            return onTopPlayerDown();
        }
        else if (aObject == mBottomPlayerButton) {
            return onBottomPlayerDown();
        }
        return onGameObjectClicked(aObject);
    }

    public boolean onGameObjectClicked(BaseGameObject aObject) { return false; }

    /**
     * The sound is attempted before the running check, so it can play even on a tap that scores
     * nothing. stopGame runs before scoring, so any later tap on either button finds the round not
     * running and cannot score twice. A correct tap scores for the tapper, and a wrong one scores
     * for the opponent.
     */
    public boolean onBottomPlayerDown() {
        playBottomPlayerClickSound();

        if (!isRunning()) {
            return false;
        }

        stopGame();
        if (isGameStateCorrect()) {
            increaseBottomPlayerScore();
            onBottomPlayerClicked(true);
        }
        else {
            increaseTopPlayerScore();
            onBottomPlayerClicked(false);
        }
        newGame();

        return true;
    }

    public boolean onTopPlayerDown() {
        playTopPlayerClickSound();

        if (!isRunning()) {
            return false;
        }

        stopGame();
        if (isGameStateCorrect()) {
            increaseTopPlayerScore();
            onTopPlayerClicked(true);
        }
        else {
            increaseBottomPlayerScore();
            onTopPlayerClicked(false);
        }
        newGame();

        return true;
    }

    /**
     * The duration is cast to int before both timers are enabled and restarted.
     */
    public void resetTimers(long aDuration) {
        mBottomTimer.setIsEnabled(true);
        mTopTimer.setIsEnabled(true);
        mBottomTimer.mTimeFrom0To100 = (int)aDuration;
        mTopTimer.mTimeFrom0To100 = (int)aDuration;
        mBottomTimer.reset();
        mTopTimer.reset();
    }

    /**
     * Subclasses supply the instruction printed on the player buttons; the default is empty.
     */
    public String getButtonText(boolean bottomPlayer) { return ""; }
}
