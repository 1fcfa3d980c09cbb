/*
 * Steps a fractional frame counter and exposes currentFrame as baseFrame plus the counter's whole
 * part. At the default speed of 0.3, the shown frame changes every three or four updates.
 */
package com.synelia.misc;

public class AnimatedElement {

  private float frame;
  private int frameDir, baseFrame;

  public float frameSpeed;
  public int currentFrame, totalFrames, minFrame;

  public AnimatedElement() {
    frame = 0.0f;
    frameDir = 1;
    baseFrame = 0;
    frameSpeed = 0.3f;
    currentFrame = 0;
    totalFrames = 1;
    minFrame = 0;
  }

  public void setFrame(int newFrame) {
    frame = newFrame;
    currentFrame = baseFrame + newFrame;
  }

  public void setBaseFrame(int newBaseFrame) {
    baseFrame = newBaseFrame;
    currentFrame = baseFrame + (int) frame;
  }

  public void updateFramesInc(boolean checkLimit) {
    if (checkLimit == false || (frame + frameSpeed < totalFrames)) {
      frame += frameSpeed;
      currentFrame = baseFrame + (int) frame;
    }
  }

  public void updateFramesDec(boolean checkLimit) {
    if (checkLimit == false || (frame - frameSpeed >= 0)) {
      frame -= frameSpeed;
      currentFrame = baseFrame + (int) frame;
    }
  }

  public void updateFramesLoop() {
    frame += frameSpeed;
    if (frame >= totalFrames) {
      // With totalFrames 4 and speed 0.3, frame goes from 3.9 to 4.2 and wraps back to minFrame.
      frame = minFrame;
    }
    currentFrame = baseFrame + (int) frame;
  }

  public void updateFramesRound() {
    if (frameDir > 0) {
      frame += frameSpeed;
      // Direction flips when the next step would pass totalFrames or drop below minFrame, giving a
      // back-and-forth cycle.
      if (frame + frameSpeed > totalFrames) {
        frameDir = -1;
      }
    } else {
      frame -= frameSpeed;
      if (frame - frameSpeed < minFrame) {
        frameDir = 1;
      }
    }
    currentFrame = baseFrame + (int) frame;
  }

}
