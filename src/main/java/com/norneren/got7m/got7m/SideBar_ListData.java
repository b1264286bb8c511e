/*
 * Plain row record filled by SideBar_ListviewAdapter.addItem; only image and title are drawn.
 */
package com.norneren.got7m.got7m;

public class SideBar_ListData {
    public String mImage;
    public String mTitle;
    public String mSubTitle;
    public int mCount;
}
