// Stand-in for Play Billing: the event logger type as the purchase flow names it.
package billing;

public interface EventLogger {
}
