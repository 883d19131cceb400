package com.melvidex.reactor.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.melvidex.reactor.Globals;

/**
 * Every helper here except getPixelsFromDip(float, Context) reads
 * AndroidGlobals.mApplicationContext. That field starts as null, so it must be set before any of
 * them is called.
 */
public class AndroidCommonFunctions 
{

	/**
	 * Returns a string which corresponds to the given id.
	 * @param stringId
	 * Id of a string that is in the values folder.
	 */
	public static String getString(int stringId)
	{
		// Resources.getString throws Resources.NotFoundException when the id has no string
		// resource.
		Resources resources = AndroidGlobals.mApplicationContext.getResources();
		return resources.getString(stringId);
	}
	
	/**
	 * Returns the number of pixel corresponding to the given dpi.
	 * @param dpi
	 * The number of dpi that should be converted to pixels.
	 */
	public static float getPixelsFromDip(float dpi) 
	{
		// Example: at density 2.0, 10 dp becomes 20 px.
		return getPixelsFromDip(dpi, AndroidGlobals.mApplicationContext); 
	}
	
	/**
	 * Returns the number of pixels corresponding to the given dpi with
	 * respect to the given context.
	 * @param dpi
	 * The number of dpi that should be converted to pixels.
	 * @param context
	 * The context that is used to get the screen density.
	 * @return
	 * The number of pixel corresponding to the given dpi.
	 */
	public static float getPixelsFromDip(float dpi, Context context) 
	{
		// Get the density from the context
		float density = context.getResources().getDisplayMetrics().density;

		// Get the pixel count using the density
		return dpi * density;
	}
	
	/**
	 * Returns the number of dpi corresponding to the given number of pixels.
	 * @param pixels
	 * The number of pixels that should be converted to dpi.
	 * @return
	 * The number of dpi corresponding to the given pixels.
	 */
	public static float getDipFromPixels(float pixels)
	{
		// Get the density from the application context
		float density = AndroidGlobals.mApplicationContext.getResources().getDisplayMetrics().density;
	
		// Get the dip count using the density
		return pixels/density;
	}
	
	/**
	 * Loads the settings under the settings menu and stores them in a data structure
	 * which is easily accessible to the game.
	 */
	public static void loadSharedPreferences()
	{
		// Each key falls back to the field's current value, so a key that was never saved keeps
		// the default (true) or the last loaded value. The winning score is stored as text, so
		// Integer.parseInt throws NumberFormatException if the saved string is not an integer.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AndroidGlobals.mApplicationContext);
		
		// Keys and fields must stay paired one-to-one. A mismatch silently loads one minigame's
		// setting into another.
		AndroidGlobals.mSettingsPlayBiggerCircle = sharedPreferences.getBoolean(AndroidGlobals.SETTINGS_STR_PLAY_BIGGER_CIRCLE, AndroidGlobals.mSettingsPlayBiggerCircle);
		AndroidGlobals.mSettingsPlayFasterCircle = sharedPreferences.getBoolean(AndroidGlobals.SETTINGS_STR_PLAY_FASTER_CIRCLE, AndroidGlobals.mSettingsPlayFasterCircle);
		AndroidGlobals.mSettingsPlayWhiteScreen = sharedPreferences.getBoolean(AndroidGlobals.SETTINGS_STR_PLAY_WHITE_SCREEN, AndroidGlobals.mSettingsPlayWhiteScreen);
		AndroidGlobals.mSettingsPlayCardsInOrder = sharedPreferences.getBoolean(AndroidGlobals.SETTINGS_STR_PLAY_CARDS_IN_ORDER, AndroidGlobals.mSettingsPlayCardsInOrder);
		AndroidGlobals.mSettingsPlayFlags = sharedPreferences.getBoolean(AndroidGlobals.SETTINGS_STR_PLAY_FLAGS, AndroidGlobals.mSettingsPlayFlags);
		AndroidGlobals.mSettingsPlayMoreGreenCircles = sharedPreferences.getBoolean(AndroidGlobals.SETTINGS_STR_PLAY_MORE_GREEN_CIRCLES, AndroidGlobals.mSettingsPlayMoreGreenCircles);
		AndroidGlobals.mSettingsPlayThreeMonsters = sharedPreferences.getBoolean(AndroidGlobals.SETTINGS_STR_PLAY_THREE_MONSTERS, AndroidGlobals.mSettingsPlayThreeMonsters);
		AndroidGlobals.mSettingsPlaySmilingFace = sharedPreferences.getBoolean(AndroidGlobals.SETTINGS_STR_PLAY_SMILING_FACE, AndroidGlobals.mSettingsPlaySmilingFace);
		AndroidGlobals.mSettingsPlayAppleFalls = sharedPreferences.getBoolean(AndroidGlobals.SETTINGS_STR_PLAY_APPLE_FALLS, AndroidGlobals.mSettingsPlayAppleFalls);
		AndroidGlobals.mSettingsPlayRotatingWheels = sharedPreferences.getBoolean(AndroidGlobals.SETTINGS_STR_PLAY_ROTATING_WHEELS, AndroidGlobals.mSettingsPlayRotatingWheels);
		
		// Read the winning score preference value and parse it into an integer.
		Globals.mWinningScore = Integer.parseInt(
				sharedPreferences.getString(AndroidGlobals.SETTINGS_STR_WINNING_SCORE, Integer.toString(Globals.mWinningScore)));
	}
}
