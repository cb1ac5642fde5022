/*
 * On success it receives the text and the request id; on failure it receives only the exception.
 */
package unnamed;

/** Receives the outcome of a WeatherRequestTask on the main thread. */
public interface AsyncRequestListener {
    void asyncRequestSuccess(String result, int requestId);

    void asyncRequestError(Exception e);
}
