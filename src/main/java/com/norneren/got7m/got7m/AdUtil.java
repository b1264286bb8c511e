/*
 * Classifies the device by the launchable apps installed on it and returns a one-letter code.
 * CheckGender first turns each encoded string into a package name through Util.getBase64decode and
 * Util.cryptoCode, and sorts the names into two lists. It then asks the PackageManager for every
 * activity that answers a launcher intent and compares each one's package name against both lists.
 * A match with the first list ends the scan at once with "W", two distinct matches with the second
 * list end it with "M", and a scan that reaches the end returns "D".
 */
package com.norneren.got7m.got7m;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class AdUtil {
    /**
     * Both tests run inside the same pass over the launcher activities, so the order the
     * PackageManager returns them in decides between "W" and "M". Example: with packages A and C
     * from the second list and B from the first, the order A, B, C returns "W" at B, while A, C, B
     * returns "M" at C before B is reached.
     */
    public static String CheckGender(Context context) {
        String add="";
        // Number of distinct second-list packages seen so far; reaching 2 ends the scan.
        int iCount=0;
        // Packages whose presence alone decides the result.
        List<String> listR = new ArrayList<String>();
        List<String> listDisable = new ArrayList<String>();
        List<String> listCounted = new ArrayList<String>();

        // Each entry is decoded from Base64 and then passed through Util.cryptoCode. The reused
        // variable add only holds the latest value, so the list, not add, carries the result.
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKGV0aXdzb3UofG9hfGdh"));
        // A decoded value is kept only if it contains a dot, so a value that does not come out as
        // a dotted package name is left out of the list rather than compared.
        if(add.contains(".")){
            listR.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKGNoam92amModXJ/amN1dXNr"));
        if(add.contains(".")){
            listR.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("bXQocWlrZ2h1cml0fyhxaWtnaHVyaXR/"));
        if(add.contains(".")){
            listR.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKGJocjEocm50Y2NR"));
        if(add.contains(".")){
            listR.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKHZpdnNqZ3RndnYodmN0b2liZWdqY2hiZ3Q="));
        if(add.contains(".")){
            listR.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("aGNyKGdoYnRpb2IocXxicWl0bXUoa2dhb2ViZ38="));
        if(add.contains(".")){
            listR.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKG9rcGNqfyhkf2d2dnU="));
        if(add.contains(".")){
            listR.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKGpnYn9yb2tjdChpcHNqZ3JvaWhlZ2pjaGJndA=="));
        if(add.contains(".")){
            listR.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("dnQoZGdkfyhkZ2R/cW9iYWNydnRp"));
        if(add.contains(".")){
            listR.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKGxkKGRnZH9ldH9vaGFZdmdvYg=="));
        if(add.contains(".")){
            listR.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKHN0ZGdoYnRpb2IoZGdkf3VqY2N2KHNoamllbQ=="));
        if(add.contains(".")){
            listR.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKHJuYzc2PzNiZ391"));
        if(add.contains(".")){
            listR.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKHVna3VzaGFlZ3RiKGRnZH8="));
        if(add.contains(".")){
            listR.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKGdrZ2hjYGdlcml0fyhyaXJ1c21vcmltZw=="));
        if(add.contains(".")){
            listR.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("dnQoZGdkfyhrf0RnZH9Rb2JhY3I="));
        if(add.contains(".")){
            listR.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("f2JzZW1/KGd2dmpvZWdyb2loKGRnZH9yb2tj"));
        if(add.contains(".")){
            listR.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKGd2dmtiKGBjcGN0"));
        if(add.contains(".")){
            listR.add(add);
        }

        //비활성화 리스트
        add = Util.cryptoCode(Util.getBase64decode("ZWkobXQoZGlkZ2NidGNnaw=="));
        // From here on the entries fill the second list, whose matches are counted rather than
        // returned on the first hit.
        if(add.contains(".")){
            listDisable.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKGNoZWd0KGNoZWd0S2lkb2pjR3Z2"));
        if(add.contains(".")){
            listDisable.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("bXQoZWkobWRlKGVuZyhnaGJ0aW9i"));
        if(add.contains(".")){
            listDisable.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKGNoZWd0Ym90Y2VyKGd2dg=="));
        if(add.contains(".")){
            listDisable.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("aGRkZ2hhKGVxcWVuZ2goZWlrKHJuY2Rkc2hhZWd0"));
        if(add.contains(".")){
            listDisable.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKGJnaGdxZyhnc3JpdW5pdg=="));
        if(add.contains(".")){
            listDisable.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("a2MobW1jZG8ocm9oYQ=="));

        if(add.contains(".")){
            listDisable.add(add);

        }
        add = Util.cryptoCode(Util.getBase64decode("bXQoZWkob2hgb2hvaSh8c2pyZ2ptdQ=="));
        if(add.contains(".")){
            listDisable.add(add);

        }
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKHVvaGJ/Y2hyZ2ptdShlbmdy"));
        if(add.contains(".")){
            listDisable.add(add);

        }
        add = Util.cryptoCode(Util.getBase64decode("aGNyKGtzYWVncih0Z2hlbmdy"));
        if(add.contains(".")){
            listDisable.add(add);

        }
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKHVocmlxaChrY3V1Y2hhY3R2Z2o="));

        if(add.contains(".")){
            listDisable.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("bnVpYHIoa2lkb2pjKGVuZ3J0c2pj"));
        if(add.contains(".")){
            listDisable.add(add);

        }
        add = Util.cryptoCode(Util.getBase64decode("bXQoZWkoZ3Z2b2hyZ2ptKGppcGM="));
        if(add.contains(".")){
            listDisable.add(add);

        }
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKHN0b2VpayhnaGFyaW02NA=="));
        if(add.contains(".")){
            listDisable.add(add);

        }
        add = Util.cryptoCode(Util.getBase64decode("ZWlrKGVpamloYmNjKHVva21paWhhNQ=="));
        if(add.contains(".")){
            listDisable.add(add);

        }
        add = Util.cryptoCode(Util.getBase64decode("ZGhkKHRvYW5yaGlxKHJvaGE="));
        if(add.contains(".")){
            listDisable.add(add);
        }
        add = Util.cryptoCode(Util.getBase64decode("bXQoZWkodmh2"));
        if(add.contains(".")){
            listDisable.add(add);
        }

        PackageManager pm = context.getPackageManager();
        String packageName;
        // ACTION_MAIN with CATEGORY_LAUNCHER matches activities shown in the app launcher, so an
        // installed app without such an activity is never compared.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Flags of 0 add no extra filtering; an empty result skips the loop and yields "D".
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
        for(ResolveInfo resolveInfo : resolveInfoList) {
            ActivityInfo activityInfo =  resolveInfo.activityInfo;
            packageName = activityInfo.packageName;

            // For each package the first list is checked before the second, so a package listed in
            // both returns "W" without being counted.
            for (int i = 0; i < listR.size(); i++) {
                if (packageName.equals(listR.get(i))) {
                    return "W";
                }
            }

            // The break stops a single package from adding more than one to the count, even if its
            // name appears twice in the list, and listCounted keeps a package with two launcher
            // activities from counting twice.
            for (int i = 0; i < listDisable.size(); i++) {
                if (packageName.equals(listDisable.get(i)) && !listCounted.contains(packageName)) {
                    listCounted.add(packageName);
                    iCount++;
                    break;
                }
            }

            // The threshold is tested after every package, so the scan stops as soon as the second
            // distinct match is found and later packages are never looked at.
            if(iCount>=2){
                return "M";
            }
        }
        // Reached when no package matched the first list and fewer than two distinct packages
        // matched the second.
        return "D";
    }
}
