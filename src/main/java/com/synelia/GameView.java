/*
 * Draws each frame into a small offscreen bitmap GAME_HEIGHT pixels tall, whose width follows the
 * screen's aspect ratio, then scales it onto the view's canvas with anti-aliasing and bitmap
 * filtering off, which keeps pixel edges hard. onDraw rebuilds the bitmap when the canvas size
 * changes, lets the ScenesManager paint into it, then copies it to the screen through a cached
 * scaling matrix.
 */
package com.synelia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GameView extends View {
    
    private float lastHeight;
    private float canvasScale;
    
    private ScenesManager manager;
    
    private Canvas gameCanvas;
    private Paint drawPaint;
    private Bitmap gameBitmap;
    private Matrix canvasMatrix;
    
    public GameView (Context context) {
        super(context);
        this.canvasScale = 0;
        this.lastHeight = 0.0f;
        setKeepScreenOn(true);
    }

    public GameView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init( ScenesManager manager) {
        this.manager = manager;
        this.drawPaint = new Paint();
        this.drawPaint.setAntiAlias(false);
        this.drawPaint.setFilterBitmap(false);
    }

    private void tryResetCanvas( Canvas canvas) {

        // Integer division: a 1920x1080 canvas gives 150*1920/1080 = 266, with a scale of 1080/150
        // = 7.2.
        int w = GameManager.GAME_HEIGHT * canvas.getWidth() / canvas.getHeight();

        if( ( lastHeight != canvas.getHeight()) || w != GameManager.GAME_WIDTH || (canvasScale == 0.0f)) {
            GameManager.GAME_WIDTH = w;
            gameBitmap = Bitmap.createBitmap( GameManager.GAME_WIDTH, GameManager.GAME_HEIGHT, Bitmap.Config.ARGB_8888);
            gameCanvas = new Canvas(gameBitmap);

            lastHeight = canvas.getHeight();
            canvasScale = canvas.getHeight() / ((float) GameManager.GAME_HEIGHT);

            // Clearing the matrix makes onDraw rebuild it with the new scale and pass that scale
            // to the manager.
            canvasMatrix = null;
            GameManager.GAME_SCALE = canvasScale;
        }
    }

    @Override
    public void onDraw (Canvas canvas) {
        super.onDraw(canvas);

        // Runs first so that gameCanvas exists before the manager paints into it.
        tryResetCanvas( canvas);

        if (this.manager != null) { 
            this.manager.redraw( gameCanvas);
        }

        if (this.canvasMatrix == null) {
            this.canvasMatrix = new Matrix(); 
            canvasMatrix.preScale( canvasScale, canvasScale);
            if (this.manager != null) {
            	this.manager.setCanvasPositions( 0, 0, canvasScale); 
            }
	    }	    

        if (gameBitmap != null) { canvas.drawBitmap( gameBitmap, canvasMatrix, drawPaint); }
    }
}
