/*
 * Drives the main screen from end to end: the tab labels, the two name lists loaded into WebViews,
 * the search field with its letter-only filter, the link taps that open ViewActivity, the
 * full-screen ad shown at most once per session, and the three banners. search types into text1
 * and clicks btn_search. tapLink hands a URL to a list WebView's client and returns the activity
 * that was started, which assertOpensNamePage then checks. Started intents come from the shadow
 * activity's queue, so a null there proves nothing was launched.
 */
package com.braverex.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TabHost;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MysteryOfTheNameActivityTest {

    /**
     * The controller is kept, not just the activity, so the ad test can later drive pause, stop
     * and destroy.
     */
    private final ActivityController<MysteryOfTheNameActivity> controller =
            Robolectric.buildActivity(MysteryOfTheNameActivity.class).setup();
    private final MysteryOfTheNameActivity activity = controller.get();

    /**
     * setText passes through the field's input filter, so the field ends up holding only the
     * characters that survive it.
     */
    private void search(String text) {
        ((EditText) activity.findViewById(R.id.text1)).setText(text);
        activity.findViewById(R.id.btn_search).performClick();
    }

    private Intent tapLink(int webViewId, String url) {
        WebView webView = activity.findViewById(webViewId);
        // The client must report the URL as handled: the WebView does not navigate, and an
        // activity is started in its place.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpensNamePage(Intent intent, String name, String url) {
        assertEquals(ViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("Name"));
        assertEquals(url, intent.getStringExtra("UrlName"));
    }

    @Test
    public void startShowsThreeTabsAndBothNameLists() {
        ShadowTabHost tabHost = shadowOf((TabHost) activity.findViewById(R.id.tabhost));
        // Tabs are looked up by tag; "Feed" carries the men's label and "Settings" the women's
        // label.
        assertEquals("Поиск", shadowOf(tabHost.getSpecByTag("search")).getIndicatorLabel());
        assertEquals("Мужские", shadowOf(tabHost.getSpecByTag("Feed")).getIndicatorLabel());
        assertEquals("Женские", shadowOf(tabHost.getSpecByTag("Settings")).getIndicatorLabel());

        // Reads the raw markup of the last loadDataWithBaseURL call, so the assertions match the
        // anchor tags exactly.
        String men = shadowOf((WebView) activity.findViewById(R.id.webview1)).getLastLoadDataWithBaseURL().data;
        String women = shadowOf((WebView) activity.findViewById(R.id.webview2)).getLastLoadDataWithBaseURL().data;
        assertTrue(men.contains("<a href=\"men/aleksandr.html\">Александр</a>"));
        assertTrue(women.contains("<a href=\"women/anna.html\">Анна</a>"));
        // Each list holds only its own names.
        assertFalse(men.contains("Анна"));
    }

    @Test
    public void searchOpensResultsSortedOnePerName() {
        // The filter strips both spaces, so the search runs on Ал; each matching name comes back
        // once, sorted, in the sample array extra.
        search(" Ал ");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList("Алевтина", "Александр", "Алексей"), intent.getStringArrayListExtra("sample"));
    }

    @Test
    public void searchWithoutMatchSaysNameNotFound() {
        // A search with no match shows a toast and starts no activity.
        search("Юлиан");
        assertEquals("Имя не найдено", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyOrDigitsOnlyFieldAsksForName() {
        search("");
        assertEquals("Введите имя", ShadowToast.getTextOfLatestToast());
        // Clears the toast record so the next assertion cannot pass on the toast from the empty
        // search.
        ShadowToast.reset();

        // The filter removes all three digits, leaving an empty field that gets the same prompt as
        // empty input.
        search("123");
        assertEquals("", ((EditText) activity.findViewById(R.id.text1)).getText().toString());
        assertEquals("Введите имя", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void inputFilterKeepsOnlyLetters() {
        // The digit and the hyphen are dropped, leaving Анна, which matches exactly one name.
        search("Ан1-на");
        assertEquals("Анна", ((EditText) activity.findViewById(R.id.text1)).getText().toString());
        assertEquals(Arrays.asList("Анна"), shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("sample"));
    }

    @Test
    public void menListLinkOpensNamePage() {
        String url = "file:///android_asset/men/boris.html";
        assertOpensNamePage(tapLink(R.id.webview1, url), "Борис", url);
    }

    @Test
    public void womenListLinkOpensNamePage() {
        String url = "file:///android_asset/women/anastasiya.html";
        Intent intent = tapLink(R.id.webview2, url);
        assertOpensNamePage(intent, "Анастасия", url);
        // A list tap sends no TitleName, so ViewActivity hides the title line.
        assertFalse(intent.hasExtra("TitleName"));
    }

    @Test
    public void fullScreenAdShowsOncePerSession() {
        // The once-per-session rule is stored as the show_ads flag in the ads_settings
        // preferences.
        SharedPreferences ads = activity.getSharedPreferences("ads_settings", 0);
        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "interstitial");
        // The interstitial loads during setup; the InterstitialAd used here counts as loaded as
        // soon as loadAd is called.
        assertTrue(interstitial.isLoaded());

        search("Алексей");
        // The first search calls show, which clears the loaded flag.
        assertFalse("the first search shows the ad", interstitial.isLoaded());
        // Idling runs the posted onAdClosed, after which show_ads must be false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ads.getBoolean("show_ads", true));

        // A fresh load makes an ad available again, so only the stored flag can stop the next tap
        // from showing it.
        interstitial.loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        tapLink(R.id.webview1, "file:///android_asset/men/aleksey.html");
        assertTrue("no ad after it was closed", interstitial.isLoaded());

        // Tearing the activity down sets show_ads back to true for the next session.
        controller.pause().stop().destroy();
        assertTrue(ads.getBoolean("show_ads", false));
    }

    @Test
    public void bannersShowWhenLoadedAndHideWhenFailed() {
        for (int id : new int[] {R.id.adView, R.id.adView1, R.id.adView2}) {
            AdView banner = activity.findViewById(id);
            assertEquals(View.VISIBLE, banner.getVisibility());
            // Calls the listener by hand with an error code to check that a failed load hides that
            // banner.
            banner.getAdListener().onAdFailedToLoad(3);
            assertEquals(View.GONE, banner.getVisibility());
        }
    }
}
