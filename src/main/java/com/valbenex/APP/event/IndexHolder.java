/*
 * Wraps a single int index in a public mutable field.
 */
package com.valbenex.APP.event;

public class IndexHolder {

    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
