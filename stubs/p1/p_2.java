// Stand-in for Play Billing: the consume call's failure results.
package p1;

public final class p_2 {
    public static final f_2 l = new f_2(-1); // service disconnected
    public static final f_2 i = new f_2(5);  // developer error (no token)
    public static final f_2 b = new f_2(-2); // feature not supported
}
