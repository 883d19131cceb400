package com.melvidex.reactor.interpolator;

/**
 * This is a single-method interface, so a lambda can implement it. For any positive factor, the
 * accelerate curve maps 0 to 0 and 1 to 1, so animations start and end exactly on their endpoints.
 */
public interface TimeInterpolator  {
    /**
     * A TimeInterpolator defines the rate of change at which an animation progresses.  For example, if an
     * animation doesn't use an interpolator, it will progress linearly,  that is the animation will move 
     * at a constant rate throughout the animation's duration.  By specifying a different TimingInterpolator,
     * an animation can do non-linear movements such as easing in (watch it pick up speed gradually), easing 
     * out (watch it speed up suddenly and then slow down gradually), or bounce (jump forward, backwards, forward 
     * and back before finally settling in its final resting point).
     * In this method, <code>input</code> is a fraction representing intermediate point
     * between two values.  Typically, the value ofinput will be between 0.0 (start time
     * and initial position) and 1.0 (end time and final position). 
     *  
     * @param input a value used to intepolate within 0.0 and 1.0
     * 
     * @return the intermediate point based on the input
     */
    float getInterpolation(float input);
    
}
