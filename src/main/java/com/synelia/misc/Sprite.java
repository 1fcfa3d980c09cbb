/*
 * Splits a bitmap into a grid of equal cells and draws one cell, chosen by frame index, unscaled
 * at a point on a canvas.
 */
package com.synelia.misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Sprite {

    private int framesHor;
    public int width, height, totalFrames;
    private Bitmap src;
    
    public Sprite(Bitmap image, int framesHor, int framesVer)  {
        this.src = image;
        this.framesHor = framesHor;
        // Integer division drops any leftover pixels at the right and bottom edges.
        this.width = image.getWidth() / framesHor;
        this.height = image.getHeight() / framesVer;
        this.totalFrames = framesHor * framesVer;
    }
    
    public void draw(Canvas canvas, int x, int y, int state) {
        
        // Frames run left to right, then down: with 4 columns, state 6 is column 2, row 1.
        int sx = (state % framesHor) * width;
        int sy = (state / framesHor) * height;

        Rect src = new Rect(sx, sy, width + sx, height + sy);
        Rect dest = new Rect(x, y, width + x, height + y);
        
        canvas.drawBitmap(this.src, src, dest, null);
        
    }
    
    
}
