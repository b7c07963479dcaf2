package app.collection;

import java.util.HashMap;

/**
 * Name-keyed cache map that the parcel section writers share.
 */
public class LookupMap<K, V> extends HashMap<K, V> {
}
