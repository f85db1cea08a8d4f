// Stand-in for the User Messaging Platform (consent): told when a consent information update fails.
package r2;

public interface c_2 {
    void onConsentInfoUpdateFailure(g_2 formError);
}
