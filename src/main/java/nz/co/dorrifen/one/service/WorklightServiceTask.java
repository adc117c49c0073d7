/*
 * Turns a callback-based Worklight request into a blocking background call. doInBackground creates
 * a one-count latch, calls the subclass's performRequest and waits. The wait ends when onResponse
 * or onFailure stores its value and counts down. It then throws the stored error or returns the
 * stored response.
 */
package nz.co.dorrifen.one.service;

import android.os.Bundle;

import com.welveza.android.async.fragment.FragmentTask;

import java.util.concurrent.CountDownLatch;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.model.DeviceDetails;
import nz.co.dorrifen.one.service.exception.ServiceError;
import nz.co.dorrifen.one.service.exception.UnknownServiceError;
import nz.co.dorrifen.one.service.worklight.WorklightResponse;

public abstract class WorklightServiceTask<TaskResult> extends FragmentTask<Void, WorklightResponse, TaskResult, ServiceError> implements
        WorklightTaskListener {

    /**
     * Created in doInBackground before performRequest, so a callback fired during performRequest
     * finds it; performRequest must lead to a callback or the wait never ends.
     */
    protected transient CountDownLatch responseLatch;

    /**
     * Checked before response, so if both are set the error wins.
     */
    protected transient ServiceError error = null;
    protected transient WorklightResponse response = null;

    @Override
    public void onResponse(final WorklightResponse response) {
        this.response = response;
        responseLatch.countDown();
    }

    @Override
    public void onFailure(final ServiceError error) {
        this.error = error;
        responseLatch.countDown();
    }

    @Override
    protected WorklightResponse doInBackground(final Bundle args) {
        try {
            responseLatch = new CountDownLatch(1);
            performRequest(args);
            // Wait until onResponse or onFailure is called
            responseLatch.await();
            final ServiceError failure = error;
            if (failure != null) {
                throw failure;
            }
            return response;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    protected abstract void performRequest(Bundle args);

    /**
     * Returns the stored error when there is one, even if the thrown value differs, such as an
     * interruption while waiting.
     */
    @Override
    protected ServiceError onError(Throwable throwable) {
        // Either ServiceError thrown, or Unknown exception - in which case wrap it
        return error != null ? error : new UnknownServiceError(throwable);
    }

    protected DeviceDetails getDeviceDetails() {
        return App.getInstance().getDeviceDetails();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Erasure makes this cast do nothing at run time, so checked exceptions pass through
        // unwrapped; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
