/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), written for this project
 * because no registry serves that SDK. A plain replacement with only the members the app calls:
 * initialize(Context) gives this install a client id (a random UUID kept in SharedPreferences,
 * so it stays the same across starts) and getClientid(Context) hands it out (null before the
 * first initialize, as before a registration). It connects to nothing and sends nothing;
 * pushes reach the app only as the broadcasts its receivers read.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "push_stand_in";
    private static final String KEY_CLIENT_ID = "clientid";

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (sp.getString(KEY_CLIENT_ID, null) == null) {
            String cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_CLIENT_ID, cid).apply();
        }
    }

    public String getClientid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_CLIENT_ID, null);
    }
}
