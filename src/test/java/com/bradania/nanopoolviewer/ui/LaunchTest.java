/*
 * Robolectric tests of the app's first launch. The splash screen shows its version and waits out a
 * delay. It then opens the intro or the dashboard, depending on the first-run flag kept in
 * LocalDb. The intro is paged through its four pages, and an account is added from the third page
 * through an AccountActivity result. The finish button then clears the first-run flag and opens
 * the dashboard.
 */
package com.bradania.nanopoolviewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bradania.nanopoolviewer.AppTest;
import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.models.Coin;
import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;
import com.bradania.nanopoolviewer.services.AccountsService;
import com.bradania.nanopoolviewer.services.LocalDb;
import com.bradania.nanopoolviewer.ui.activities.AccountActivity;
import com.bradania.nanopoolviewer.ui.activities.IntroActivity;
import com.bradania.nanopoolviewer.ui.activities.MainActivity;
import com.bradania.nanopoolviewer.ui.activities.SplashActivity;
import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class LaunchTest extends AppTest {

    /**
     * Builds a fresh splash and lets 1400 ms pass to show that nothing has started yet. It then
     * lets 200 ms more pass, so the whole delay fits within 1600 ms. By then the splash must be
     * finishing, and the intent it started is returned so each caller can check where it led.
     */
    private Intent launchSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("1.0.7", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());
        idleFor(1400);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idleFor(200);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensIntroOnFirstRunThenDashboard() {
        // Nothing has set the first-run flag at this point, so the splash leads to the intro.
        assertEquals(IntroActivity.class.getName(), launchSplash().getComponent().getClassName());

        // After setFirstRun, the same launch lands on MainActivity instead of the intro.
        new LocalDb(RuntimeEnvironment.getApplication()).setFirstRun();
        assertEquals(MainActivity.class.getName(), launchSplash().getComponent().getClassName());

        // Back on the splash before its delay opens nothing.
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back is pressed at once, and 1600 ms is the full span that launchSplash needed to reach
        // its handoff.
        left.onBackPressed();
        idleFor(1600);
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    /** The add-account page opens AccountActivity, and the account it returns becomes current. */
    private void addAccountFromIntro(IntroActivity intro) {
        // The intro starts AccountActivity for a result rather than adding the account itself, so
        // the request is captured and answered by hand.
        intro.findViewById(R.id.btn_add_account).performClick();
        idleFor(500);
        ShadowActivity.IntentForResult request = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(AccountActivity.class.getName(), request.intent.getComponent().getClassName());
        // The account is stored first, so that the id returned under EXTRA_ID refers to a real row
        // when the intro receives it.
        NanoPoolAccount account = addAccount(ETH_1, Coin.eth);
        shadowOf(intro).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("EXTRA_ID", account.getId()));
        // Receiving RESULT_OK with that id is enough for the intro to make it the current account.
        assertEquals(account.getId(), new AccountsService(intro).getCurrentAccount().getId());
    }

    @Test
    public void introPagesThroughToFinish() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.view_pager);
        ViewPagerIndicator indicator = intro.findViewById(R.id.view_pager_indicator);
        // The pager and its indicator must agree on four pages, with the first dot selected at
        // start.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, indicator.getChildCount());
        assertTrue(indicator.getChildAt(0).isSelected());

        // Each Next click moves one page, and the dot for that page becomes selected; on page
        // index 2 the add-account flow runs before moving on.
        for (int page = 1; page < 4; page++) {
            intro.findViewById(R.id.btn_next).performClick();
            idleFor(500);
            assertEquals(page, pager.getCurrentItem());
            assertTrue(indicator.getChildAt(page).isSelected());
            if (page == 2) addAccountFromIntro(intro);
        }
        // The phone draws the page scroll frame by frame; this settles it.
        for (int frame = 0; frame < 50; frame++) {
            pager.computeScroll();
            idleFor(20);
        }
        // Once the last page has settled, the finish button is visible.
        assertEquals(View.VISIBLE, intro.findViewById(R.id.btn_finish).getVisibility());

        // Finish must clear the first-run flag, start MainActivity and finish the intro, all in
        // one click.
        intro.findViewById(R.id.btn_finish).performClick();
        assertFalse(new LocalDb(intro).isFirstRun());
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
