package com.valbenex;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.valbenex.Base.DES3;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.stub.ShopServer;
import com.valbenex.stub.Store.Row;

import org.robolectric.RuntimeEnvironment;

/** Base of the message and discover tests: a seed user signed in as the log-in screen leaves it. */
public abstract class CommunityTesting extends AppTesting {

    /** Starts a session for the seed user and stores it as "info" (+ "OSS", "login"), as LoginActivity does. */
    protected static Row signIn(String phone) throws Exception {
        Row u = ShopServer.store().find(ShopServer.store().users, "phone", phone);
        u.put("LoginId", "t" + System.nanoTime());
        Row info = u.pick("openId", "phone", "nickName", "headUrl", "level", "sex");
        info.put("uid", u.s("id"));
        info.put("LoginId", u.s("LoginId"));
        SharedPreferencesUtil config = new SharedPreferencesUtil(RuntimeEnvironment.getApplication(), "config");
        config.putString("info", new Gson().toJson(info));
        config.putString("OSS", DES3.encode(new Gson().toJson(new Row("endpoint", ShopServer.base() + "/oss",
                "bucketName", "valbenex", "accessKeyId", "k", "accessKeySecret", "s"))));
        config.putBoolean("login", true);
        return u;
    }

    /** Rows of a list without its header and load-more footer. */
    protected static int items(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    protected static void tap(ListView list, int position) {
        list.performItemClick(null, position, 0);
    }
}
