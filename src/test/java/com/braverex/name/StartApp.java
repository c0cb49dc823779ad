/*
 * Sets up the main activity and makes it visible, prints each tab label and every link in the two
 * name lists, then draws the window's decor view into a bitmap and writes it out as a PNG. Native
 * graphics mode lets the drawing produce real pixels.
 */
package com.braverex.name;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTabHost;

import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's start under Robolectric, its Android host: `mvn -q test -Dtest=StartApp`. Prints
 * what the main screen shows and saves it as target/main-screen.png. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // visible() attaches the window so the decor view is laid out with a size; createBitmap
        // throws on a zero width or height.
        MysteryOfTheNameActivity activity = Robolectric.buildActivity(MysteryOfTheNameActivity.class).setup().visible().get();

        // Robolectric's TabHost keeps the tabs as specs and draws no tab indicators.
        ShadowTabHost tabHost = shadowOf((TabHost) activity.findViewById(R.id.tabhost));
        // These are the same tags the main activity test looks up; the labels come from the tab
        // specs.
        for (String tag : new String[] {"search", "Feed", "Settings"}) {
            System.out.println("Tab: " + shadowOf(tabHost.getSpecByTag(tag)).getIndicatorLabel());
        }
        printList(activity, R.id.webview1, "Мужские");
        printList(activity, R.id.webview2, "Женские");

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which under Maven is the project root
        // where target exists.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/main-screen.png");
    }

    private static void printList(MysteryOfTheNameActivity activity, int webViewId, String tab) {
        String html = shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
        // Group 1 is the href and group 2 the name, so <a href="men/aleksandr.html">Александр</a>
        // prints as Мужские: Александр -> men/aleksandr.html.
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\">([^<]+)</a>").matcher(html);
        while (link.find()) {
            System.out.println(tab + ": " + link.group(2) + " -> " + link.group(1));
        }
    }
}
