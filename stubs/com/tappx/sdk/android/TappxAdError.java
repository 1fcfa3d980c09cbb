// Stand-in for the Tappx ad SDK, which no registry here serves: only what VideoAdTappx calls.
package com.tappx.sdk.android;

public class TappxAdError {
}
