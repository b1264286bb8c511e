/*
 * Plain list-item record whose two comparators sort items by mData_Rank, one comparing it as text
 * and the other as a number.
 */
package com.norneren.got7m.got7m;

import java.text.Collator;
import java.util.Comparator;

public class ListData_Content {
    public String mTitle;
    public String mImage;
    public String mText;
    public String mPostId;
    public int mCorpType;
    public int mData_Rank;

    public static final Comparator<ListData_Content> ALPHA_COMPARATOR = new Comparator<ListData_Content>() {
        private final Collator sCollator = Collator.getInstance();

        public int compare(ListData_Content content1 , ListData_Content content2) {
            // Ranks are compared as strings with the default locale's collator, so 10 sorts before
            // 9 because 1 comes before 9.
            return this.sCollator.compare(String.valueOf(content1.mData_Rank), String.valueOf(content2.mData_Rank));
        }
    };

    public static final Comparator<ListData_Content> INTEGER_COMPARATOR = new Comparator<ListData_Content>() {
        private final Collator sCollator = Collator.getInstance();

        public int compare(ListData_Content content1 , ListData_Content content2) {
            // Numeric order, so 9 sorts before 10; explicit comparisons avoid the overflow that
            // subtraction would hit at int extremes.
            return (content1.mData_Rank < content2.mData_Rank) ? -1 : (content1.mData_Rank > content2.mData_Rank) ? 1 : 0;
        }
    };
}
