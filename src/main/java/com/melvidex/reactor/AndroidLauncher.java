/*
 * Hosts one round of the libGDX reaction games per activity instance. onCreate picks a random game
 * from those enabled in the AndroidGlobals settings, or the final score screen when the activity
 * is launched with the isFinalScore extra, and hands that game to the libGDX backend. While the
 * activity is in the foreground, a local broadcast receiver listens for the three Globals actions.
 * For a new game or the final score, it starts a fresh AndroidLauncher and finishes the current
 * one, so each round runs in its own activity.
 */
package com.melvidex.reactor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.melvidex.reactor.androidnativeinterface.AndroidCommonFunctionsApi;
import com.melvidex.reactor.classes.AndroidGlobals;
import com.melvidex.reactor.game.AppleFallsGame;
import com.melvidex.reactor.game.BaseGame;
import com.melvidex.reactor.game.CardsGame;
import com.melvidex.reactor.game.FasterCircleGame;
import com.melvidex.reactor.game.FinalScoreGame;
import com.melvidex.reactor.game.FlagsGame;
import com.melvidex.reactor.game.LargerCircleGame;
import com.melvidex.reactor.game.MoreGreenCirclesGame;
import com.melvidex.reactor.game.SmilingFaceGame;
import com.melvidex.reactor.game.ThreeMonstersGame;
import com.melvidex.reactor.game.TractorWheelsGame;
import com.melvidex.reactor.game.WhiteScreenGame;
import com.melvidex.reactor.nativeinterface.CommonFunctionsApi;

import java.util.ArrayList;

public class AndroidLauncher extends AndroidApplication {
	/**
	 * Rebuilt and registered on every onResume and unregistered in onPause; it is null before the
	 * first resume.
	 */
	BroadcastReceiver mBroadcastReceiver;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC); // Volume keys control the music stream

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Immersive mode hides the status and navigation bars while the game runs.
		config.useImmersiveMode = true;
		// Eight bits for each of red, green, blue and alpha request a 32-bit colour buffer with
		// alpha.
		config.r = 8;
		config.g = 8;
		config.b = 8;
		config.a = 8;
		config.numSamples = 4; // To help reduce aliasing

		CommonFunctionsApi commonFunctionsApi = new AndroidCommonFunctionsApi();

		// This may be null when every game is switched off in the settings; that null only ends
		// the activity below if the final-score extra does not replace it.
		BaseGame currentGame = getRandomGame(commonFunctionsApi);

		// Check if we got new intent, if so, check if we need to show the final score game
		if(getIntent() != null && getIntent().getBooleanExtra("isFinalScore", false)) {
			// The extra is set only by the final-score branch of the receiver below; plain
			// launches default to false.
			currentGame = new FinalScoreGame(commonFunctionsApi);
		}

		// Run game. With none to run, the launcher closes, since libGDX's onResume needs a game.
		if(currentGame != null)
			initialize(currentGame, config);
		else
			finish();
	}

	/**
	 * Collects the number of every enabled game, picks one uniformly with nextInt over the list
	 * size, and builds the matching game. For example, with only flags and apple falls enabled the
	 * list is [5, 9]; nextInt(2) gives 0 or 1, and 1 selects 9, which builds an AppleFallsGame.
	 * Returns null after a toast when nothing is enabled.
	 */
	public BaseGame getRandomGame(CommonFunctionsApi commonFunctionsApi) {
		int randomGame;

		// Set up list of game numbers that will indicate which games user wants to play
		ArrayList<Integer> gameNumbers = new ArrayList<Integer>();

		if(AndroidGlobals.mSettingsPlayBiggerCircle)
			gameNumbers.add(Globals.GAME_BIGGER_CIRCLE);

		if(AndroidGlobals.mSettingsPlayFasterCircle)
			gameNumbers.add(Globals.GAME_FASTER_CIRCLE);

		if(AndroidGlobals.mSettingsPlayWhiteScreen)
			gameNumbers.add(Globals.GAME_WHITE_SCREEN);

		if(AndroidGlobals.mSettingsPlayCardsInOrder)
			gameNumbers.add(Globals.GAME_CARDS_IN_ORDER);

		if(AndroidGlobals.mSettingsPlayFlags)
			gameNumbers.add(Globals.GAME_FLAGS);

		if (AndroidGlobals.mSettingsPlayMoreGreenCircles)
			gameNumbers.add(Globals.GAME_MORE_GREEN_CIRCLES);

		if (AndroidGlobals.mSettingsPlayThreeMonsters)
			gameNumbers.add(Globals.GAME_THREE_MONSTERS);

		if (AndroidGlobals.mSettingsPlaySmilingFace)
			gameNumbers.add(Globals.GAME_SMILING_FACE);

		if (AndroidGlobals.mSettingsPlayAppleFalls)
			gameNumbers.add(Globals.GAME_APPLE_FALLS);

		if (AndroidGlobals.mSettingsPlayRotatingWheels)
			gameNumbers.add(Globals.GAME_ROTATING_WHEELS);

		// This check must stay before the draw, because nextInt(0) throws
		// IllegalArgumentException.
		if(gameNumbers.size() == 0) {
			Toast.makeText(this, "No games selected! Please check setting.", Toast.LENGTH_SHORT).show();
			return null;
		}

		// Get random game from list of available games left
		randomGame = gameNumbers.get(AndroidGlobals.mRandom.nextInt(gameNumbers.size()));

		// Now check to see which game our new number represents and start it
		switch(randomGame) {
			case Globals.GAME_BIGGER_CIRCLE: {
				return new LargerCircleGame(commonFunctionsApi);
			}
			case Globals.GAME_FASTER_CIRCLE: {
				return new FasterCircleGame(commonFunctionsApi);
			}
			case Globals.GAME_WHITE_SCREEN: {
				return new WhiteScreenGame(commonFunctionsApi);
			}
			case Globals.GAME_CARDS_IN_ORDER: {
				return new CardsGame(commonFunctionsApi);
			}
			case Globals.GAME_FLAGS: {
				return new FlagsGame(commonFunctionsApi);
			}
			case Globals.GAME_MORE_GREEN_CIRCLES: {
				return new MoreGreenCirclesGame(commonFunctionsApi);
			}
			case Globals.GAME_THREE_MONSTERS: {
				return new ThreeMonstersGame(commonFunctionsApi);
			}
			case Globals.GAME_SMILING_FACE: {
				return new SmilingFaceGame(commonFunctionsApi);
			}
			case Globals.GAME_APPLE_FALLS: {
				return new AppleFallsGame(commonFunctionsApi);
			}
			case Globals.GAME_ROTATING_WHEELS: {
				return new TractorWheelsGame(commonFunctionsApi);
			}
		}

		// Reached only if a number without a case is added to the list; each of the ten numbers
		// added above has a case.
		return null;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Keeps the display from sleeping while a round is on screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Registering here and unregistering in onPause means broadcasts are handled only while
		// this activity is in the foreground.
		registerBroadcastReceivers();
	}

	@Override
	public void onPause() {
		super.onPause();

		try {
			// Any exception from unregistering is ignored, so onPause finishes normally.
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
		}
		catch (Exception e) {
			// Do nothing
		}
	}

	/**
	 * Builds a fresh receiver for the three Globals actions and registers it with the app-local
	 * broadcast manager, so only broadcasts sent inside this app reach it.
	 */
	private void registerBroadcastReceivers() {
		IntentFilter intentFilter = new IntentFilter(Globals.INTENT_FILTER_NEW_GAME);
		intentFilter.addAction(Globals.INTENT_FILTER_FINAL_SCORE);
		intentFilter.addAction(Globals.INTENT_FILTER_FINISH_ACTIVITY);

		mBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The filter admits only these three actions, so exactly one branch runs per
				// broadcast.
				if (intent.getAction().equals(Globals.INTENT_FILTER_NEW_GAME)) {
					// Create new intent and start new game
					Intent i = new Intent(AndroidLauncher.this, AndroidLauncher.class);
					// Starting a new AndroidLauncher makes its onCreate pick a fresh random game.
					// This instance is finished afterwards so rounds do not pile up on the back
					// stack, and overridePendingTransition sits between the two calls so the new
					// round slides in.
					startActivity(i);
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
					finish();
				}
				else if(intent.getAction().equals(Globals.INTENT_FILTER_FINAL_SCORE)) {
					// Same hand-off as a new game, but the extra makes the next instance's
					// onCreate show FinalScoreGame.
					Intent i = new Intent(AndroidLauncher.this, AndroidLauncher.class);
					i.putExtra("isFinalScore", true);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
					finish();
				}
				else if(intent.getAction().equals(Globals.INTENT_FILTER_FINISH_ACTIVITY)) {
					// Closes this round without starting another.
					finish();
				}
			}
		};

		LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, intentFilter);
	}
}
