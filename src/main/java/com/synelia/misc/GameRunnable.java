/*
 * Wraps an ICallable so that run forwards to its update method.
 */
package com.synelia.misc;

public class GameRunnable {

  private ICallable callBack;

  public GameRunnable(ICallable cb) {
    callBack = cb;
  }

  public void run() {
    callBack.update();
  }

}
