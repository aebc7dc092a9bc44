// Stand-in for Umeng's log helper (com.umeng.commonsdk.debug): the address of a help page by its id.
package com.umeng.commonsdk.debug;

public final class UMLogUtils {
    public static String makeUrl(String docId) {
        return "https://developer.umeng.com/docs/66632/detail/" + docId;
    }
}
