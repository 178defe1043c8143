/*
 * Reports every activity lifecycle transition to the owner's event handler. Each of the seven
 * callbacks calls SessionEvent.a with the owner's context, the matching SessionEvent.Type and the
 * activity, then passes the result to eventHandler.handle with false as the second argument. The
 * owner is read through its AnswersBase supertype, which holds both eventHandler and context.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.crashlytics.android.answers.SessionEvent;

final class SessionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * It is read on every callback, so its eventHandler and context must be non-null by the time
     * any lifecycle event fires.
     */
    final AnswersOwner owner;

    SessionLifecycleCallbacks(AnswersOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        AnswersBase answers = this.owner;
        // The bundle argument is not passed on, and onActivitySaveInstanceState drops its bundle
        // in the same way.
        answers.eventHandler.handle(SessionEvent.a(answers.context, SessionEvent.Type.CREATE, activity), false);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        AnswersBase answers = this.owner;
        answers.eventHandler.handle(SessionEvent.a(answers.context, SessionEvent.Type.DESTROY, activity), false);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        AnswersBase answers = this.owner;
        answers.eventHandler.handle(SessionEvent.a(answers.context, SessionEvent.Type.PAUSE, activity), false);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        AnswersBase answers = this.owner;
        answers.eventHandler.handle(SessionEvent.a(answers.context, SessionEvent.Type.RESUME, activity), false);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        AnswersBase answers = this.owner;
        answers.eventHandler.handle(SessionEvent.a(answers.context, SessionEvent.Type.SAVE_INSTANCE_STATE, activity), false);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        AnswersBase answers = this.owner;
        answers.eventHandler.handle(SessionEvent.a(answers.context, SessionEvent.Type.START, activity), false);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        AnswersBase answers = this.owner;
        answers.eventHandler.handle(SessionEvent.a(answers.context, SessionEvent.Type.STOP, activity), false);
    }
}
