/*
 * Builds the start screen. It stores itself in static and instance fields, records the ad switch
 * and banner unit id, and loads every post from the raw JSON into a RecyclerViewAdapter_Content.
 * It then wires the share and home buttons. The three Get_MainViewType_LIST_ getters read integer
 * resources and can be overridden, as a test subclass does for the list type. onBackPressed picks
 * a close handler from the ad flag that onCreate stored on MyApplication, so onCreate must have
 * run first.
 */
package com.norneren.got7m.got7m;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Scanner;

/**
 * 앱의 시작 화면. res/raw/posts.json 의 게시물을 목록으로 보여 주고, 하단바의 공유와 홈페이지,
 * 뒤로 가기의 종료 팝업을 맡는다.
 */
public class SampleActivity extends AppCompatActivity {
    /**
     * Static reference to the most recently created instance, replaced on every onCreate.
     */
    public static Context mContext;
    public Activity Main_Activity;
    public String m_strMainUrl;

    private RecyclerViewAdapter_Content mAdapter;
    private BackPressCloseHandler backPressCloseHandler;
    private BackPressCloseHandler_share backPressCloseHandler_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Main_Activity = this;
        m_strMainUrl = getString(R.string.main_url);

        // 광고 설정값과 배너 광고 단위 ID
        ((MyApplication) getApplication()).setAdCheck(getString(R.string.app_ad_func).equals("1"));
        // The banner unit id is copied into the "settings" preferences so it can be read later
        // through CommonSharedPreferences.
        CommonSharedPreferences.savePreferencesStringData(this, "settings", "banner_ad_unit_id", getString(R.string.banner_ad_unit_id));
        // Both handlers are built up front; onBackPressed chooses one on each press.
        backPressCloseHandler = new BackPressCloseHandler(this);
        backPressCloseHandler_share = new BackPressCloseHandler_share(this);

        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));

        mAdapter = new RecyclerViewAdapter_Content(this);
        // The \A delimiter makes next() return the whole resource as one string;
        // try-with-resources closes the stream.
        try (Scanner scanner = new Scanner(getResources().openRawResource(R.raw.posts), "UTF-8")) {
            JSONArray posts = new JSONArray(scanner.useDelimiter("\\A").next());
            for (int i = 0; i < posts.length(); i++) {
                JSONObject post = posts.getJSONObject(i);
                // getString or getInt throws JSONException on a missing key, which leaves the
                // loop. Posts read before the bad one stay in the adapter, the rest are dropped,
                // and only a stack trace is printed.
                mAdapter.addItem(post.getString("image"), post.getString("title"), post.getString("post_id"), post.getInt("corptype"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        findViewById(R.id.btn_app_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick();
            }
        });

        View home = findViewById(R.id.btn_home);
        // Any value but "1" hides the home button; its listener is still attached.
        if (!getString(R.string.app_home_menu).equals("1")) {
            home.setVisibility(View.GONE);
        }
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh default CustomTabsIntent on each tap; CustomTabs_WebviewFallback
                // takes over when no Custom Tabs browser is found.
                CustomTabActivityHelper.openCustomTab(SampleActivity.this, new CustomTabsIntent.Builder().build(),
                        Uri.parse(m_strMainUrl), new CustomTabs_WebviewFallback());
            }
        });
    }

    public int Get_MainViewType_LIST_Type() {
        return getResources().getInteger(R.integer.list_type);
    }

    public int Get_MainViewType_LIST_ButtonMargin() {
        return getResources().getInteger(R.integer.list_button_margin);
    }

    public int Get_MainViewType_LIST_TitleSize() {
        return getResources().getInteger(R.integer.list_title_size);
    }

    /** 앱 공유: "share" 분기는 항목을 쓰지 않는다. */
    public void onShareClick() {
        mAdapter.StartShareProcess("share", null);
    }

    @Override
    public void onBackPressed() {
        // If ads are on, BackPressCloseHandler handles the press; otherwise the _share variant
        // does.
        if (((MyApplication) getApplication()).getAdCheck()) {
            backPressCloseHandler.onBackPressed();
        } else {
            backPressCloseHandler_share.onBackPressed();
        }
    }
}
