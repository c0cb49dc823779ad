/*
 * Starts ViewActivity with hand-built intents that carry UrlName, Name and, in one case,
 * TitleName, matching what search results and list taps send. The tests check the heading, the
 * title line and the URL loaded into the WebView.
 */
package com.braverex.name;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {

    /**
     * The intent has no component because buildActivity supplies the class; setup runs onCreate,
     * which reads the extras.
     */
    private static ViewActivity start(Intent intent) {
        return Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsNameTitleAndPage() {
        String url = "file:///android_asset/women/anna.html";
        ViewActivity activity = start(new Intent().putExtra("UrlName", url).putExtra("Name", "Анна")
                .putExtra("TitleName", "Милость, благодать (др.-евр.)"));

        assertEquals("Анна", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("Милость, благодать (др.-евр.)", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // getLastLoadedUrl records the loadUrl call, which confirms the extra reaches the WebView
        // unchanged.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void listTapWithoutTitleHidesIt() {
        // With no TitleName, the title view must be GONE rather than left empty.
        ViewActivity activity = start(new Intent().putExtra("UrlName", "file:///android_asset/men/boris.html").putExtra("Name", "Борис"));

        assertEquals("Борис", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.title).getVisibility());
    }
}
