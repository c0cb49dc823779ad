/*
 * Checks AdsControler and DefaultAdsController against a MysteryOfTheNameActivity that Robolectric
 * has fully set up. The tests cover how init's flag sets the assistant banner's visibility, how
 * the region check follows the locale qualifier, and that destroy keeps the interstitial counters
 * while dropping the activity reference. The field initialisers give each test a fresh activity
 * and controller.
 */
package com.braverex.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsControlerTest {

    private final MysteryOfTheNameActivity activity = Robolectric.buildActivity(MysteryOfTheNameActivity.class).setup().get();
    private final AdsControler adsControler = new AdsControler(activity);

    @Test
    public void initLoadsBannerAndShowsAssistantUnlessDisabled() {
        adsControler.init(true);
        // Banner callbacks are posted to the main looper, so it is idled before visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.adViewAssistant).getVisibility());

        // The same controller is initialised a second time; passing false must make the assistant
        // banner visible again.
        adsControler.init(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewAssistant).getVisibility());

        adsControler.hideIfAdmobBannerDisable(true);
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    @Config(qualifiers = "en")
    public void englishIsInnerRegion() {
        assertTrue(adsControler.checkMobFoxInnerRegion());
    }

    /**
     * Only the locale qualifier differs from the test above, so the inner-region answer depends on
     * the device language alone.
     */
    @Test
    @Config(qualifiers = "ru")
    public void russianIsNotInnerRegion() {
        assertFalse(adsControler.checkMobFoxInnerRegion());
    }

    @Test
    public void defaultAdsControllerKeepsCountersAndLetsGoOfActivity() {
        DefaultAdsController controller = new DefaultAdsController(activity);
        controller.setmCountIntersitialCall(3);
        controller.setmCountIntersitialShow(1);
        controller.destroy();
        assertEquals(3, controller.getmCountIntersitialCall());
        assertEquals(1, controller.getmCountIntersitialShow());
        // Read by reflection; null shows that destroy let go of the activity while the counters
        // survived.
        assertNull(ReflectionHelpers.getField(controller, "mActivity"));
    }
}
