/*
 * An ArrayList that calls dispose() on each BaseGameObject element that leaves through
 * remove(Object) or clear(). Other removal methods are inherited unchanged and do not dispose.
 */
package com.melvidex.reactor.Helper;

import com.melvidex.reactor.gameobject.BaseGameObject;

import java.util.ArrayList;

public class DisposableArrayList<E> extends ArrayList<E> {
	@Override
	public boolean remove(Object object) {
		boolean retval = super.remove(object);

		if(object instanceof BaseGameObject) {
			((BaseGameObject)object).dispose();
		}

		return retval;
	}


	@Override
	public void clear() {
		// Elements are disposed before super.clear() empties the list, because the loop needs them
		// still present.
		for (E object: this ) {
			if (object instanceof BaseGameObject) {
				((BaseGameObject)object).dispose();
			}
		}

		super.clear();
	}
}
