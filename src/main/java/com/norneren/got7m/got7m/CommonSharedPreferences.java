/*
 * Static helpers read, write and remove typed values in named private SharedPreferences stores,
 * and each call opens the store by name from the given context. Most writes use commit, which
 * writes to disk synchronously before returning. The string-list writer instead uses apply and
 * encodes the list as one JSON array string, which the matching reader decodes. When a key is
 * absent, readers fall back to fixed defaults: an empty string, zero, or true for booleans.
 */
package com.norneren.got7m.got7m;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds no state of its own; every method fetches the store again, so a value written by one call
 * is seen by later reads through any method using the same store name.
 */
public class CommonSharedPreferences {

    public static String getPreferencesStringData(Context context , String prefs_name , String prefs_key_name){
        SharedPreferences prefs = context.getSharedPreferences(prefs_name , Context.MODE_PRIVATE);
        return prefs.getString(prefs_key_name , "");
    }

    /**
     * A null context returns 0 without touching storage, and an absent key also reads as 0, so
     * callers cannot tell these cases from a stored zero.
     */
    public static int getPreferencesIntData(Context context , String prefs_name , String prefs_key_name){
        if(context != null ) {
            SharedPreferences prefs = context.getSharedPreferences(prefs_name, Context.MODE_PRIVATE);
            return prefs.getInt(prefs_key_name, 0);
        }else{
            return 0;
        }
    }

    /**
     * Same as the three-argument version, except that both the absent-key case and the
     * null-context case return defvalue.
     */
    public static int getPreferencesIntData(Context context , String prefs_name , String prefs_key_name ,int defvalue){

        if(context != null ) {
            SharedPreferences prefs = context.getSharedPreferences(prefs_name, Context.MODE_PRIVATE);
            return prefs.getInt(prefs_key_name, defvalue);
        }else{
            return defvalue;
        }
    }

    /**
     * An absent key reads as true, not false; use the four-argument overload when a different
     * default is needed.
     */
    public static Boolean getPreferencesBooleanData(Context context , String prefs_name , String prefs_key_name){
        SharedPreferences prefs = context.getSharedPreferences(prefs_name , Context.MODE_PRIVATE);
        return prefs.getBoolean(prefs_key_name , true);
    }
    public static Boolean getPreferencesBooleanData(Context context , String prefs_name , String prefs_key_name , boolean databoolean){
        SharedPreferences prefs = context.getSharedPreferences(prefs_name , Context.MODE_PRIVATE);
        return prefs.getBoolean(prefs_key_name , databoolean);
    }

    public static void savePreferencesStringData(Context context , String prefs_name , String prefs_key_name , String prefs_key_value){
        SharedPreferences prefs = context.getSharedPreferences(prefs_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString(prefs_key_name, prefs_key_value);
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        prefsEditor.commit();
    }

    public static void savePreferencesIntData(Context context , String prefs_name , String prefs_key_name , int prefs_key_value){
        SharedPreferences prefs = context.getSharedPreferences(prefs_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt(prefs_key_name, prefs_key_value);
        prefsEditor.commit();
    }

    public static void savePreferencesBooleanData(Context context , String prefs_name , String prefs_key_name , Boolean prefs_key_value){
        SharedPreferences prefs = context.getSharedPreferences(prefs_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean(prefs_key_name, prefs_key_value);
        prefsEditor.commit();
    }

    public static void removePreferencesData(Context context , String prefs_name , String prefs_key_name){
        SharedPreferences prefs = context.getSharedPreferences(prefs_name , Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.remove(prefs_key_name);
        prefsEditor.commit();
    }

    public static void removeAllPreferencesData(Context context , String prefs_name){
        SharedPreferences prefs = context.getSharedPreferences(prefs_name , Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // clear empties every key in this one named store, and commit applies it at once.
        prefsEditor.clear();
        prefsEditor.commit();
    }

    public static void removePreferencesFile(Context context , String prefs_name){
        context = context.getApplicationContext();
        // Works on the application's default preferences store, not on the store named prefs_name,
        // and removes the single key whose name equals prefs_name.
        SharedPreferences prefs = PreferenceManager.
                getDefaultSharedPreferences(context);
        prefs.edit().remove(prefs_name).commit();
    }

    public static void setStringArrayPref(Context context, String prefs_name, String prefs_key_name, ArrayList<String> prefs_key_values) {
        SharedPreferences prefs = context.getSharedPreferences(prefs_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // Elements are appended in list order, so a list of a and b is stored as the text
        // ["a","b"].
        JSONArray obj = new JSONArray();
        for(int i = 0; i<prefs_key_values.size();i++){
            obj.put(prefs_key_values.get(i));
        }
        // An empty list stores null, which SharedPreferences treats as removing the key, so the
        // reader later returns an empty list.
        if (prefs_key_values.isEmpty()) {
            prefsEditor.putString(prefs_key_name, null);
        } else {
            prefsEditor.putString(prefs_key_name, obj.toString());
        }
        // apply updates memory at once and writes to disk in the background, unlike the commit
        // used by the other writers.
        prefsEditor.apply();
    }

    public static ArrayList<String> getStringArrayPref(Context context, String prefs_name, String prefs_key_name) {
        SharedPreferences prefs = context.getSharedPreferences(prefs_name, Context.MODE_PRIVATE);
        // A missing key yields null, which skips parsing and gives an empty list.
        String json = prefs.getString(prefs_key_name, null);
        ArrayList<String> urls = new ArrayList<String>();
        if (json != null) {
            try {
                JSONArray a = new JSONArray(json);
                for (int i = 0; i < a.length(); i++) {
                    // optString turns non-string elements into their text form instead of failing.
                    String url = a.optString(i);
                    urls.add(url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return urls;
    }

    public static long getPreferencesLongData(Context context , String prefs_name , String prefs_key_name){
        SharedPreferences prefs = context.getSharedPreferences(prefs_name , Context.MODE_PRIVATE);
        return prefs.getLong(prefs_key_name , 0L);
    }

    public static void savePreferencesLongData(Context context , String prefs_name , String prefs_key_name , long prefs_key_value){
        SharedPreferences prefs = context.getSharedPreferences(prefs_name , Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putLong(prefs_key_name, prefs_key_value);
        prefsEditor.commit();
    }

    public static float getPreferencesFloatData(Context context , String prefs_name , String prefs_key_name){
        SharedPreferences prefs = context.getSharedPreferences(prefs_name , Context.MODE_PRIVATE);
        return prefs.getFloat(prefs_key_name , 0.0f);
    }

    public static void savePreferencesFloatData(Context context , String prefs_name , String prefs_key_name , float prefs_key_value){
        SharedPreferences prefs = context.getSharedPreferences(prefs_name , Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putFloat(prefs_key_name, prefs_key_value);
        prefsEditor.commit();
    }
}
