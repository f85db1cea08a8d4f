// Stand-in for Picasso's Utils (obfuscated name): the shared key builder, read only by an unused BillingAndAdCallback member.
package M3;

public final class I_2 {

    public static final StringBuilder a = new StringBuilder();
}
