// Stand-in for Play Billing: ConsumeParams, with the purchase token in l.
package g0;

public final class t_2 {
    public String l;
}
