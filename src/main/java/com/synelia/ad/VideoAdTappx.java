/*
 * Adapts a Tappx interstitial to IVideoAd: it loads ads without auto-showing them and tracks the
 * loaded and opened flags from the SDK listener callbacks. On dismissal it reports the reward and
 * asks the manager to reload, so each dismissed ad is followed by a new load.
 */
package com.synelia.ad;

import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.TappxInterstitial;
import com.tappx.sdk.android.TappxInterstitialListener;

public class VideoAdTappx implements TappxInterstitialListener, IVideoAd {

  private static final String TAPPX_ID = "YOUR_TAPPX_ID";

  private TappxInterstitial tappxInterstitial;
  private VideoAdManager videoAdManager;
  private boolean loaded, opened;

  public VideoAdTappx(VideoAdManager videoAdManager) {
    this.videoAdManager = videoAdManager;
    tappxInterstitial = new TappxInterstitial(videoAdManager.gameActivity,
        TAPPX_ID);
    tappxInterstitial.setListener(this);
    // Keeps a finished load from opening the ad at once, leaving the timing to showVideo.
    tappxInterstitial.setAutoShowWhenReady(false);
  }

  @Override
  public void preloadVideoAd() {
    loaded = false;
    // loaded stays false until onInterstitialLoaded runs; a failed load leaves it false, and
    // nothing here retries.
    tappxInterstitial.loadAd();
  }

  @Override
  public boolean isVideoLoaded() {
    return loaded;
  }

  @Override
  public boolean isVideoOpened() {
    return opened;
  }

  @Override
  public void showVideo() {
    // The show call is posted to the UI thread and skipped when the ad is not ready yet.
    videoAdManager.gameActivity.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        if (tappxInterstitial.isReady()) {
          tappxInterstitial.show();
        }
      }
    });
  }

  @Override
  public void onInterstitialLoaded(TappxInterstitial tappxInterstitial) {
    loaded = true;
    videoAdManager.makeText("Tappx: onInterstitialLoaded");
  }

  @Override
  public void onInterstitialLoadFailed(TappxInterstitial tappxInterstitial,
      TappxAdError tappxAdError) {
    videoAdManager.makeText("Tappx: onInterstitialLoadFailed");
  }

  @Override
  public void onInterstitialShown(TappxInterstitial tappxInterstitial) {
    opened = true;
    videoAdManager.makeText("Tappx: onInterstitialShown");
  }

  @Override
  public void onInterstitialClicked(TappxInterstitial tappxInterstitial) {
    videoAdManager.makeText("Tappx: onInterstitialClicked");
  }

  @Override
  public void onInterstitialDismissed(TappxInterstitial tappxInterstitial) {
    videoAdManager.makeText("Tappx: onInterstitialDismissed");
    opened = false;
    // The reward comes before onClosed, whose preloadVideoAd resets loaded for the next ad.
    videoAdManager.onRewarded();
    videoAdManager.onClosed();
  }

  @Override
  public void pause() {
  }

  @Override
  public void resume() {
  }

  public void destroy() {
    if (tappxInterstitial != null) {
      tappxInterstitial.destroy();
    }
  }
}
