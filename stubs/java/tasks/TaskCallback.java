// Stand-in for the welveza library's task callback: what a task started with execute() reports to its caller.
package tasks;

import android.os.Bundle;

/**
 * Follows a task started with execute(): it gives the task's arguments, hears it start, and gets
 * its result or error on the main thread.
 */
public interface TaskCallback<Result, Progress, Error> {

    Bundle createParams();

    void onPreExecute();

    void onProgressUpdate(Progress[] progress);

    void onPostExecute(Result result, Error error, boolean cancelled);
}
