/*
 * Turns the back key into a two-step exit for an activity. A first press shows a toast, and a
 * second press within 2000 ms opens a full-screen popup with a medium-rectangle AdMob banner and
 * cancel and finish buttons. onBackPressed keeps one AdView across calls and starts an ad request
 * on every press, so popupCloseDialog must run after onBackPressed has set adMobView and
 * adRequest. The popup appears 200 ms later through EndDlgDelayTime. While it is open, a further
 * back press, a tap on the backdrop or the cancel button closes it, and the finish button also
 * finishes the activity.
 */
package com.norneren.got7m.got7m;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BackPressCloseHandler {
    /**
     * Time of the last press that showed the toast; starting at 0 sends the first press to the
     * toast branch.
     */
    private long backKeyPressedTime = 0;
    /**
     * Set by showGuide; the second-press branch cancels it, and that branch can only be reached
     * after a first press has created it.
     */
    private Toast toast;
    private Activity activity;
    DialogInterface EndDlgCtr = null;
    RelativeLayout adLayout;
    PopupWindow mPopupWindow;
    private AdView adMobView;
    private AdRequest adRequest;

    public BackPressCloseHandler(Activity context) {
        this.activity = context;
    }

    /**
     * The AdView is created on the first back press and starts loading on every press, before
     * the popup checks. This gives the ad time to arrive before the popup appears 200 ms later.
     */
    public void onBackPressed() {
        AdView adMobView = this.adMobView != null ? this.adMobView : new AdView(activity);
        this.adMobView= adMobView;

        if (adMobView != null) {
            // The ad unit id is read on each press from the "settings" preferences under
            // "banner_ad_unit_id".
            adMobView.setAdUnitId(CommonSharedPreferences.getPreferencesStringData(activity, "settings", "banner_ad_unit_id"));
            adMobView.setAdSize(AdSize.MEDIUM_RECTANGLE); // 팝업크기 300x250
            this.adRequest = new AdRequest.Builder().build();
            adMobView.loadAd(adRequest);
        }

        // With the popup open, back only closes it and leaves the timer untouched.
        if (mPopupWindow!=null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        } else {
            // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 is
            // within 12000, so the toast is cancelled and the popup is scheduled. A press at 12500
            // would instead restart the cycle with a new toast.
            if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
                backKeyPressedTime = System.currentTimeMillis();
                showGuide();
                return;
            } else if (System.currentTimeMillis() <= backKeyPressedTime + 2000) {
                toast.cancel();
                EndDlgDelayTime(200);
            }
        }
    }

    public void showGuide() {
        toast = Toast.makeText(activity, activity.getResources().getString(R.string.finish_button_toast), Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Uses the no-argument Handler, which posts to the calling thread's Looper, so this must be
     * called from a thread with a Looper such as the main thread. After time ms the runnable sends
     * one more message carrying START_EndDlg, and showEndDlg runs when that message is handled.
     */
    public void EndDlgDelayTime(long time) {
        Handler delayhandler = new Handler();
        delayhandler.postDelayed(new Runnable() {
            public void run() {
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        Bundle b = msg.getData();
                        if (b.getBoolean("START_EndDlg")) {
                            showEndDlg();
                        }
                    }
                };

                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putBoolean("START_EndDlg", true);
                msg.setData(b);
                handler.sendMessage(msg);
            }
        }, time);
    }

    /**
     * Acts as a toggle: an open popup has its ad view removed and is dismissed, otherwise a fresh
     * popup is built.
     */
    public void showEndDlg() {
        if (mPopupWindow!=null) {
            if (mPopupWindow.isShowing()) {
                // Removing the AdView from the layout frees it to be attached to the next popup.
                adLayout.removeAllViews();
                mPopupWindow.dismiss();
            }
            else {
                popupCloseDialog();
            }
        }
        else {
            popupCloseDialog();
        }
    }

    private void popupCloseDialog() {
        LayoutInflater inflater = activity.getLayoutInflater();
        View popupView = inflater.inflate(R.layout.dialog_close_with_ad, null);
        this.adLayout = popupView.findViewById(R.id.ad_layout);
        // The ad area stays hidden until the listener below reports a loaded ad.
        adLayout.setVisibility(View.GONE);

        // Relies on onBackPressed having created adMobView and adRequest; a request already in
        // flight is not restarted.
        if (!this.adMobView.isLoading()){this.adMobView.loadAd(adRequest);}

        FrameLayout layout = popupView.findViewById(R.id.main_layout); // 메인 레이아웃 아이디
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the backdrop detaches the ad and closes the popup.
                adLayout.removeAllViews();
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        AppCompatButton cancel = popupView.findViewById(R.id.btn_cancel); // 취소 버튼 아이디
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        AppCompatButton finish = popupView.findViewById(R.id.btn_finish); // 종료 버튼 아이디
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                activity.finish();
            }
        });

        if (adMobView != null) {
            adMobView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adLayout.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
                @Override
                public void onAdFailedToLoad(int i) {
                    adLayout.setVisibility(View.GONE);
                    // A failed load hides the ad area and at once requests again with the same
                    // request object.
                    adMobView.loadAd(adRequest);
                    super.onAdFailedToLoad(i);
                }
                @Override
                public void onAdOpened() {
                    Log.i("Ads", "onAdOpened");
                }
                @Override
                public void onAdLeftApplication() {
                    Log.i("Ads", "onAdLeftApplication");
                }
                @Override
                public void onAdClosed() {
                    Log.i("Ads", "onAdClosed");
                }
            });

            if (adLayout != null) {
                // A view can have only one parent, so the AdView is taken out of any earlier
                // popup's layout before being added here; otherwise addView would throw.
                ViewGroup parentViewGroup = (ViewGroup) adMobView.getParent();
                if (parentViewGroup != null) {
                    parentViewGroup.removeView(adMobView);
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                adLayout.addView(adMobView, layoutParams);
            }
        }
        // PopupWindow를 사용하여 View 출력
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Style 0 shows and hides the popup without animation.
        mPopupWindow.setAnimationStyle(0);
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
