package com.valbenex.APP.callback.error;

import c.x;

import java.util.concurrent.TimeUnit;

/**
 * One client is built when the class loads, and every caller of getClient shares that instance.
 */
public class HttpClientHolder {
    private static x client = null;

    static {
        client = new x.a_2()
                .a(10L, TimeUnit.SECONDS)
                .b(20L, TimeUnit.SECONDS)
                .c(20L, TimeUnit.SECONDS)
                .Kj();
    }

    public static x getClient() {
        return client;
    }
}
