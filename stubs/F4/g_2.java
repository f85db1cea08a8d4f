// Stand-in for an OkHttp internal: the lock type of an unused BillingAndAdCallback member.
package F4;

public final class g_2 {
}
