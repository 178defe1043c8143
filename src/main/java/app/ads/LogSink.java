/*
 * Level-filtered logging contract: isLoggable decides by priority, and warn, error and println
 * carry a tag and a message.
 */
package app.ads;

interface LogSink {
    boolean isLoggable(int level);
    void debug();
    void warn(String tag, String msg, Throwable tr);
    void error(String tag, String msg, Throwable tr);
    void printDebug();
    void verbose();
    void info();
    void warn(String tag, String msg);
    void error(String tag, String msg);
    void println(int priority, String tag, String msg);
}
