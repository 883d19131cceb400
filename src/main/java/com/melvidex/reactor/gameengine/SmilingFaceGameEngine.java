/*
 * Shows a 5x5 grid of face images across the play area, using face numbers 2 to 14 as plain faces
 * and number 1 as the smiling one. randomizeFaces gives every cell a face, a random quarter-turn
 * rotation and maybe a spin speed. On later rounds it may also put the smiling face in one cell,
 * which sets mGameIsCorrect. While running, update spins the faces and, every 2300 time units,
 * deals a new grid and restarts the timers.
 */
package com.melvidex.reactor.gameengine;

import com.badlogic.gdx.graphics.Texture;
import com.melvidex.reactor.Globals;
import com.melvidex.reactor.classes.CommonFunctions;
import com.melvidex.reactor.gameobject.ImageGameObject;

import java.util.ArrayList;

public class SmilingFaceGameEngine extends BaseGameEngine { 
	
	final int NUM_COLUMNS_ROWS = 5;
	final int NUM_FACES = 14;
	
	final int TIMER_DURATION_FOR_ONE_COMBINATION = 2300;
	long totalTimePassed = 0;
	
	FacePosition[][] mFacesPositions = new FacePosition[NUM_COLUMNS_ROWS][NUM_COLUMNS_ROWS];
	
	ArrayList<Texture> mFacesTextures = new ArrayList<Texture>();
	Texture mSmileyFace;
	boolean mGameIsCorrect = false;

	public static SmilingFaceGameEngine createInstance(){
		SmilingFaceGameEngine e = new SmilingFaceGameEngine();
		e.initialize();
		return e;
	}
	
	@Override
	public void initialize() {
		super.initialize();
		
		// Loads 13 textures, so list position equals face number minus 2.
		for(int i = 2; i <= NUM_FACES; i++){
			Texture faceTexture = Globals.mCommonFunctionsApi.getFaceTexture(mScreenWidth/5, i);
			mFacesTextures.add(faceTexture);
		}
		
		mSmileyFace = Globals.mCommonFunctionsApi.getFaceTexture(mScreenWidth/5, 1);
		
		int padding = (int) CommonFunctions.getPixelsFromDip(15);
		int space = (int) CommonFunctions.getPixelsFromDip(15);
		// E.g. width 600 with padding and space of 30 gives (600-60-120)/5 = 84 per square.
		int squareSide = (mPlayArea.width() - padding*2 - space*(NUM_COLUMNS_ROWS-1)) / NUM_COLUMNS_ROWS;
		
		
		// create the faces

		for(int i = 0; i < NUM_COLUMNS_ROWS; i++){
			for(int j = 0; j < NUM_COLUMNS_ROWS; j++){

				int xPos = mPlayArea.left + padding + i*squareSide;
				int yPos = mPlayArea.top + padding + j*squareSide + squareSide/2 + j*space;
				
				
				// Cell centre x is left + padding + i*(side+space) + side/2, matching y, which is
				// built the same way along j.
				mFacesPositions[i][j] = new FacePosition( xPos + squareSide/2 + i*space, yPos , 0);
				
				ImageGameObject imageObject = mFacesPositions[i][j].imageObject;
				
				imageObject.centerX = mFacesPositions[i][j].centerX;
				imageObject.centerY = mFacesPositions[i][j].centerY;
				imageObject.width = squareSide;
				imageObject.height = squareSide;
				
				mObjects.add(imageObject);
			}
		}
		
		randomizeFaces(true);
	}
	
	public void randomizeFaces(boolean firstTime){
		
		int[] randomArray = CommonFunctions.getRandomizedArray(NUM_FACES - 1);
		
		// set the faces
		int index = 0;
		for(int i = 0; i < NUM_COLUMNS_ROWS; i++){
			for(int j = 0; j < NUM_COLUMNS_ROWS; j++){
				// The grid has 25 cells but only 13 textures, so index wraps after 13 cells and
				// cells 13 to 24 reuse the first 12 entries of randomArray.
				if(index >= mFacesTextures.size())
					index = 0;
				
				int randomTextureIndex = randomArray[index] - 1;
				
				ImageGameObject imageObject = mFacesPositions[i][j].imageObject;
				
				imageObject.setSprite(mFacesTextures.get(randomTextureIndex), false, false);
				
				imageObject.setRotation(getRandomRotation());
				
				mFacesPositions[i][j].rotationSpeed = 0;
				// About 40% of cells spin, by between 1 and 2 degrees each update.
				if(mRandom.nextInt(100) < 40)
					mFacesPositions[i][j].rotationSpeed = mRandom.nextFloat() + 1;
				
				index++;
			}
		}
		
		mGameIsCorrect = false;
		// firstTime excludes the smiling face, so the grid shown before play starts is never
		// correct; later rounds have a 40% chance.
		if(mRandom.nextInt(100) < 40 && !firstTime){
			mGameIsCorrect = true;
			int k = mRandom.nextInt(NUM_COLUMNS_ROWS);
			int l = mRandom.nextInt(NUM_COLUMNS_ROWS);
			
			// The smiling face replaces one random cell's texture and keeps that cell's rotation
			// and spin.
			mFacesPositions[k][l].imageObject.setSprite(mSmileyFace, false, false);
		}
	}


	public int getRandomRotation(){
		switch(mRandom.nextInt(4)){
			case 0:
				return 0;
			case 1:
				return 90;
			case 2:
				return 180;
			case 3:
				return 270;
			default:
				// Unreachable, since nextInt(4) only returns 0 to 3.
				return 0;
		}
	}
	
	@Override
	public void update(long timeDifference) {
		super.update(timeDifference);
		
		if(!isRunning())
			return;
				
		for(int i = 0; i < NUM_COLUMNS_ROWS; i++){
			for(int j = 0; j < NUM_COLUMNS_ROWS; j++){
				ImageGameObject imageObject = mFacesPositions[i][j].imageObject;
				
				// Rotation advances once per update call and is not scaled by timeDifference.
				imageObject.setRotation(imageObject.getRotation() + mFacesPositions[i][j].rotationSpeed);
			}
		}
		
		
		totalTimePassed += timeDifference;
		
		if(totalTimePassed > TIMER_DURATION_FOR_ONE_COMBINATION){
			randomizeFaces(false);
			totalTimePassed = 0;
			// Uses the base resetTimers with the round length, so the timers run out as the grid
			// changes.
			resetTimers(TIMER_DURATION_FOR_ONE_COMBINATION);
		}
	}

	@Override
	public boolean isGameStateCorrect() {
		return mGameIsCorrect;
	}

	@Override
	public void onGameStarted(){
		resetTimers(TIMER_DURATION_FOR_ONE_COMBINATION);
	}
	
	@Override
	public String getButtonText(boolean bottomPlayer) {
		return "Tap when you see smiling face";
	}
	
	/**
	 * Holds one grid cell's centre, its image and its spin speed; the image is created with zero
	 * size and placed and sized by initialize.
	 */
	public class FacePosition{
		int centerX;
		int centerY;
		ImageGameObject imageObject;
		
		float rotationSpeed = 0;
		
		public FacePosition(int centerX, int centerY, int index){
			this.centerX = centerX;
			this.centerY = centerY;
			
			this.imageObject = new ImageGameObject(0, 0, 0, 0);
		}
	}
	
	
}
