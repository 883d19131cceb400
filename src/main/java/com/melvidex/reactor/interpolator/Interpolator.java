package com.melvidex.reactor.interpolator;

/**
 * 
 * A <code>Interpolator</code> allows developers to modify the behavior a animation event.
 * This interpolator provides the 'timing' of an animation, it defines
 * how many animation occur over a period of time.
 */
public interface Interpolator extends TimeInterpolator {
	
}
