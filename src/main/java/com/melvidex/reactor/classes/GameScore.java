package com.melvidex.reactor.classes;

/**
 * Contains a data structure with the scores for each player.
 */
public class GameScore
{
	public int mBottomPlayerScore = 0;
	public int mTopPlayerScore = 0;
	
	/**
	 * Resets the data structure back to zero.
	 */
	public void reset()
	{
		// Both scores go back to zero. The fields are public and may also be set directly.
		mTopPlayerScore = 0;
		mBottomPlayerScore = 0;
	}
}
