/*
 * Request interceptor hook, registered through RequestRouter.addRequestInterceptor.
 */
package request;

public interface RequestAction {
    void onRequest(Request<?> request) throws Throwable;
}
