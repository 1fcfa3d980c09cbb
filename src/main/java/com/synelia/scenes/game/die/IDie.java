/*
 * Contract DiesList uses to advance, retire and draw death effects.
 */
package com.synelia.scenes.game.die;

import android.graphics.Canvas;

public interface IDie {	
	public void update();
	public boolean allowRemove();
	public void redraw( Canvas canvas );
}
