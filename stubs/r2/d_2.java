// Stand-in for the User Messaging Platform (consent): told when a consent information update succeeds.
package r2;

public interface d_2 {
    void onConsentInfoUpdateSuccess();
}
