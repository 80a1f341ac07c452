/*
 * Generic serializable tuple with public fields: f0 is the key, f1 and f2 share type V, and the
 * two-argument constructor leaves f2 null.
 */
package com.zalmevel.dw.platform.bimodel.been;

import java.io.Serializable;

public class Entry<K, V> implements Serializable {
    public K f0;
    public V f1;
    public V f2;

    public Entry(){}

    public Entry(K key, V value) {
        this.f0 = key;
        this.f1 = value;
    }

    public Entry(K key, V value, V serialize) {
        this.f0 = key;
        this.f1 = value;
        this.f2 = serialize;
    }
}
