/*
 * Contract for monsters and traps: layer, per-update step, drawing, removal check and monster
 * flag.
 */
package com.synelia.scenes.game.monsters;

import android.graphics.Canvas;

public interface IMonster {
	
	public int getLayerId();
	public void update();
	public void redraw(Canvas canvas);
	public boolean allowRemove();
	public boolean isMonster();

}
