/*
 * Exercises the game library tab of the main screen. It covers the supported-games list and its
 * pull-to-refresh, the banner carousel's three destinations, and the two paths a row's run button
 * takes: adding and starting a new game through the bot-options screen, or selecting an already
 * added game on the play tab. Gestures are built from MotionEvents followed by main-looper idling.
 * Because Robolectric does not draw, the spinner's animation end is called by reflection so the
 * refresh can finish.
 */
package com.cloud.cat.gaming.mvp.main.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cloud.cat.gaming.adapter.GamePlayAdapter;
import com.cloud.cat.gaming.coordinator.InGameActivity;
import com.cloud.cat.gaming.mvp.configoption.ChooseBotFeatureActivity;
import com.cloud.cat.gaming.mvp.notification.NotificationDetailActivity;
import com.cloud.cat.gaming.mvp.pay.PayStoreActivity;
import com.cloud.cat.gaming.world.R;
import com.stx.xhb.androidx.XBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

public class GameLibraryFragmentTest extends GamesTestCase {

    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone-size screen, as the start uses
    public void listsSupportedGamesAndPullRefreshes() throws Exception {
        start();
        assertEquals(3, list(GameLibraryFragment.class).getAdapter().getItemCount());
        assertEquals("Clan Castle", ((TextView) row(GameLibraryFragment.class, 0, R.id.game_name)).getText());
        assertEquals("Plays Kingdom Rise for you",
                ((TextView) row(GameLibraryFragment.class, 1, R.id.short_description_txt)).getText().toString());

        // Cleared so that the support request checked below is the one the pull sent, not the one
        // from start().
        server.clearRequests();
        SwipeRefreshLayout refresh = fragment(GameLibraryFragment.class).getView().findViewById(R.id.refresh_layout);
        pull(refresh);
        // The refresh counts as done only once its request was seen and the spinner has stopped.
        waitFor(() -> server.lastRequest("/v2/game/support") != null && !refresh.isRefreshing());
        assertEquals("en-US", server.lastRequest("/v2/game/support").query.get("language"));

        // The page scrolls as one: a swipe up brings the last game's card into the window, its content inside the card.
        View page = fragment(GameLibraryFragment.class).getView();
        // Dragging from 10px above the page's bottom to 10px below its top in 40px steps must
        // scroll the whole page, not just the list, to bring the third card into view.
        drag((ViewGroup) page, page.getHeight() - 10, 10);
        View last = list(GameLibraryFragment.class).findViewHolderForAdapterPosition(2).itemView;
        View run = last.findViewById(R.id.run_this_bot_layout);
        Rect shown = new Rect();
        // getGlobalVisibleRect is true only if some part is on screen; equal heights mean the run
        // button is fully visible.
        assertTrue(run.getGlobalVisibleRect(shown));
        assertEquals(run.getHeight(), shown.height());
        assertTrue(run.getRight() <= last.findViewById(R.id.card_view_bg).getRight());
    }

    @Test
    public void bannerTapsOpenStoreLinkAndNews() throws Exception {
        start();
        XBanner banner = fragment(GameLibraryFragment.class).getView().findViewById(R.id.banner_view);
        // The banner fills asynchronously, so all three pages must exist before any is tapped.
        waitFor(() -> banner.getViewPager().getAdapter().getCount() == 3);

        // Each tap's intent is taken before the next tap, so page 0 (store), page 2 (view link to
        // the guide path) and page 1 (news) are checked one at a time.
        bannerPage(banner, 0).performClick();
        assertEquals(PayStoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        bannerPage(banner, 2).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.base() + "guide", link.getDataString());
        bannerPage(banner, 1).performClick();
        Intent news = shadowOf(main).getNextStartedActivity();
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, news).setup().get();
        assertEquals("New games every month", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void addsAndStartsAGameThroughTheBotOptions() throws Exception {
        start(); // a first start: the play tab was never shown
        row(GameLibraryFragment.class, 1, R.id.run_this_bot_layout).performClick();

        Intent options = shadowOf(main).getNextStartedActivity();
        assertEquals("gameLibraryAddAndStartEvent", options.getStringExtra("key"));
        ChooseBotFeatureActivity chooser = Robolectric.buildActivity(ChooseBotFeatureActivity.class, options).setup().get();
        waitFor(() -> ((RecyclerView) chooser.findViewById(R.id.free_feature_lv)).getAdapter().getItemCount() == 2);
        chooser.findViewById(R.id.start_farm).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        assertEquals("com.example.rok", server.lastRequest("/game/add_and_start").json().get("game_pkg").getAsString());
        assertTrue(me().games.get(0).hooking);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());
        assertEquals(InGameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAnAddedGameSelectsItOnThePlayTab() throws Exception {
        // Row 1 of the library is the rok game, as the add test shows, and it sits at grid
        // position 1 here, so the tap should select it rather than add it.
        mySlot(1, "coc", true, false);
        mySlot(2, "rok", true, false);
        start();
        // The play tab is shown once so that its grid exists, and then the library tab is brought
        // back before the tap.
        RecyclerView grid = showPlayTab();
        main.findViewById(R.id.cloudman_tab).performClick();

        row(GameLibraryFragment.class, 1, R.id.run_this_bot_layout).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());
        assertEquals(1, ((GamePlayAdapter) grid.getAdapter()).getSelectedPosition());
        assertNull(server.lastRequest("/game/add_and_start"));
    }

    /** The user swipes the carousel to this page: the page then fills the pager's view. */
    private static View bannerPage(XBanner banner, int position) throws InterruptedException {
        ViewPager pager = banner.getViewPager();
        pager.setCurrentItem(position, false);
        waitFor(() -> true);
        // A ViewPager's child order need not match page order, so the shown page is the child
        // whose left edge equals the pager's scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page " + position);
    }

    /** A finger drags slowly from one height to another, then lifts. */
    private static void drag(ViewGroup v, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        // From 10 to 1200 the moves land at 50, 90, …, 1170, 40ms apart. Multiplying by step lets
        // one loop test stop before y passes toY in either direction.
        int step = toY > fromY ? 40 : -40;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1, y = fromY + step; (toY - y) * step >= 0; i++, y += step) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 40, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // The lift comes long after the last move, so the release carries little velocity and
        // reads as a slow drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pulls the list down; the spinner's animation then ends as a drawn frame would end it. */
    private static void pull(ViewGroup v) throws Exception {
        drag(v, 10, 1200);
        // onAnimationEnd is protected on View, so it is reached by reflection.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < v.getChildCount(); i++) {
            if (v.getChildAt(i) instanceof ImageView) end.invoke(v.getChildAt(i)); // Robolectric does not draw
        }
    }
}
