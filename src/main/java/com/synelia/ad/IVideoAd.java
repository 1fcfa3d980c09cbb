/*
 * Contract a video ad source implements so VideoAdManager can delegate to it.
 */
package com.synelia.ad;

public interface IVideoAd {

  void preloadVideoAd();

  boolean isVideoLoaded();

  boolean isVideoOpened();

  void showVideo();

  void pause();

  void resume();
}
