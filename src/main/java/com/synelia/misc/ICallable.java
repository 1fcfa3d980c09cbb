/*
 * Single-method callback that GameRunnable.run invokes through update.
 */
package com.synelia.misc;

public interface ICallable {
  void update();
}
