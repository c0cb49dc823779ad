/*
 * Checks TextUtil against a fresh TextView and WebView on the Robolectric application. The tests
 * cover the sizes applied when nothing is stored, how saved values change those sizes, and that
 * isDifferenceOfCurrentAndDef reports a changed default only once. Values are saved through
 * saveSettings as parallel arrays of Constant keys and ints.
 */
package com.braverex.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TextUtil textUtil = new TextUtil(context);
    private final TextView textView = new TextView(context);
    private final WebView webView = new WebView(context);

    /**
     * Divides the pixel size by scaledDensity to get sp, so the expected values hold at any test
     * display density.
     */
    private float sp(TextView tv) {
        return tv.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void defaultSizesWithNothingStored() {
        textUtil.setTextSize(textView);
        assertEquals(16f, sp(textView), 0.01f);
        textUtil.setTextSizeNodes(textView);
        assertEquals(18f, sp(textView), 0.01f);
        textUtil.setSubTextSize(textView);
        assertEquals(15f, sp(textView), 0.01f);
        textUtil.setTextSize(webView);
        assertEquals(16, webView.getSettings().getDefaultFontSize());
    }

    @Test
    public void savedSizesAreApplied() {
        // The stored ints are not the sizes themselves: list value 2 yields 12 sp, and web value
        // 12 yields a default font size of 22.
        textUtil.saveSettings(new String[] {Constant.DEF_TEXT_SIZE_LIST_KEY, Constant.DEF_TEXT_SIZE_WEB_KEY}, new int[] {2, 12});
        textUtil.setTextSize(textView);
        assertEquals(12f, sp(textView), 0.01f);
        textUtil.setTextSize(webView);
        assertEquals(22, webView.getSettings().getDefaultFontSize());
    }

    @Test
    public void changedDefaultIsReportedOnce() {
        // Starts false because Robolectric gives each test a fresh application with empty
        // preferences.
        assertFalse(textUtil.isDifferenceOfCurrentAndDef());
        textUtil.saveSettings(new String[] {Constant.DEF_TEXT_SIZE_LIST_KEY}, new int[] {9});
        // The first check after the save reports the change and the second does not, so the test
        // expects the check itself to clear the difference.
        assertTrue(textUtil.isDifferenceOfCurrentAndDef());
        assertFalse(textUtil.isDifferenceOfCurrentAndDef());
    }
}
