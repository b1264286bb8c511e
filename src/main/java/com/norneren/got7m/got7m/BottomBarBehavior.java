/*
 * Moves a bottom LinearLayout in a CoordinatorLayout opposite to an AppBarLayout, so the bar
 * slides away as the app bar scrolls off.
 */
package com.norneren.got7m.got7m;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class BottomBarBehavior extends CoordinatorLayout.Behavior<LinearLayout> {
    /**
     * -1 means the app bar's resting top is not yet recorded; the first change stores it.
     */
    private int defaultDependencyTop = -1;

    public BottomBarBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(final CoordinatorLayout parent, final LinearLayout child, final View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent, final LinearLayout child, final View dependency) {
        if (defaultDependencyTop == -1) {
            defaultDependencyTop = dependency.getTop();
        }
        // Example: resting top 0 and current top -56 give translation 56, pushing the bar 56 px
        // down.
        child.setTranslationY(-dependency.getTop() + defaultDependencyTop);
        return true;
    }
}
