// Stand-in for the bundled JPush SDK's repackaged Gson ObjectConstructor.
package com.google.gson.jpush.internal;

public interface ae<T> {
    T a();
}
