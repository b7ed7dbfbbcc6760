/*
 * Namespace holding a generic callback that pushes one value through send.
 */
package com.valbenex.APP.callback.address;

public interface AddressCallbacks {
    interface Callback<T> {
        void send(T data);
    }
}
