// Stand-in for RxJava 3's Function: implemented by CallbackQueue's unused pair form.
package app.functions;

public interface Transform {

    Object apply(Object input);
}
