// Stand-in for Play Billing: the client's event logger type.
package p1;

public interface o_2 {
}
