/*
 * Drives SampleActivity under Robolectric and checks what it does on screen: the post list it
 * loads at start, the back-press popup with or without an ad, the bottom bar following the
 * collapsing app bar, and the home button choosing between a Custom Tab and the in-app WebView.
 * Each test starts a fresh activity with TestUtil.startMain, triggers clicks or back presses, then
 * reads what the shadows recorded, such as started intents, toasts, popup windows and queued
 * main-looper work. popup() returns the popup seen last, so tests read it again after each step.
 */
package com.norneren.got7m.got7m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsService;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SampleActivityTest {

    @Test
    public void theAppStartsWithThePostsOfTheDataFile() {
        // startMain idles the main looper once after setup, so work posted during creation has run
        // before anything is read.
        SampleActivity main = TestUtil.startMain();

        assertSame(main.getApplication(), MyApplication.getGlobalApplicationContext());
        assertEquals("게시물 모음", main.getSupportActionBar().getTitle());
        RecyclerView list = TestUtil.list(main);
        // getChildAt indexes attached row views, not adapter positions, so the title checks rely
        // on the first two rows being laid out.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("첫 번째 게시물", ((TextView) list.getChildAt(0).findViewById(R.id.image_title)).getText().toString());
        assertEquals("두 번째 게시물", ((TextView) list.getChildAt(1).findViewById(R.id.image_title)).getText().toString());
    }

    private static PopupWindow popup() {
        // Gives null until some popup has been shown in this test, which the one-press test
        // checks.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void twoPressesOpenTheAdPopupAndFinishEndsTheApp() {
        SampleActivity main = TestUtil.startMain();
        // The banner unit id from resources is expected in the "settings" preferences once the
        // activity is up.
        assertEquals(main.getString(R.string.banner_ad_unit_id),
                CommonSharedPreferences.getPreferencesStringData(main, "settings", "banner_ad_unit_id"));

        main.onBackPressed();
        main.onBackPressed();
        // Runs main-looper work due within the next 200 ms, then idle() drains whatever that work
        // queued in turn, so the popup and its ad have settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        ViewGroup ad = popup.getContentView().findViewById(R.id.ad_layout);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(ad.getChildAt(0) instanceof AdView);
        popup.getContentView().findViewById(R.id.btn_finish).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutAdsTheSharePopupSharesAndOpensTheMarket() {
        SampleActivity main = TestUtil.startMain();
        ((MyApplication) main.getApplication()).setAdCheck(false);
        // With ads off, the two quick presses are expected to show the popup at once, with share
        // and market buttons, so no looper time is advanced.
        main.onBackPressed();
        main.onBackPressed();

        View content = popup().getContentView();
        content.findViewById(R.id.btn_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        content.findViewById(R.id.btn_market).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.norneren.got7m", market.getDataString());
        assertFalse(popup().isShowing());

        // 마켓 앱이 없는 기기: 앱이 죽지 않고 팝업만 닫힌다
        main.onBackPressed();
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for an intent no
        // registered activity takes, and nothing here takes market links, so the next market click
        // fails as it would with no store app.
        shadowOf(main.getApplication()).checkActivities(true);
        popup().getContentView().findViewById(R.id.btn_market).performClick();
        assertFalse(popup().isShowing());
    }

    @Test
    public void onePressOnlyToastsAndAPressWithThePopupOpenClosesIt() throws InterruptedException {
        SampleActivity main = TestUtil.startMain();
        ((MyApplication) main.getApplication()).setAdCheck(false);
        main.onBackPressed();
        assertEquals(main.getString(R.string.finish_button_toast), ShadowToast.getTextOfLatestToast());
        assertNull(popup());

        Thread.sleep(2100); // the handler reads the wall clock
        // After the sleep this press falls outside the quick-press window, so it counts as a first
        // press again and only toasts.
        main.onBackPressed();
        assertNull(popup());

        // A second press soon after the previous one opens the popup; a further press while it
        // shows closes it without finishing the activity.
        main.onBackPressed();
        assertTrue(popup().isShowing());
        main.onBackPressed();
        assertFalse(popup().isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void collapsingTheAppBarMovesTheBottomBarDown() {
        SampleActivity main = TestUtil.startMain();
        View bottom = main.findViewById(R.id.bottom_layout);
        assertEquals(0f, bottom.getTranslationY(), 0f);

        ((AppBarLayout) main.findViewById(R.id.app_bar)).setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The bar is expected to slide down by the toolbar's full height, with 1 px of slack for
        // rounding.
        assertEquals(main.findViewById(R.id.toolbar).getHeight(), bottom.getTranslationY(), 1f);
    }

    @Test
    public void homeOpensTheSiteInTheWebViewWithoutACustomTabsBrowser() {
        SampleActivity main = TestUtil.startMain();
        // A fresh Robolectric package manager lists no Custom Tabs service, so the home button is
        // expected to fall back to the in-app WebView activity.
        main.findViewById(R.id.btn_home).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomTabs_WebviewActivity.class.getName(), intent.getComponent().getClassName());
        CustomTabs_WebviewActivity web = Robolectric.buildActivity(CustomTabs_WebviewActivity.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.example.com/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void homeOpensACustomTabWhenTheBrowserOffersIt() {
        SampleActivity main = TestUtil.startMain();
        PackageManager pm = main.getPackageManager();
        // A browser becomes visible to the Custom Tabs lookup through an activity taking VIEW
        // links and a service answering the Custom Tabs connection action.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("http");
        shadowOf(pm).addActivityIfNotPresent(browser);
        shadowOf(pm).addIntentFilterForActivity(browser, view);
        ComponentName service = new ComponentName("org.example.browser", "org.example.browser.TabsService");
        shadowOf(pm).addServiceIfNotPresent(service);
        shadowOf(pm).addIntentFilterForService(service, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));

        main.findViewById(R.id.btn_home).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Aiming at the browser's package shows the link opened as a Custom Tab in that browser
        // rather than in the WebView.
        assertEquals("org.example.browser", intent.getPackage());
        assertEquals("https://www.example.com/", intent.getDataString());
    }
}
