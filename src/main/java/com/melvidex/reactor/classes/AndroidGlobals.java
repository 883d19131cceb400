package com.melvidex.reactor.classes;

import android.content.Context;

import java.util.Random;

/**
 * This class contains the global variables that can be accessed accross the entire
 * Android code base.
 */
public class AndroidGlobals
{
	/**
	 * Stays null until the application assigns it. AndroidCommonFunctions dereferences it without
	 * a check.
	 */
	public static Context mApplicationContext = null;
	public static Random mRandom = new Random();
	
	// The following values are for the different minigames that can be in play.
	public static boolean mSettingsPlayBiggerCircle = true;
	/**
	 * These initial values are also the fallbacks loadSharedPreferences uses when a key has not
	 * been saved.
	 */
	public static boolean mSettingsPlayFasterCircle = true;
	public static boolean mSettingsPlayWhiteScreen = true;
	public static boolean mSettingsPlayCardsInOrder = true;
	public static boolean mSettingsPlayMoreGreenCircles = true;
	public static boolean mSettingsPlayFlags = true;
	public static boolean mSettingsPlayThreeMonsters = true;
	public static boolean mSettingsPlaySmilingFace = true;
	public static boolean mSettingsPlayAppleFalls = true;
	public static boolean mSettingsPlayRotatingWheels = true;
	
	// The following Strings specify the keys of the different preferences.
	public static String SETTINGS_STR_PLAY_BIGGER_CIRCLE = "playBiggerCircle";
	/**
	 * Renaming a key leaves values saved under the old name unread, so the setting reverts to its
	 * default.
	 */
	public static String SETTINGS_STR_PLAY_FASTER_CIRCLE = "playFasterCircle";
	public static String SETTINGS_STR_PLAY_WHITE_SCREEN = "playWhiteScreen";
	public static String SETTINGS_STR_PLAY_CARDS_IN_ORDER = "playCardsInOrder";	
	public static String SETTINGS_STR_PLAY_MORE_GREEN_CIRCLES = "playMoreGreenCircles";
	public static String SETTINGS_STR_PLAY_FLAGS = "playFlags";
	public static String SETTINGS_STR_PLAY_THREE_MONSTERS = "playThreeMonsters";
	public static String SETTINGS_STR_PLAY_SMILING_FACE = "playSmilingFace";
	public static String SETTINGS_STR_PLAY_APPLE_FALLS = "playAppleFalls";
	public static String SETTINGS_STR_PLAY_ROTATING_WHEELS = "playRotatingWheels";
	/**
	 * This value is stored as a string and parsed with Integer.parseInt, unlike the boolean keys
	 * above.
	 */
	public static String SETTINGS_STR_WINNING_SCORE = "winningScore";
}
