/*
 * Stand-in for ShareSDK's entry class (cn.sharesdk.framework), written for this project because
 * no registry serves that SDK. Only the member the app calls. Sharing goes through Android's own
 * share chooser (see OnekeyShare), which needs no set-up, so initSDK has nothing to do.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
