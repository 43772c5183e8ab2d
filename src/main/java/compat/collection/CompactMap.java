package compat.collection;

import androidx.collection.ArrayMap;

/**
 * Memory-light map for the small string maps of analytics events.
 */
public class CompactMap<K, V> extends ArrayMap<K, V> {
}
