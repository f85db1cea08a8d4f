// Stand-in for the User Messaging Platform (consent): told when the consent form is dismissed, with the error or null.
package r2;

public interface a_2 {
    void a(g_2 formError);
}
