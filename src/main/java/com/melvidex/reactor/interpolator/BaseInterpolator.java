/*
 * Abstract base with no members of its own; AccelerateInterpolator extends it to implement
 * Interpolator.
 */
package com.melvidex.reactor.interpolator;

public abstract class BaseInterpolator implements Interpolator {

}
