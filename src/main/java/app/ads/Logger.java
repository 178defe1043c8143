/*
 * Routes messages two ways: instance and plain messages go to DiagnosticsReporter, while info,
 * warn and error write to Android's Log. Two static flags hold the debug and trace switches, and
 * setDebugEnabled sets both together.
 */
package app.ads;

import android.util.Log;

import com.google.common.base.Strings;

public final class Logger
{
  public static boolean debugEnabled = false;
  /**
   * Starts from AppInfo.instance.debugMode when the class loads, while debugEnabled starts false.
   */
  public static boolean traceEnabled = AppInfo.instance.debugMode;

  public static void logInstanceMessage(Object obj, int hash, String tag, String message) {
    String messageToDeliver;
    if (Strings.isNullOrEmpty(message))
    {
      // The message is the class name, the hash in parentheses, a dot and the tag. A space and the
      // message follow only when a message is given, e.g. app.ads.Logger(42).start ok.
      messageToDeliver = obj.getClass().getName() + "(" + hash + ")." + tag;
    }
    else {
      messageToDeliver = obj.getClass().getName() + "(" + hash + ")." + tag + " " + message;
    }
    DiagnosticsReporter.logMessage(messageToDeliver);
  }

  public static void logInstanceTag(Object obj, int hash, String tag)
  {
    logInstanceMessage(obj, hash, tag, "");
  }

  public static void logIdentity(Object obj, String tag)
  {
    // The identity hash tells instances apart even when a class overrides hashCode.
    logInstanceMessage(obj, System.identityHashCode(obj), tag, "");
  }

  public static void logMessage(String message)
  {
    DiagnosticsReporter.logMessage(message);
  }

  public static void setDebugEnabled(boolean enabled) {
    traceEnabled = enabled;
    debugEnabled = enabled;
  }

  public static int info(String tag, String msg) {
    return Log.i(tag, msg);
  }

  public static int warn(String tag, String msg) {
    return Log.w(tag, msg);
  }

  public static int warn(String tag, String msg, Throwable tr)
  {
    return Log.w(tag, msg, tr);
  }

  public static int warn(String tag, Object obj)
  {
    // Concatenating with "" turns a null into the text "null" instead of throwing.
    return Log.w(tag, "" + obj);
  }

  public static int error(String tag, Object obj)
  {
    return Log.e(tag, "" + obj);
  }

  public static int error(String tag, Object message, Object detail)
  {
    // A Throwable detail goes to Log as the throwable so its stack trace is printed; any other
    // detail is appended to the message text.
    if ((detail instanceof Throwable)) {
      return Log.e(tag, "" + message, (Throwable)detail);
    }
    return Log.e(tag, "" + message + detail);
  }

  /**
   * message and detail are joined, and cause goes through error, so a Throwable cause keeps its
   * trace.
   */
  public static int errorWithCause(String tag, Object message, Object detail, Object cause)
  {
    return error(tag, "" + message + detail, cause);
  }
}
