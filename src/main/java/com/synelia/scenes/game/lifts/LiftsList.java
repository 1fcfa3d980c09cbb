package com.synelia.scenes.game.lifts;

import android.graphics.Canvas;

import com.synelia.scenes.game.Game;

public class LiftsList
{
	private static final int KIND_HMOTION		= 0;
	private static final int KIND_VMOTION		= 1;
	private static final int KIND_DROPDOWN	= 2;
	
	// link to global game
	private Game game;

	// lifts, and current lift id
	private ILift[] liftsList;
	private int liftId;

	// constructor
	public LiftsList(Game game, int liftsCount)
	{
		this.game = game;
		liftId = 0;
		liftsList = new ILift[liftsCount];
	}

	// add lift to list
	public void addItem(int kind, int x, int y)
	{
		// select lift kind
		ILift lift;
		// kind packs motion type and sprite frame: kind % 3 picks the class, kind / 3 the frame.
		// Example: kind 7 is a vertical lift with frame 2.
		switch (kind % 3)
		{
		case KIND_HMOTION:
			lift = new HMotionLift(game, x, y, kind / 3);
			break;
		case KIND_VMOTION:
			lift = new VMotionLift(game, x, y, kind / 3);
			break;
		case KIND_DROPDOWN:
			lift = new DropDownLift(game, x, y, kind / 3);
			break;
		default:
			lift = null;
		}

		// add if created
		if (lift != null)
		{
			// Throws if more lifts are added than liftsCount given to the constructor.
			liftsList[liftId] = lift;
			liftId++;
		}
	}

	// update elements
	public void update()
	{
		ILift lift;
		// Unfilled slots remain null and are skipped.
		for (int i = 0; i < liftsList.length; i++)
		{
			lift = liftsList[i];
			if (lift != null)
			{
				lift.update();
			}
		}
	}

	// redraw elements via graphics
	public void redraw(Canvas g)
	{
		ILift lift;
		for (int i = 0; i < liftsList.length; i++)
		{
			lift = liftsList[i];
			if (lift != null)
			{
				lift.redraw(g);
			}
		}
	}
}
