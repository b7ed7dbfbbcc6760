package com.valbenex;

import com.google.gson.Gson;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.stub.ShopServer;
import com.valbenex.stub.Store.Row;

import org.robolectric.RuntimeEnvironment;

/** Base of the message and discover tests: a seed user signed in as the log-in screen leaves it. */
public abstract class CommunityTesting extends AppTesting {

    /** Starts a session for the seed user and stores it as "info", as LoginActivity does. */
    protected static Row signIn(String phone) {
        Row u = ShopServer.store().find(ShopServer.store().users, "phone", phone);
        u.put("LoginId", "t" + System.nanoTime());
        Row info = u.pick("openId", "phone", "nickName", "headUrl", "level", "sex");
        info.put("uid", u.s("id"));
        info.put("LoginId", u.s("LoginId"));
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication(), "config").putString("info", new Gson().toJson(info));
        return u;
    }
}
