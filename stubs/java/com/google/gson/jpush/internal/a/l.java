// Stand-in for the bundled JPush SDK's repackaged Gson MapTypeAdapterFactory.
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.al;
import java.lang.reflect.Type;
import java.util.Map;

public final class l {
    final boolean b;

    public l(boolean complexMapKeySerialization) {
        this.b = complexMapKeySerialization;
    }

    public <K, V> al<Map<K, V>> a(com.google.gson.Gson gson, Type keyType, al<K> keyAdapter, Type valueType,
            al<V> valueAdapter, com.google.gson.internal.ObjectConstructor<? extends Map<K, V>> constructor) {
        return new m<K, V>(this, gson, keyType, keyAdapter, valueType, valueAdapter, constructor);
    }
}
