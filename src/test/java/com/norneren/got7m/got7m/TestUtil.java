package com.norneren.got7m.got7m;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: an offline Picasso, the started app, waiting for background work. */
class TestUtil {

    /** Starts the app as its launcher does, with a Picasso that never goes to the network. */
    static SampleActivity startMain() {
        // Picasso's singleton can be set only once per process, and later calls throw. Every later
        // test therefore reuses the first offline instance.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).downloader(new Downloader() {
                @Override
                public Response load(Uri uri, int networkPolicy) throws IOException {
                    // Every load fails, so no test depends on the network or on real images.
                    throw new IOException("offline: " + uri);
                }

                @Override
                public void shutdown() {
                }
            }).build());
        } catch (IllegalStateException alreadySet) {
            // one Picasso for the whole run
        }
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        // Runs what setup left queued on the main looper, so tests see the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static RecyclerView list(SampleActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * Runs the main looper and the clock until the condition holds, for work that other threads post
     * to it (Picasso's dispatcher batches its results on a delay).
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 20 ms, about four seconds of real and looper time, before failing.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Installs an activity of another app that takes ACTION_SEND with the given type or scheme. */
    static void install(String packageName, String activityName, String mimeType, String scheme) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(packageName, activityName);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // A scheme filter matches an intent whose data address has that scheme, such as storylink.
        if (mimeType != null) {
            filter.addDataType(mimeType);
        } else {
            filter.addDataScheme(scheme);
        }
        // An existing component is kept and gets the extra filter, so installing twice leaves one
        // activity with both filters.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
    }
}
