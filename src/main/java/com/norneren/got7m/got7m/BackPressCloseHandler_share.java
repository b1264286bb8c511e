/*
 * Gives the same two-step back-key exit as the ad version, but a second press within 2000 ms opens
 * the popup at once and the popup carries no ad. The popup offers cancel, finish, share and store
 * buttons. Share hands off to SampleActivity's onShareClick, and the store button opens a market:
 * link built from a string resource. While the popup is open a back press closes it, and taps on
 * the backdrop do nothing.
 */
package com.norneren.got7m.got7m;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

public class BackPressCloseHandler_share {
    /**
     * Time of the last toast press; starting at 0 sends the first press to showGuide.
     */
    private long backKeyPressedTime = 0;
    private Toast toast;
    private Activity activity;
    DialogInterface EndDlgCtr = null;
    RelativeLayout adLayout;
    PopupWindow mPopupWindow;

    public BackPressCloseHandler_share(Activity context) {
        this.activity = context;
    }

    public void onBackPressed() {
        if (mPopupWindow!=null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        } else {
            // Example: presses at 5000 and 6200 ms open the popup on the second, since 6200 is at
            // most 7000. A second press at 7100 would instead show the toast again and store 7100.
            if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
                backKeyPressedTime = System.currentTimeMillis();
                showGuide();
                return;
            } else if (System.currentTimeMillis() <= backKeyPressedTime + 2000) {
                // toast is non-null here, because this branch needs an earlier press that ran
                // showGuide.
                toast.cancel();
                //앱종료를 위한 종료대화상자
                showEndDlg();
            }
        }
    }

    public void showGuide() {
        toast = Toast.makeText(activity, activity.getResources().getString(R.string.finish_button_toast), Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Toggles the popup: an open one is cleared and dismissed, and a closed or absent one is
     * rebuilt from scratch.
     */
    public void showEndDlg() {
        if (mPopupWindow!=null) {
            if (mPopupWindow.isShowing()) {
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

    /**
     * Delays showEndDlg by time ms on the calling thread's Looper, then sends one more message
     * with START_EndDlg before the dialog opens. It needs a thread with a Looper.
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

    private void popupCloseDialog() {
        LayoutInflater inflater = activity.getLayoutInflater();
        final View popupView = inflater.inflate(R.layout.dialog_close_with_share, null);

        this.adLayout = popupView.findViewById(R.id.ad_layout);
        // Unlike in the ad version, the area named ad_layout is visible from the start.
        adLayout.setVisibility(View.VISIBLE);

        FrameLayout layout = popupView.findViewById(R.id.main_layout); // 메인 레이아웃 아이디
        // An empty listener still makes the backdrop clickable, so taps on it are consumed and the
        // popup stays open.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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

        AppCompatButton share = popupView.findViewById(R.id.btn_share);
        // Calls into SampleActivity through its static mContext, so the cast needs mContext to
        // hold a SampleActivity; the popup stays open afterwards.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SampleActivity) SampleActivity.mContext).onShareClick();
            }
        });

        AppCompatButton market = popupView.findViewById(R.id.btn_market);
        market.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                final String MARKET_URL = "market://details?id=";
                String appPackageName = activity.getResources().getText(R.string.app_packname_store).toString();
                Uri uri = Uri.parse(MARKET_URL + appPackageName);

                Intent it = new Intent(Intent.ACTION_VIEW,uri);
                // NEW_TASK with MULTIPLE_TASK starts the store in its own task rather than on this
                // activity's stack.
                it.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK|
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivity(it);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        // PopupWindow를 사용하여 View 출력
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Style 0 turns off show and hide animations.
        mPopupWindow.setAnimationStyle(0);
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
