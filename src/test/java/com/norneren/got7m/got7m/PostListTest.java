/*
 * Drives the app's screens end to end under Robolectric, starting from SampleActivity through
 * TestUtil.startMain. Each step follows an intent by hand:
 * shadowOf(activity).getNextStartedActivity() yields it, and Robolectric.buildActivity brings up
 * the next screen from it. Posts come from the app's raw posts.json, so asserted titles, ids and
 * image URIs depend on its first entries. Native graphics mode gives bitmaps real pixels, which
 * the crop and image-failure tests read back. Toasts are checked through ShadowToast, and deleted
 * media rows through the content resolver's shadow.
 */
package com.norneren.got7m.got7m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostListTest {

    /**
     * Clicking the first row's image must start ContentsActivity with the extras of the first JSON
     * post; the intent is then replayed to check that the title is drawn.
     */
    @Test
    public void tappingARowOpensThePost() {
        SampleActivity main = TestUtil.startMain();
        // getChildAt(0) is the first laid-out row, which is post 0 because the list starts at the
        // top.
        TestUtil.list(main).getChildAt(0).findViewById(R.id.image).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("첫 번째 게시물", intent.getStringExtra("title"));
        assertEquals("1001", intent.getStringExtra("post_id"));
        // The image extra is the URI string exactly as listed for this post.
        assertEquals("android.resource://com.norneren.got7m/drawable/ic_1024", intent.getStringExtra("image"));
        assertEquals(1, intent.getIntExtra("corptype", 0));
        // setup() runs create, start and resume, so showPost has already filled the header.
        ContentsActivity post = Robolectric.buildActivity(ContentsActivity.class, intent).setup().get();
        assertEquals("첫 번째 게시물", ((TextView) post.findViewById(R.id.image_title)).getText().toString());
    }

    /**
     * Opening the second post and tapping btn_wallpaper_2 must save the shown image to the media
     * store and start CropActivity with that content URI and type "2".
     */
    @Test
    public void aWallpaperButtonPutsTheImageInTheGalleryAndStartsCrop() {
        SampleActivity main = TestUtil.startMain();
        // Tapping a row's title also opens its post, here the second row.
        TestUtil.list(main).getChildAt(1).findViewById(R.id.image_title).performClick();
        ContentsActivity post = Robolectric.buildActivity(ContentsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        post.findViewById(R.id.btn_wallpaper_2).performClick();

        Intent crop = shadowOf(post).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // Only the prefix is checked, because the store assigns the row id at the end.
        assertTrue(crop.getStringExtra("URI").startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        assertEquals("2", crop.getStringExtra("TYPE"));
    }

    /**
     * For each type 1..3, a fresh green 40x30 bitmap is stored, CropActivity starts on it, and
     * fab_share applies it. Each tap must toast the type's text joined to wallpaper_text_6 with a
     * space, finish the activity and delete the temporary media entry.
     */
    @Test
    public void cropSetsTheWallpaperForItsTypeAndFinishes() throws Exception {
        SampleActivity main = TestUtil.startMain();
        WallpaperManager wallpaper = WallpaperManager.getInstance(main);
        int[] texts = {R.string.wallpaper_text_1, R.string.wallpaper_text_2, R.string.wallpaper_text_3};
        for (int type = 1; type <= 3; type++) {
            Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // Opaque pure green, so the home wallpaper's centre pixel at (20, 15) should read
            // green 255.
            image.eraseColor(0xFF00FF00);
            String uri = MediaStore.Images.Media.insertImage(main.getContentResolver(), image, "post", null);
            CropActivity crop = startCrop(uri, String.valueOf(type));

            crop.findViewById(R.id.fab_share).performClick();

            assertEquals(main.getString(texts[type - 1]) + " " + main.getString(R.string.wallpaper_text_6), ShadowToast.getTextOfLatestToast());
            assertTrue(crop.isFinishing());
            assertTrue(shadowOf(main.getContentResolver()).getDeletedUris().contains(Uri.parse(uri)));
            // The same WallpaperManager is used on every pass, so wallpapers from earlier types
            // remain; later types are judged by how home and lock relate.
            Bitmap home = shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM);
            Bitmap lock = shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_LOCK);
            if (type == 1) {
                assertEquals(40, home.getWidth());
                // The delta of 2 allows small drift in the green channel.
                assertEquals(255, Color.green(home.getPixel(20, 15)), 2);
                // Type 1 sets only the home screen, so no lock bitmap exists yet.
                assertNull(lock);
            } else if (type == 2) {
                assertNotNull(lock);
                // Type 2 sets the lock screen, which must now hold a bitmap distinct from the home
                // one.
                assertNotSame(home, lock);
            } else {
                // Type 3 must leave home and lock as the very same bitmap object.
                assertSame(home, lock);
            }
        }
    }

    /**
     * Recreating CropActivity on rotation must not delete its media entry, while finishing after
     * fab_share does delete it.
     */
    @Test
    public void rotatingTheCropScreenKeepsItsImage() {
        SampleActivity main = TestUtil.startMain();
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        String uri = MediaStore.Images.Media.insertImage(main.getContentResolver(), image, "post", null);
        Intent intent = new Intent().putExtra("URI", uri).putExtra("TYPE", "1");
        ActivityController<CropActivity> crop = Robolectric.buildActivity(CropActivity.class, intent).setup();

        // Landscape qualifiers plus configurationChange recreate the activity, unless it declares
        // that it handles the change itself.
        RuntimeEnvironment.setQualifiers("+land");
        crop.configurationChange();

        // The URI must still be absent from the resolver's deleted list after recreation.
        assertFalse(shadowOf(main.getContentResolver()).getDeletedUris().contains(Uri.parse(uri)));
    }

    /**
     * Starts CropActivity and waits until one more toast than before has appeared; counting first
     * keeps earlier toasts from ending the wait.
     */
    private static CropActivity startCrop(String uri, String type) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        Intent intent = new Intent().putExtra("URI", uri).putExtra("TYPE", type);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        TestUtil.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return crop;
    }

    /**
     * A media URI with no row behind it must make CropActivity toast a message starting "Image
     * load failed". Next, a row whose drawable resource is missing is bound by hand, and the test
     * waits until Picasso's error handling has put ic_1024 into the view.
     */
    @Test
    public void anImageThatFailsToLoadIsReported() throws Exception {
        startCrop("content://media/external/images/media/404", "1");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image load failed"));

        SampleActivity main = TestUtil.startMain();
        RecyclerViewAdapter_Content adapter = (RecyclerViewAdapter_Content) TestUtil.list(main).getAdapter();
        // Added after the JSON posts, so it is bound at getItemCount() - 1.
        adapter.addItem("android.resource://com.norneren.got7m/drawable/missing", "제목", "1", 1);
        // A bare FrameLayout is enough as the parent, and view type 0 is passed directly.
        RecyclerViewAdapter_Content.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(holder, adapter.getItemCount() - 1);
        ImageView image = holder.mImage;
        // 자리표시자가 아니라 onError 가 다시 불러온 ic_1024
        TestUtil.waitFor(() -> image.getDrawable() != null && image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        // The loaded bitmap's top-left pixel must match the colour this test expects of ic_1024.
        assertEquals(0xFF9E9E9E, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
    }

    /**
     * A blank review must toast review_empty and start nothing. A filled one must start
     * ACTION_SENDTO to the review address, with a subject built from app name, title and post id,
     * and the text as body.
     */
    @Test
    public void aReviewGoesToTheMailAppAndAnEmptyOneIsNot() {
        SampleActivity main = TestUtil.startMain();
        // btn_review on the first row opens ReviewActivity for that post, whose id is 1001.
        TestUtil.list(main).getChildAt(0).findViewById(R.id.btn_review).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), intent.getComponent().getClassName());
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();

        review.findViewById(R.id.btn_send).performClick();
        assertEquals(review.getString(R.string.review_empty), ShadowToast.getTextOfLatestToast());
        // A null next intent shows the empty-input branch returned before startActivity.
        assertNull(shadowOf(review).getNextStartedActivity());

        ((EditText) review.findViewById(R.id.review_text)).setText("좋아요");
        review.findViewById(R.id.btn_send).performClick();
        Intent mail = shadowOf(review).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:review@example.com", mail.getDataString());
        // The expected subject fixes review_subject's layout: app name, first post's title, then
        // its id in parentheses.
        assertEquals("게시물 모음 후기: 첫 번째 게시물 (1001)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("좋아요", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Binding an item without an image hides the image view. Rebinding the same holder to a post
     * with an image must make it visible again, so each bind sets visibility instead of keeping
     * the last state.
     */
    @Test
    public void aRowRecycledFromAPostWithoutAnImageShowsTheNextImage() {
        SampleActivity main = TestUtil.startMain();
        RecyclerViewAdapter_Content adapter = (RecyclerViewAdapter_Content) TestUtil.list(main).getAdapter();
        // Bound at position 3, the slot this added item is expected to take after the JSON posts.
        adapter.addItem(null, "이미지 없는 게시물", "1004", 1);
        RecyclerViewAdapter_Content.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(holder, 3);
        assertEquals(View.GONE, holder.mImage.getVisibility());

        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.mImage.getVisibility());
    }

    /** 목록 형태 2를 쓰는 시작 화면 */
    public static class ListType2Activity extends SampleActivity {
        /**
         * The theme is set before super.onCreate so it applies to the inflated layout; NoActionBar
         * leaves room for SampleActivity's setSupportActionBar call.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        /**
         * Forces list type 2, ignoring R.integer.list_type.
         */
        @Override
        public int Get_MainViewType_LIST_Type() {
            return 2;
        }
    }

    /**
     * The default list type gives a full-width image, with an 8dp margin ending btn_share and
     * starting btn_share_kakao. List type 2 must instead give the image a 96dp thumbnail width.
     */
    @Test
    public void theListTypePicksTheRowLayoutAndTheMarginSpacesTheShareButtons() {
        SampleActivity main = TestUtil.startMain();
        View row = TestUtil.list(main).getChildAt(0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, row.findViewById(R.id.image).getLayoutParams().width);
        // 8dp converted to pixels at the test display's density, so the comparison is made in the
        // same unit as the layout params.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, main.getResources().getDisplayMetrics());
        assertEquals(margin, ((ViewGroup.MarginLayoutParams) row.findViewById(R.id.btn_share).getLayoutParams()).getMarginEnd());
        assertEquals(margin, ((ViewGroup.MarginLayoutParams) row.findViewById(R.id.btn_share_kakao).getLayoutParams()).getMarginStart());

        SampleActivity type2 = Robolectric.buildActivity(ListType2Activity.class).setup().get();
        // The 96dp thumbnail width, converted the same way.
        int thumbnail = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, main.getResources().getDisplayMetrics());
        assertEquals(thumbnail, TestUtil.list(type2).getChildAt(0).findViewById(R.id.image).getLayoutParams().width);
    }

    /**
     * A Resources subclass answers "0" for app_review_func and app_bottom_bar_func_main and passes
     * every other string to the real resources. A ContextWrapper hands it to a new adapter, so
     * only these two switches change. With both off, the review button and icon, the bottom bar
     * and the title must all be GONE.
     */
    @Test
    public void switchesOffHideTheReviewButtonsTheBottomBarAndTheTitle() {
        final SampleActivity main = TestUtil.startMain();
        // Built from the activity's assets, display metrics and configuration, so lookups other
        // than getString behave as usual.
        final Resources switchesOff = new Resources(main.getAssets(), main.getResources().getDisplayMetrics(), main.getResources().getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.app_review_func || id == R.string.app_bottom_bar_func_main ? "0" : main.getResources().getString(id);
            }
        };
        // The adapter sees the overridden resources only through this wrapper's getResources.
        RecyclerViewAdapter_Content adapter = new RecyclerViewAdapter_Content(new ContextWrapper(main) {
            @Override
            public Resources getResources() {
                return switchesOff;
            }
        });
        adapter.addItem("", "제목", "1", 1);
        RecyclerViewAdapter_Content.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(holder, 0);

        assertEquals(View.GONE, holder.mButton_review.getVisibility());
        assertEquals(View.GONE, holder.mButton_reviewicon.getVisibility());
        assertEquals(View.GONE, holder.mBottom_constraintLayout.getVisibility());
        assertEquals(View.GONE, holder.mTitle.getVisibility());
    }
}
