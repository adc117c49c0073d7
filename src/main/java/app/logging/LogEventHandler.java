/*
 * Answers calls made on the proxy that stands in for the Worklight file logger and sends each log
 * event's JSON to AppLogger at the matching level.
 */
package app.logging;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEventHandler implements InvocationHandler {

  private static final String tag = "c";

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    // Any other method returns null; getFileContentsAsByteArray returns an empty array.
    switch (method.getName()) {
      case "log":
        if (args != null) {
          forwardLogEvent(args);
        }
        break;
      case "getFileContentsAsByteArray":
        return new byte[0];
    }

    return null;
  }

  private void forwardLogEvent(Object[] args) {
    try {
      JSONObject arg = (JSONObject) args[0];
      // FATAL and ERROR map to error, DEBUG and TRACE to debug, and unlisted levels are dropped; a
      // missing "level" key throws JSONException, which is caught below.
      switch (arg.getString("level")) {
        case "FATAL":
        case "ERROR":
          AppLogger.logErrorMessage(tag, arg.toString());
          break;
        case "WARN":
          AppLogger.logWarning(tag, arg.toString());
          break;
        case "INFO":
          AppLogger.logInfo(tag, arg.toString());
          break;
        case "DEBUG":
        case "TRACE":
          AppLogger.logDebug(tag, arg.toString());
      }
    } catch (ClassCastException e) {
      AppLogger.logInfo(this.getClass().getSimpleName(), "Mobile first logger event does not contain expected json object");
    } catch (JSONException e) {
      AppLogger.logInfo(this.getClass().getSimpleName(), "Failed to parse Mobile first logger event json");
    }
  }
}
