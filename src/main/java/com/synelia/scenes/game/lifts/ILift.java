/*
 * The update and draw calls that LiftsList makes on each lift.
 */
package com.synelia.scenes.game.lifts;

import android.graphics.Canvas;

public interface ILift
{
	void update();

	void redraw(Canvas g);
}
