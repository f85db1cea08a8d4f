// Stand-in for the User Messaging Platform (consent): a form error; a is its code.
package r2;

public final class g_2 {
    public int a;
}
