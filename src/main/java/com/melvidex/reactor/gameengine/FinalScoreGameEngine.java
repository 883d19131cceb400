/*
 * Builds the end-of-match screen from the shared scores in Globals.mGameScore. initialize picks a
 * happy or sad face for each player and places the faces at the bottom and top edges of the play
 * area. It sizes the play and exit buttons to fit between the faces, turns off and hides both
 * timers, and queues the end sound as a GameMessage. A click on exit finishes the activity. A
 * click on play zeroes both scores before asking for a new game.
 */
package com.melvidex.reactor.gameengine;

import com.badlogic.gdx.graphics.Texture;
import com.melvidex.reactor.Globals;
import com.melvidex.reactor.classes.CommonFunctions;
import com.melvidex.reactor.classes.GameMessage;
import com.melvidex.reactor.gameobject.BaseGameObject;
import com.melvidex.reactor.gameobject.ImageGameObject;

public class FinalScoreGameEngine extends BaseGameEngine { 
	
	
	Texture mHappyFaceTexture;
	Texture mSadFaceTexture;
	
	ImageGameObject mPlayButton;
	ImageGameObject mExitButton;
	
	public static FinalScoreGameEngine createInstance(){
		FinalScoreGameEngine e = new FinalScoreGameEngine();
		e.initialize();
		return e;
	}
	
	@Override
	public String getButtonText(boolean bottomPlayer) {
		// The comparison is strict, so on a tie each player is shown "YOU LOSE!" as well.
		if( (bottomPlayer && Globals.mGameScore.mBottomPlayerScore > Globals.mGameScore.mTopPlayerScore) || (!bottomPlayer && Globals.mGameScore.mTopPlayerScore > Globals.mGameScore.mBottomPlayerScore))
			return "YOU WIN!";
		else
			return "YOU LOSE!";
	}

	@Override
	public void initialize() {
		super.initialize(false);
		
		// The screen starts in the running state at once, and nothing on it is timed, so both
		// timers are disabled and hidden.
		mGameState = GAME_STATE_RUNNING;
		
		mTopTimer.setIsEnabled(false);
		mBottomTimer.setIsEnabled(false);
		
		mTopTimer.setIsVisible(false);
		mBottomTimer.setIsVisible(false);
		
		
		// Face textures are one fifth of the play area width, and both faces use the happy
		// texture's size for their bounds.
		mSadFaceTexture = Globals.mCommonFunctionsApi.getSadFaceTexture(mPlayArea.width()/5);
		mHappyFaceTexture = Globals.mCommonFunctionsApi.getHappyFaceTexture(mPlayArea.width()/5);
		
		
		ImageGameObject bottomPlayerFace = new ImageGameObject(mScreenWidth/2, mPlayArea.bottom - mHappyFaceTexture.getHeight()/2, mHappyFaceTexture.getWidth(), mHappyFaceTexture.getHeight());
		// On a tie both players get the sad face, as both are told they lose.
		bottomPlayerFace.setSprite((Globals.mGameScore.mBottomPlayerScore > Globals.mGameScore.mTopPlayerScore) ? mHappyFaceTexture : mSadFaceTexture);
		mObjects.add(bottomPlayerFace);
		
		ImageGameObject topPlayerFace = new ImageGameObject(mScreenWidth/2, mPlayArea.top + mHappyFaceTexture.getHeight()/2, mHappyFaceTexture.getWidth(), mHappyFaceTexture.getHeight());
		topPlayerFace.setSprite((Globals.mGameScore.mTopPlayerScore > Globals.mGameScore.mBottomPlayerScore) ? mHappyFaceTexture : mSadFaceTexture);
		// The top face is flipped vertically so it reads upright for the player sitting at the top
		// edge.
		topPlayerFace.mSprite.flip(false, true);
		mObjects.add(topPlayerFace);
		
		
		Texture playButtonTexture = Globals.mCommonFunctionsApi.getPlayButtonTexture((int) (mPlayArea.width() * 0.5f));
		Texture exitButtonTexture = Globals.mCommonFunctionsApi.getExitButtonTexture((int) (mPlayArea.width() * 0.5f));
		
		int spaceBetweenFacesAndButtons = (int) CommonFunctions.getPixelsFromDip(10);
		// Button height splits the height left after two faces and three gaps between two buttons;
		// e.g. play height 1000, face 100, gap 20 gives (1000-200-60)/2 = 370.
		int buttonHeight = (mPlayArea.height() - 2*mSadFaceTexture.getHeight() - 3*spaceBetweenFacesAndButtons)/2;
		float buttonAspectRatio = (float)playButtonTexture.getWidth()/playButtonTexture.getHeight();
		int buttonWidth = (int) (buttonHeight * buttonAspectRatio);
		

		// Wide buttons are capped at 70% of screen width with the aspect ratio kept; e.g. aspect
		// 3, screen 600: 1110 > 420, so height becomes 140 and width 420.
		if(buttonWidth > 0.7f * mScreenWidth){
			buttonHeight = (int) (0.7f*mScreenWidth / buttonAspectRatio);
			buttonWidth = (int) (buttonHeight * buttonAspectRatio);
		}
		
		// The free height is cut into three equal gaps: bottom face to play button, play to exit
		// button, and exit button to top face; e.g. (1000-280-200)/3 = 173.
		int space = (int) ( (mPlayArea.height() - 2*buttonHeight - 2*mSadFaceTexture.getHeight()) / 3f );
		
		mPlayButton = new ImageGameObject(mScreenWidth/2, bottomPlayerFace.centerY - bottomPlayerFace.height/2 - space - buttonHeight/2, buttonWidth, buttonHeight);
		mPlayButton.setSprite(playButtonTexture);
		mObjects.add(mPlayButton);
		
		// Using the bottom face's height here is equivalent, since both faces were created with
		// the happy texture's height.
		mExitButton = new ImageGameObject(mScreenWidth/2, topPlayerFace.centerY + bottomPlayerFace.height/2 + space + buttonHeight/2, buttonWidth, buttonHeight);
		mExitButton.setSprite(exitButtonTexture);
		mObjects.add(mExitButton);
		
		// The end sound is not played directly but wrapped in a GameMessage with the value 400, at
		// volume 0.1.
		addMessage(new GameMessage(400,new Runnable() {
				
				@Override
				public void run() {
					mGameEndSound.play(0.1f);
					
				}
			}
		));

		
	}

	@Override
	public boolean onGameObjectClicked(BaseGameObject obj) {
		
		// Exit and play are different objects, so at most one of the two branches runs for a
		// click.
		if(obj == mExitButton)
			Globals.mCommonFunctionsApi.finishActivity();
		
		if(obj == mPlayButton){
			// Both scores are cleared before newGame so the next match does not carry over this
			// match's totals; the method returns false for every object.
			Globals.mGameScore.mBottomPlayerScore = 0;
			Globals.mGameScore.mTopPlayerScore = 0;
			Globals.mCommonFunctionsApi.newGame();
		}
			
		return false;
	}

	@Override
	public boolean onBottomPlayerDown() {
		return true;
	}

	@Override
	public boolean onTopPlayerDown() {
		return true;
	}

}
