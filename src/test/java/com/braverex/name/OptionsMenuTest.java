/*
 * Picks three options-menu items and checks what each leads to: the about dialog and its neutral
 * button, a view intent for the app's market page, and a hop through EmailActivity to a mail
 * chooser. select fills a fresh RoboMenu through the activity's own onCreateOptionsMenu and then
 * selects the item by id. Both calls must return true, which shows the activity handled them.
 */
package com.braverex.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    private final MysteryOfTheNameActivity activity = Robolectric.buildActivity(MysteryOfTheNameActivity.class).setup().get();

    /** Picks the item from the options menu as the activity creates it. */
    private void select(int itemId) {
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(itemId)));
    }

    @Test
    public void aboutShowsDialogThatOkCloses() {
        select(R.id.button_about);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Dismissal goes through the main looper, so the looper is idled before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void marketOpensAppPage() {
        select(R.id.button_market);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The market URI carries the app's package name as its id.
        assertEquals(Uri.parse("market://details?id=com.braverex.name"), intent.getData());
    }

    @Test
    public void mailStartsEmailActivityThatHandsOnLetterAndCloses() {
        select(R.id.button_mail);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmailActivity.class.getName(), started.getComponent().getClassName());

        // Replays the captured intent into a real EmailActivity so that its onCreate runs.
        EmailActivity email = Robolectric.buildActivity(EmailActivity.class, started).setup().get();
        Intent chooser = shadowOf(email).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent in EXTRA_INTENT; unwrapping it shows that the address
        // and subject come from string resources.
        Intent letter = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, letter.getAction());
        assertEquals(Uri.parse("mailto:" + email.getString(R.string.feedback_email)), letter.getData());
        assertEquals(email.getString(R.string.app_name), letter.getStringExtra(Intent.EXTRA_SUBJECT));
        // isFinishing shows that finish ran right after the chooser was started.
        assertTrue(email.isFinishing());
    }
}
