// Stand-in for an RxJava 3 result type: the cast target of CallbackQueue's unused pair form.
package app.results;

public interface FunctionResult {
}
