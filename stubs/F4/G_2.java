// Stand-in for OkHttp's Route (obfuscated name): the entry type of an unused BillingAndAdCallback member.
package F4;

public final class G_2 {
}
