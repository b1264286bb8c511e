/*
 * Checks helper classes against the Robolectric application context: preference storage and
 * defaults, rank comparators, a settings list adapter, and a check on installed launcher apps. No
 * activity is started; each test builds what it needs directly.
 */
package com.norneren.got7m.got7m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * The Robolectric application, used here for preferences, layout inflation and the package
     * manager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesReadTheirDefaults() {
        // Missing keys read as "" for strings and true for booleans.
        assertEquals("", CommonSharedPreferences.getPreferencesStringData(context, "settings", "absent"));
        assertTrue(CommonSharedPreferences.getPreferencesBooleanData(context, "settings", "absent"));
        // Even with a null context, the int readers give 0, or the passed default 7.
        assertEquals(0, CommonSharedPreferences.getPreferencesIntData(null, "settings", "absent"));
        assertEquals(7, CommonSharedPreferences.getPreferencesIntData(null, "settings", "absent", 7));
    }

    @Test
    public void stringListsStoreEmptyAsNoKeyAndReadBadJsonAsEmpty() {
        // A two-element list is expected to read back in the same order.
        CommonSharedPreferences.setStringArrayPref(context, "settings", "list", new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("a", "b"), CommonSharedPreferences.getStringArrayPref(context, "settings", "list"));

        // Saving an empty list removes the key instead of storing an empty array, and reading an
        // absent key gives an empty list.
        CommonSharedPreferences.setStringArrayPref(context, "settings", "list", new ArrayList<String>());
        assertFalse(context.getSharedPreferences("settings", Context.MODE_PRIVATE).contains("list"));
        assertTrue(CommonSharedPreferences.getStringArrayPref(context, "settings", "list").isEmpty());

        // The stored text is parsed as JSON; text that doesn't parse reads as an empty list, with
        // no exception.
        CommonSharedPreferences.savePreferencesStringData(context, "settings", "list", "[not json");
        assertTrue(CommonSharedPreferences.getStringArrayPref(context, "settings", "list").isEmpty());
    }

    @Test
    public void removePreferencesFileRemovesThatKeyFromTheDefaultFile() {
        // Seeds the default preferences with a key named like the file plus an unrelated key, and
        // puts a value in the separate "settings" file.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("settings", "x").putString("other", "y").commit();
        CommonSharedPreferences.savePreferencesStringData(context, "settings", "kept", "z");

        // The call must remove only the key named "settings" from the default preferences; the
        // next asserts show that "other" and the separate "settings" file survive.
        CommonSharedPreferences.removePreferencesFile(context, "settings");

        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("settings"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).contains("other"));
        assertEquals("z", CommonSharedPreferences.getPreferencesStringData(context, "settings", "kept"));
    }

    /**
     * Builds a content item with only its rank set.
     */
    private static ListData_Content rank(int rank) {
        ListData_Content content = new ListData_Content();
        content.mData_Rank = rank;
        return content;
    }

    @Test
    public void contentComparatorsOrderRanksAsTextOrAsNumbers() {
        ListData_Content nine = rank(9);
        ListData_Content ten = rank(10);
        ListData_Content lowest = rank(Integer.MIN_VALUE);
        List<ListData_Content> list = new ArrayList<>(Arrays.asList(nine, ten));

        // ALPHA_COMPARATOR compares ranks as text, so "10" sorts before "9".
        Collections.sort(list, ListData_Content.ALPHA_COMPARATOR);
        assertEquals(Arrays.asList(ten, nine), list);

        // Integer.MIN_VALUE must still sort first under INTEGER_COMPARATOR. MIN_VALUE - 9 would
        // wrap to 2147483639, so a comparison that subtracts would put it last.
        list.add(lowest);
        Collections.sort(list, ListData_Content.INTEGER_COMPARATOR);
        assertEquals(Arrays.asList(lowest, nine, ten), list);
    }

    @Test
    public void theSettingsListShowsEachRowAndReusesARecycledOne() {
        // Two rows, each with a title and a subtitle.
        ListviewAdapter_Setting adapter = new ListviewAdapter_Setting(context);
        adapter.addItem("알림", "켜짐");
        adapter.addItem("버전", "1.5");
        ListView list = new ListView(context);
        list.setAdapter(adapter);

        // A null convertView makes the adapter inflate a new row.
        View row = adapter.getView(0, null, list);
        assertEquals("알림", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("켜짐", ((TextView) row.findViewById(R.id.sub_title)).getText().toString());
        // Passing that row back as convertView must return the same view, now rebound to the
        // second item's texts.
        assertSame(row, adapter.getView(1, row, list));
        assertEquals("버전", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("1.5", ((TextView) row.findViewById(R.id.sub_title)).getText().toString());
    }

    @Test
    public void checkGenderFallsBackToDWithLauncherAppsInstalled() {
        // Registers three launcher activities in Robolectric's package manager, so the launcher
        // query finds more than this app.
        for (String name : new String[] {"com.example.one", "com.example.two", "com.example.three"}) {
            ComponentName launcher = new ComponentName(name, name + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        }
        // the three and the app's own launcher
        assertEquals(4, context.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0).size());
        // With four launcher activities visible, CheckGender is expected to return "D".
        assertEquals("D", AdUtil.CheckGender(context));
    }
}
