/*
 * Builds each developer screen with Robolectric and checks what its buttons open. On the purchase
 * screen, three buttons must start the store, show the offer dialog and start the conversion
 * screen. On the dialog screen, every button in one container must show a new dialog, which is
 * dismissed before the next click.
 */
package com.cloud.cat.gaming.mvp.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.cat.gaming.AppTestCase;
import com.cloud.cat.gaming.mvp.pay.ConvertDaysHigherVipActivity;
import com.cloud.cat.gaming.mvp.pay.PayStoreActivity;
import com.cloud.cat.gaming.world.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The developer screens for purchases and for every dialog. */
public class TestScreensTest extends AppTestCase {

    @Test
    public void payTestButtonsOpenTheStoreTheOfferAndTheConversion() {
        TestPayActivity screen = Robolectric.buildActivity(TestPayActivity.class).setup().get();
        screen.findViewById(R.id.normal).performClick();
        // getNextStartedActivity removes the intent it returns, so the check after the third click
        // sees only the intent that click started.
        assertEquals(PayStoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce lets the next click through
        screen.findViewById(R.id.vip1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.buy_platinum) != null);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.upgrade).performClick();
        assertEquals(ConvertDaysHigherVipActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyDialogButtonShowsItsDialog() {
        TestDialogActivity screen = Robolectric.buildActivity(TestDialogActivity.class).setup().get();
        // Every child of the container that holds cocresourcedialog counts as a button, so a view
        // added there changes the expected 15 and is clicked too.
        ViewGroup buttons = (ViewGroup) screen.findViewById(R.id.cocresourcedialog).getParent();
        assertEquals(15, buttons.getChildCount());
        Dialog previous = null;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            button.performClick();
            Dialog shown = ShadowDialog.getLatestDialog();
            assertTrue(shown.isShowing());
            // Without this, a click that showed nothing would pass, because getLatestDialog would
            // still return the previous button's dialog.
            assertNotSame(previous, shown);
            shown.dismiss();
            previous = shown;
        }
    }
}
