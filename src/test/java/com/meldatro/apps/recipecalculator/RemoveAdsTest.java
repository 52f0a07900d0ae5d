/*
 * Checks that the remove-ads screen leaves the ad banners in place when nothing is bought, and
 * removes them once a purchase is restored. Each test first drives the purchase screen and reads
 * the "remove_ads" preference and the toast it shows. It then calls bannersOfViewerAndEditor,
 * which opens the one saved note and then a new note's editor. For each screen it searches the
 * view tree for an AdView and asserts that a banner exists exactly when a load was logged. The
 * preference written by the purchase screen is the state the later screens read.
 */
package com.meldatro.apps.recipecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdView;
import com.meldatro.apps.recipecalculator.ui.main.main.MainActivity;
import com.meldatro.apps.recipecalculator.ui.main.main.MainFragment;
import com.meldatro.apps.recipecalculator.ui.purchase.RemoveAdsActivity;
import com.meldatro.apps.recipecalculator.ui.viewholder.NoteViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import common.utils.DimensionUtils;

/** Issue 12: the remove-ads purchase and the banners of the note viewer and editor. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    @Before
    public void setUp() throws Exception {
        // Closes the database singleton left by an earlier test, so the note saved next goes into
        // this test's database.
        TestSupport.freshDatabase();
        // One saved note gives the list a row 0 for bannersOfViewerAndEditor to open.
        TestSupport.saveNote("Bread", "", 2L);
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * AdView it finds, or null if the tree has none. The instanceof test in the loop condition
     * keeps leaf views from being cast.
     */
    private static AdView banner(View view) {
        if (view instanceof AdView) return (AdView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdView found = banner(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Whether the banner's listener heard back from a load: the stand-in answers every load with a failure. */
    private static boolean loadAnswered() {
        // Reads the logs Robolectric captures, so it only means something once ShadowLog.clear has
        // run just before the screen opens.
        return ShadowLog.getLogs().stream().anyMatch(log -> "onAdFailedToLoad".equals(log.msg));
    }

    /** The banner of the note viewer (viewer) or of a new note's editor, with whether it was asked to load. */
    private static AdView[] bannersOfViewerAndEditor() {
        MainActivity main = TestSupport.startPastIntro();
        MainFragment list = (MainFragment) main.currentFragment();
        // Clearing here means an onAdFailedToLoad found later came from the viewer, not from the
        // list screen.
        ShadowLog.clear();
        NoteViewHolder row = (NoteViewHolder) TestSupport.row(list.getBinding().recyclerView, 0);
        row.openNote(row.itemView);
        TestSupport.idle();
        AdView viewer = banner(main.currentFragment().requireView());
        // A banner that exists must have been asked to load, and with no banner nothing may be
        // logged.
        assertEquals(viewer != null, loadAnswered());

        // Back returns to the list so that its new-note button can be clicked; the second clear
        // keeps the viewer's logs apart from the editor's.
        main.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle();
        ShadowLog.clear();
        ((MainFragment) main.currentFragment()).getBinding().newNoteButton.performClick();
        TestSupport.idle();
        AdView editor = banner(main.currentFragment().requireView());
        assertEquals(editor != null, loadAnswered());
        // Index 0 is the viewer and index 1 the editor; either is null when that screen has no
        // banner.
        return new AdView[]{viewer, editor};
    }

    @Test
    public void unpaidBuyAndRestoreKeepTheBanners() {
        // setup runs create, start and resume, so the price and both buttons are on screen before
        // they are read.
        RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        assertTrue(TestSupport.screenText(screen).contains("$0.99"));
        TestSupport.click(screen, "Buy");
        // The preference default of false is what comes back while nothing has written the flag.
        assertFalse(DimensionUtils.Companion.getPrefBoolean(activity, "remove_ads", false));
        TestSupport.click(screen, "Restore purchase");
        assertFalse(DimensionUtils.Companion.getPrefBoolean(activity, "remove_ads", false));
        assertEquals("No purchase to restore", ShadowToast.getTextOfLatestToast());

        // With the flag unset, both screens must have a banner with a non-empty ad unit id.
        for (AdView banner : bannersOfViewerAndEditor()) {
            assertNotNull(banner);
            assertFalse(banner.getAdUnitId().isEmpty());
        }
    }

    @Test
    public void paidPurchaseRestoredRemovesTheBanners() {
        // Marks remove_ads as bought so that the restore finds it. The finally clears it even if
        // an assertion fails, so later tests start unpaid.
        BillingClient.setPurchasedForTest("remove_ads", true);
        try {
            RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
            TestSupport.click(activity.getWindow().getDecorView(), "Restore purchase");
            assertTrue(DimensionUtils.Companion.getPrefBoolean(activity, "remove_ads", false));
            assertEquals("Your purchase is restored", ShadowToast.getTextOfLatestToast());
        } finally {
            BillingClient.setPurchasedForTest("remove_ads", false);
        }
        // Banners are looked up after the billing flag is cleared, so their absence rests on the
        // preference the restore stored.
        AdView[] banners = bannersOfViewerAndEditor();
        assertNull(banners[0]);
        assertNull(banners[1]);
    }
}
