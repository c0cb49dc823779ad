/*
 * Starts SearchResultActivity with names in the sample extra, the way a search hands them over.
 * The tests check that tapping a row opens ViewActivity with that name's page URL, name and title,
 * and that the banner hides when its load fails.
 */
package com.braverex.name;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @Test
    public void tappedNameOpensItsPageWithTitle() {
        // The main screen creates the database that this screen only opens.
        MysteryOfTheNameActivity main = Robolectric.buildActivity(MysteryOfTheNameActivity.class).setup().get();
        Intent results = new Intent(main, SearchResultActivity.class)
                .putStringArrayListExtra("sample", new ArrayList<>(Arrays.asList("Алевтина", "Александр", "Алексей")));
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();

        ListView lister = activity.findViewById(R.id.lister);
        // One row per name sent, so three names give three rows.
        assertEquals(3, lister.getAdapter().getCount());
        // getView builds the row; clicking position 2 with id 2 picks the third name, Алексей.
        View row = lister.getAdapter().getView(2, null, lister);
        lister.performItemClick(row, 2, 2);

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), page.getComponent().getClassName());
        // The sample list carries only names, so the URL and title must come from the lookup for
        // Алексей.
        assertEquals("file:///android_asset/men/aleksey.html", page.getStringExtra("UrlName"));
        assertEquals("Алексей", page.getStringExtra("Name"));
        assertEquals("Защитник (греч.)", page.getStringExtra("TitleName"));
    }

    @Test
    public void bannerShowsWhenLoadedAndHidesWhenFailed() {
        // Set up only for its side effect; the controller it returns is not kept.
        Robolectric.buildActivity(MysteryOfTheNameActivity.class).setup();
        // A bare intent is enough, because buildActivity supplies the activity class.
        Intent results = new Intent().putStringArrayListExtra("sample", new ArrayList<>(Arrays.asList("Анна")));
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();

        AdView banner = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.getAdListener().onAdFailedToLoad(3);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
