/*
 * Fronts the game's video ads: it holds one IVideoAd source (the Tappx one is the only one
 * assigned) and forwards load, show and lifecycle calls to it. It passes the reward on to
 * ScenesManager. After a show, a counter holds banners back for several decBannerCounter calls.
 */
package com.synelia.ad;

import android.app.Activity;

import com.synelia.ScenesManager;

public class VideoAdManager {

  protected static final int BANNERS_INTERVAL = 3;

  protected Activity gameActivity;
  protected ScenesManager scenesManager;
  private VideoAdTappx videoAdTappx;
  /**
   * Set by preloadVideoAd, which the constructor calls, so pause and resume have a target.
   */
  private IVideoAd videoAdActive;

  private int bannerCounter;

  public VideoAdManager(Activity act, ScenesManager scenesManager) {
    gameActivity = act;
    this.scenesManager = scenesManager;
    videoAdTappx = new VideoAdTappx(this);
    bannerCounter = 0;
    preloadVideoAd();
  }

  public void pause() {
    videoAdActive.pause();
  }

  public void resume() {
    videoAdActive.resume();
  }

  public void preloadVideoAd() {
    videoAdActive = videoAdTappx;
    videoAdActive.preloadVideoAd();
  }

  public boolean isVideoLoaded() {
    return videoAdActive.isVideoLoaded();
  }

  public boolean isVideoOpened() {
    return videoAdActive.isVideoOpened();
  }

  public void showVideo() {
    // With an interval of 3, three decBannerCounter calls must pass before showBannerAllowed is
    // true again.
    bannerCounter = BANNERS_INTERVAL;
    videoAdActive.showVideo();
  }

  public void onRewarded() {
    scenesManager.onRewarded();
  }

  public void onClosed() {
    preloadVideoAd();
  }

  public boolean showBannerAllowed() {
    return bannerCounter == 0;
  }

  public void decBannerCounter() {
    if (bannerCounter > 0) {
      bannerCounter--;
    }
  }

  public void destroy() {
    videoAdTappx.destroy();
  }

  public void makeText(String text) {
  }

}
