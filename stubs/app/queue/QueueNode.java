// Stand-in for EventBus's PendingPost: a queue node, used only by CallbackQueue's unused queue form.
package app.queue;

public final class QueueNode {

    public QueueNode next;
}
