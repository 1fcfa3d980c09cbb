// Stand-in for the Tappx ad SDK, which no registry here serves: no network, a blank ad that is
// ready once loaded and closes as soon as it is shown.
package com.tappx.sdk.android;

import android.content.Context;

public class TappxInterstitial {

  private TappxInterstitialListener listener;
  private boolean ready;

  public TappxInterstitial(Context context, String appKey) {
  }

  public void setListener(TappxInterstitialListener listener) {
    this.listener = listener;
  }

  public void setAutoShowWhenReady(boolean autoShow) {
  }

  public void loadAd() {
    ready = true;
    if (listener != null) {
      listener.onInterstitialLoaded(this);
    }
  }

  public boolean isReady() {
    return ready;
  }

  public void show() {
    ready = false;
    if (listener != null) {
      listener.onInterstitialShown(this);
      listener.onInterstitialDismissed(this);
    }
  }

  public void destroy() {
    listener = null;
  }
}
