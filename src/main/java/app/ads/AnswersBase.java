/*
 * Base type that holds a Context and a handler taking Crashlytics Answers session events, each
 * with a flag telling whether to flush.
 */
package app.ads;

import android.content.Context;

import com.crashlytics.android.answers.SessionEvent;

abstract class AnswersBase {
    interface SessionEventHandler {
        void handle(SessionEvent event, boolean flush);
    }

    Context context;
    SessionEventHandler eventHandler;
}
