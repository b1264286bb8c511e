/*
 * Title and subtitle pair for settings rows, which ALPHA_COMPARATOR sorts by title using the
 * default locale's collator.
 */
package com.norneren.got7m.got7m;

import java.text.Collator;
import java.util.Comparator;

public class ListData_Setting {
    public String mTitle;
    public String mSubTitle;

    public static final Comparator<ListData_Setting> ALPHA_COMPARATOR = new Comparator<ListData_Setting>() {
        private final Collator sCollator = Collator.getInstance();

        public int compare(ListData_Setting setting1 , ListData_Setting setting2) {
            return this.sCollator.compare(setting1.mTitle, setting2.mTitle);
        }
    };
}
