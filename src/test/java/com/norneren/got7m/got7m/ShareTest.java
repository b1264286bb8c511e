/*
 * Tests sharing a post from SampleActivity: the share dialog opened from a row, which lists
 * targets found among installed apps followed by clipboard and other-apps rows, and what each row
 * or the KakaoTalk button starts. TestUtil.install simulates an installed app by registering an
 * ACTION_SEND activity with Robolectric's package manager. KakaoLinkService here sends the feed as
 * JSON text in an ACTION_SEND intent to the KakaoTalk package, which the Kakao tests read back.
 * openDialog and pick reach the dialog through ShadowDialog's latest dialog, so each call opens a
 * fresh one from the first row.
 */
package com.norneren.got7m.got7m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    /**
     * MIME type passed to install, so the registered app takes plain-text sends.
     */
    private static final String SEND = "text/plain";

    /** Opens the first row's share dialog and returns its rows' titles. */
    private static List<String> openDialog(SampleActivity main) {
        TestUtil.list(main).getChildAt(0).findViewById(R.id.btn_share).performClick();
        // Reads the rows from the adapter's list rather than from row views, so rows off screen
        // count too.
        SideBar_ListviewAdapter adapter = (SideBar_ListviewAdapter) dialogList().getAdapter();
        List<String> titles = new ArrayList<>();
        for (SideBar_ListData row : adapter.mListData) {
            titles.add(row.mTitle);
        }
        return titles;
    }

    private static ListView dialogList() {
        // The latest dialog is the one the click in openDialog just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(R.id.list_dialog);
    }

    /** Picks a row of the first row's share dialog and returns what it started. */
    private static Intent pick(SampleActivity main, String title) {
        // indexOf gives -1 for an unlisted title, so callers pass only titles the dialog shows.
        int position = openDialog(main).indexOf(title);
        dialogList().performItemClick(null, position, position);
        // Null when the pick started nothing, which the KakaoStory test relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theDialogListsTheInstalledTargetsThenClipboardAndOtherApps() throws Exception {
        SampleActivity main = TestUtil.startMain();
        assertEquals(Arrays.asList("클립보드에 복사", "다른 앱으로 공유"), openDialog(main));

        // Apps installed after startup still appear, so the dialog is expected to look them up
        // each time it opens.
        TestUtil.install("com.twitter.android", "com.twitter.composer.ComposerActivity", SEND, null);
        TestUtil.install("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler", SEND, null);
        TestUtil.install("com.kakao.talk", "com.kakao.talk.activity.SendActivity", SEND, null);
        TestUtil.install("com.nhn.android.band", "com.nhn.android.band.SendActivity", SEND, null);
        TestUtil.install("com.kakao.story", "com.kakao.story.PostActivity", SEND, null);
        // The expected order is the dialog's own, not the install order: Facebook first, Band last
        // before the two fixed rows.
        assertEquals(Arrays.asList("Facebook", "카카오톡", "카카오스토리", "트위터", "네이버 밴드", "클립보드에 복사", "다른 앱으로 공유"),
                openDialog(main));
    }

    @Test
    public void clipboardGetsTheShareText() {
        SampleActivity main = TestUtil.startMain();
        pick(main, "클립보드에 복사");

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The whole share text: the app's title line, the web address and the Play Store address,
        // separated by blank lines.
        assertEquals("게시물 모음 - 사진 게시물 모아보기\n\n웹에서보기)  https://www.example.com/\n\n"
                        + "Google Play)  http://play.google.com/store/apps/details?id=com.norneren.got7m\n",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("복사되었습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherAppsAndSharingTheAppStartTheChooser() {
        SampleActivity main = TestUtil.startMain();
        Intent chooser = pick(main, "다른 앱으로 공유");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("게시물 모음 - 사진 게시물 모아보기"));

        // The main screen's app share button is expected to send the same text as the dialog's
        // other-apps row.
        main.findViewById(R.id.btn_app_share).performClick();
        Intent app = shadowOf(main).getNextStartedActivity();
        assertEquals(send.getStringExtra(Intent.EXTRA_TEXT),
                ((Intent) app.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void kakaoStoryStartsThePostingIntentOnlyWhenItTakesIt() throws Exception {
        SampleActivity main = TestUtil.startMain();
        TestUtil.install("com.kakao.story", "com.kakao.story.PostActivity", SEND, null);
        // An app taking only plain-text sends does not count as KakaoStory's posting activity, so
        // nothing starts and a toast reports it missing.
        assertNull(pick(main, "카카오스토리"));
        assertEquals("Not installed KakaoStory.", ShadowToast.getTextOfLatestToast());

        // Adds a second filter, for the storylink scheme, to the same activity, since
        // addActivityIfNotPresent keeps the one already registered.
        TestUtil.install("com.kakao.story", "com.kakao.story.PostActivity", null, "storylink");
        Uri posting = pick(main, "카카오스토리").getData();
        assertEquals("storylink", posting.getScheme());
        assertEquals("posting", posting.getHost());
        // The post text is the row's title, a blank line and a web-link line; the other parameters
        // identify the app.
        assertTrue(posting.getQueryParameter("post").startsWith("첫 번째 게시물\n\n웹에서 보기\nhttps://www.example.com/"));
        assertEquals("com.norneren.got7m", posting.getQueryParameter("appid"));
        assertEquals("1.5", posting.getQueryParameter("appver"));
        assertEquals("게시물 모음", posting.getQueryParameter("appname"));
        JSONObject urlInfo = new JSONObject(posting.getQueryParameter("urlinfo"));
        assertEquals("첫 번째 게시물", urlInfo.getString("title"));
        assertEquals("android.resource://com.norneren.got7m/drawable/ic_1024", urlInfo.getJSONArray("imageurl").getString(0));
    }

    @Test
    public void kakaoTalkGetsThePostWhenInstalledAndFailsWhenNot() throws Exception {
        SampleActivity main = TestUtil.startMain();
        TestUtil.list(main).getChildAt(0).findViewById(R.id.btn_share_kakao).performClick();
        // KakaoLinkService finds nothing to take its intent and reports failure; its ErrorResult
        // text is expected in the log under the tag Logger.e uses.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("카카오톡이 설치되어 있지 않습니다.", ShadowLog.getLogsForTag("KakaoSDK").get(0).msg);

        TestUtil.install("com.kakao.talk", "com.kakao.talk.activity.SendActivity", SEND, null);
        TestUtil.list(main).getChildAt(0).findViewById(R.id.btn_share_kakao).performClick();
        Intent talk = shadowOf(main).getNextStartedActivity();
        assertEquals("com.kakao.talk", talk.getPackage());
        // The text extra is the feed template as JSON, so its description and buttons can be read
        // back.
        JSONObject feed = new JSONObject(talk.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("첫 번째 게시물", feed.getString("description"));
        String params = feed.getJSONArray("buttons").getJSONObject(1).getJSONObject("link").getString("android_execution_params");
        // The second button's execution parameters carry the post id and the percent-encoded
        // title.
        assertTrue(params.startsWith("post_id=1001&title=%EC%B2%AB"));

        RecyclerViewAdapter_Content adapter = (RecyclerViewAdapter_Content) TestUtil.list(main).getAdapter();
        // A row added with null as its first argument becomes the fourth row, after the three
        // loaded at start; shared directly, it is still sent as a feed.
        adapter.addItem(null, "이미지 없는 게시물", "1004", 1);
        adapter.StartShareProcess("카카오톡", adapter.mListData.get(3));
        feed = new JSONObject(shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("이미지 없는 게시물", feed.getString("description"));
    }

    @Test
    public void twitterBandAndFacebookStartTheirIntents() throws Exception {
        SampleActivity main = TestUtil.startMain();
        TestUtil.install("com.twitter.android", "com.twitter.composer.ComposerActivity", SEND, null);
        TestUtil.install("com.nhn.android.band", "com.nhn.android.band.SendActivity", SEND, null);
        TestUtil.install("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler", SEND, null);

        Uri tweet = pick(main, "트위터").getData();
        assertEquals("twitter.com", tweet.getHost());
        assertTrue(tweet.getQueryParameter("text").startsWith("첫 번째 게시물\n\n"));
        Uri band = pick(main, "네이버 밴드").getData();
        // Band is expected to get its own app scheme with a text parameter, not a web address.
        assertEquals("bandapp://create/post", band.getScheme() + "://" + band.getHost() + band.getPath());
        assertTrue(band.getQueryParameter("text").startsWith("첫 번째 게시물"));
        Intent facebook = pick(main, "Facebook");
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        // Facebook gets a plain ACTION_SEND aimed explicitly at its share handler.
        assertEquals("com.facebook.composer.shareintent.ImplicitShareIntentHandler", facebook.getComponent().getClassName());
    }
}
