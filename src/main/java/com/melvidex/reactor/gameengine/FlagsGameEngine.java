/*
 * Runs the flag round: a faint globe fills the background, with one flag image near the bottom and
 * a mirrored one near the top of the play area. Each flag texture combines one country's flag with
 * a country name, which may belong to the same or another country. While the game runs, update
 * draws a new pairing every 1300 time units and restarts both player timers for that span.
 * getFlagTexture records whether name and flag agree in mFlagNameAndFlagMatch, which is the answer
 * isGameStateCorrect reports.
 */
package com.melvidex.reactor.gameengine;

import com.badlogic.gdx.graphics.Texture;
import com.melvidex.reactor.Globals;
import com.melvidex.reactor.classes.CommonFunctions;
import com.melvidex.reactor.gameobject.ImageGameObject;

import java.util.ArrayList;

public class FlagsGameEngine extends BaseGameEngine { 
	
	ImageGameObject mBottomFlag;
	ImageGameObject mTopFlag;
	
	  
    /**
     * Id and name pairs filled by setFlagsData; getFlagTexture picks random indices into this
     * list.
     */
    ArrayList<FlagCountry> mFlags;
    
    final long TIMER_DURATION_FOR_ONE_FLAG_COMBINATION = 1300;
    long totalTimePassed = 0;
    
    /**
     * Overwritten by every getFlagTexture call and read by isGameStateCorrect, so it always
     * describes the pairing drawn last.
     */
    boolean mFlagNameAndFlagMatch = true;

    
    public FlagsGameEngine(){
    	mFlags = new ArrayList<FlagsGameEngine.FlagCountry>();
    }
    
	public static FlagsGameEngine createInstance(){
		FlagsGameEngine e = new FlagsGameEngine();
		e.initialize();
		return e;
	}
	  

	
	@Override
	public void initialize() {
		super.initialize();
		
		// Must run before getFlagTexture, because Random.nextInt on an empty list's size of 0
		// throws.
		setFlagsData();
		
		int globeCenterX = mPlayArea.width()/2;
		int globeCenterY = mPlayArea.top + mPlayArea.height()/2;
		
		Texture globeTexture = Globals.mCommonFunctionsApi.getGlobeTexture((int) (mPlayArea.width() * 0.95f));
			
		ImageGameObject globe = new ImageGameObject(globeCenterX, globeCenterY, globeTexture.getWidth(), globeTexture.getHeight());
		globe.setSprite(globeTexture);
		globe.mSprite.setAlpha(0.4f);
			
		mObjects.add(globe);
		
		int padding = (int) CommonFunctions.getPixelsFromDip(30);
			
		// forceMismatch is true, so the pairing shown before play starts is never a match; both
		// flags share this one texture.
		Texture flagTexture = getFlagTexture(true);
		mBottomFlag = new ImageGameObject(mPlayArea.width()/2, mPlayArea.bottom - flagTexture.getHeight()/2 - padding, flagTexture.getWidth(), flagTexture.getHeight());
		mObjects.add(mBottomFlag);
		
		mTopFlag = new ImageGameObject(mPlayArea.width()/2, mPlayArea.top + flagTexture.getHeight()/2 + padding, flagTexture.getWidth(), flagTexture.getHeight());
		mObjects.add(mTopFlag);
		
		setFlagTextures(flagTexture);
		
	}
	
	public void setFlagTextures(Texture texture){
		mBottomFlag.setSprite(texture);
		mBottomFlag.width = texture.getWidth();		// reset the width and height to match the texture
		mBottomFlag.height = texture.getHeight();
		mTopFlag.setSprite(texture);
		mTopFlag.width = texture.getWidth();
		mTopFlag.height = texture.getHeight();
		mTopFlag.mSprite.flip(true, true);		// flip the texture of the top flag
	}

	/**
	 * index1 picks the flag and index2 the name. Unless a mismatch is forced, nextInt(100) <= 22
	 * matches for 23 of the 100 values, so about 23% of pairings agree. Otherwise index2 is
	 * redrawn until it differs, which needs at least two countries in mFlags to end.
	 */
	public Texture getFlagTexture(boolean forceMismatch){

		int index1 = mRandom.nextInt(mFlags.size());
		
		mFlagNameAndFlagMatch = true;
		int index2;
		
		if(mRandom.nextInt(100) <= 22 && !forceMismatch){
			index2 = index1;
		} else {
			index2 = index1;
			while(index1 == index2)
				index2 = mRandom.nextInt(mFlags.size());
			mFlagNameAndFlagMatch = false;
		}
		
		// The flag is a third of the play area width and shows the flag of index1 labelled with
		// the name of index2.
		return Globals.mCommonFunctionsApi.getFlag(mFlags.get(index1).countryId,  (int) (mPlayArea.width()/3f), mFlags.get(index2).countryName);
	
	}


	/**
	 * Appends 25 countries; calling it again would add every entry a second time.
	 */
	public void setFlagsData(){

		mFlags.add(new FlagCountry(Globals.FLAG_ARGENTINA,	"ARGENTINA"));
		mFlags.add(new FlagCountry(Globals.FLAG_COLOMBIA,	"COLOMBIA"));
		mFlags.add(new FlagCountry(Globals.FLAG_BRAZIL,	"BRAZIL"));
		mFlags.add(new FlagCountry(Globals.FLAG_CANADA,	"CANADA"));
		mFlags.add(new FlagCountry(Globals.FLAG_UKRAINE,	"UKRAINE"));
		mFlags.add(new FlagCountry(Globals.FLAG_TURKEY,	"TURKEY"));
		mFlags.add(new FlagCountry(Globals.FLAG_TUNISIA,	"TUNISIA"));
		mFlags.add(new FlagCountry(Globals.FLAG_ROMANIA,	"ROMANIA"));
		mFlags.add(new FlagCountry(Globals.FLAG_ITALY,	"ITALY"));
		mFlags.add(new FlagCountry(Globals.FLAG_GREECE,	"GREECE"));
		mFlags.add(new FlagCountry(Globals.FLAG_GERMANY,	"GERMANY"));
		mFlags.add(new FlagCountry(Globals.FLAG_FRANCE,	"FRANCE"));
		mFlags.add(new FlagCountry(Globals.FLAG_AUSTRALIA,	"AUSTRALIA"));
		mFlags.add(new FlagCountry(Globals.FLAG_UNITED_STATES,	"UNITED STATES"));
		mFlags.add(new FlagCountry(Globals.FLAG_CZECH_REPUBLIC,	"CZECH REPUBLIC"));
		mFlags.add(new FlagCountry(Globals.FLAG_SOUTH_AFRICA,	"SOUTH AFRICA"));
		mFlags.add(new FlagCountry(Globals.FLAG_CROATIA,	"CROATIA"));
		mFlags.add(new FlagCountry(Globals.FLAG_SWEDEN,	"SWEDEN"));
		mFlags.add(new FlagCountry(Globals.FLAG_SOUTH_KOREA,	"SOUTH KOREA"));
		mFlags.add(new FlagCountry(Globals.FLAG_NORTH_KOREA,	"NORTH KOREA"));
		mFlags.add(new FlagCountry(Globals.FLAG_INDIA,	"INDIA"));
		mFlags.add(new FlagCountry(Globals.FLAG_IRAN,	"IRAN"));
		mFlags.add(new FlagCountry(Globals.FLAG_ICELAND,	"ICELAND"));
		mFlags.add(new FlagCountry(Globals.FLAG_CHINA,	"CHINA"));
		mFlags.add(new FlagCountry(Globals.FLAG_LAOS,	"LAOS"));
	
	}
	
	@Override
	public void onGameStarted(){
		// Starts both timers for the first pairing when the game begins.
		resetTimers();
	}
	
	@Override
	public void update(long timeDifference) {
		super.update(timeDifference);
		
		// Time only accumulates while running, so a pause does not shorten the current pairing.
		if(!isRunning())
			return;
		
		totalTimePassed += timeDifference;
		
		// Each pairing stays for TIMER_DURATION_FOR_ONE_FLAG_COMBINATION. After that a new one is
		// drawn and both timers restart together with it.
		if(totalTimePassed > TIMER_DURATION_FOR_ONE_FLAG_COMBINATION){
			setFlagTextures(getFlagTexture(false));
			// The counter is set to zero rather than reduced, so any time past 1300 in this step
			// is dropped.
			totalTimePassed = 0;
			resetTimers();
		}
	}
	
	public void resetTimers(){
		mBottomTimer.setIsEnabled(true);
		mTopTimer.setIsEnabled(true);
		// Both timers run for exactly one pairing's duration, so they run out when the flag
		// changes.
		mBottomTimer.mTimeFrom0To100 = (int) TIMER_DURATION_FOR_ONE_FLAG_COMBINATION;
		mTopTimer.mTimeFrom0To100 = (int) TIMER_DURATION_FOR_ONE_FLAG_COMBINATION;
		mBottomTimer.reset();
		mTopTimer.reset();
	}
	

	@Override
	public boolean isGameStateCorrect() {
		// True only when the current flag and name come from the same list entry.
		return mFlagNameAndFlagMatch;
	}

	@Override
	public String getButtonText(boolean bottomPlayer) {
		return "Tap when country name and flag match";
	}
	
	/**
	 * An inner, non-static class, so each instance holds a reference to its engine; it pairs a
	 * flag id with the name printed on flags.
	 */
	public class FlagCountry{
		int countryId;
		String countryName;
		
		public FlagCountry(int countryId, String countryName){
			this.countryId = countryId;
			this.countryName = countryName;
		}
	}
	
}
