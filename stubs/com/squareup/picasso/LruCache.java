// Stand-in for Picasso's LruCache: a memory cache of the given size, built only by unused BillingAndAdCallback members.
package com.squareup.picasso;

public final class LruCache {

    public LruCache(int maxByteCount) {
    }
}
