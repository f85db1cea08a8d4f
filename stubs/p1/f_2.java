// Stand-in for Play Billing: BillingResult, with its response code in a.
package p1;

public final class f_2 {
    public final int a;

    public f_2(int code) {
        a = code;
    }
}
