package com.melvidex.reactor.classes;

/**
 * Runs a Runnable once the time summed from update calls passes a delay.
 */
public class GameMessage 
{
	long mDelay;
	long mTimeWaiting = 0;
	boolean mIsFinished = false;
	Runnable mRunnable;

	/**
	 * Constructor that intializes the delay and the runnable.
	 */
	public GameMessage(long delay, Runnable runnable)
	{
		mDelay = delay;
		mRunnable = runnable;
	}

	/**
	 * Updates the game message. If the timing is correct the function the
	 * runnable is run and the message is set to finished.
	 */
	public void update(long timeDiff)
	{
		// Increment time.
		mTimeWaiting += timeDiff;

		// Run the runnable if the message is supposed to start.
		if (mTimeWaiting > mDelay)
		{
			// Fires only when the waited time strictly exceeds mDelay. With delay 100 and steps of
			// 50, it fires at 150, not at 100.
			mRunnable.run();
			mIsFinished = true;
		}
	}

	/**
	 * Returns whether or not the message is finished.
	 */
	public boolean isFinished()
	{
		return mIsFinished;
	}
}
