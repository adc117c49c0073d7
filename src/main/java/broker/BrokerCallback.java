package broker;

/**
 * What a screen hears about a broker task it started: before the work runs, before and after its
 * result is delivered, and the result itself (success, failure or cancellation).
 */
public abstract class BrokerCallback<Result, Error> {

    public void onBeforeLoad() {
    }

    public void onPreResult() {
    }

    public abstract void onSuccess(Result result);

    public abstract void onFailure(Error error);

    public void onCancelled() {
    }

    public void onPostResult() {
    }
}
