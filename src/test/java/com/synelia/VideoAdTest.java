/*
 * Checks how video ads hold back banners: after each shown video the banner stays blocked until
 * the counter has been decremented three times.
 */
package com.synelia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.synelia.ad.VideoAdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class VideoAdTest {

    private GameHarness game;

    @Before
    public void setUp() {
        game = new GameHarness();
    }

    @After
    public void tearDown() {
        game.close();
    }

    @Test
    public void bannerWaitsThreeChancesAfterEachVideo() {
        VideoAdManager ads = game.scenes.videoAdManager;
        assertTrue(ads.showBannerAllowed());
        // A video is expected to be loaded right after start.
        assertTrue(ads.isVideoLoaded());

        ads.showVideo();
        assertFalse(ads.showBannerAllowed());
        ads.decBannerCounter();
        ads.decBannerCounter();
        assertFalse(ads.showBannerAllowed());
        ads.decBannerCounter();
        assertTrue(ads.showBannerAllowed());
        // A fourth decrement keeps banners allowed rather than blocking them again.
        ads.decBannerCounter();
        assertTrue(ads.showBannerAllowed());

        // A second video starts the wait over.
        ads.showVideo();
        assertFalse(ads.showBannerAllowed());
    }
}
