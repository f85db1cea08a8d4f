// Stand-in for Play services Tasks' OnFailureListener (renamed): the failure callback TaggedDelegate implements.
package listeners;

public interface FailureListener {
    void onFailure(Exception e);
}
