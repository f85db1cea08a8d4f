// Stand-in for Picasso's LruCache (obfuscated name): a memory cache of the given size, built only by unused BillingAndAdCallback members.
package M3;

public final class m_2 {

    public m_2(int maxSize) {
    }
}
