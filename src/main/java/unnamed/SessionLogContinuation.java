/*
 * Continuation for SessionFirelogPublisherImpl.shouldLogSession that, when resumed, hands itself
 * back to that method.
 */
package unnamed;

import com.google.firebase.sessions.SessionFirelogPublisherImpl;

public final class SessionLogContinuation extends InterceptingContinuation {
    public SessionFirelogPublisherImpl publisher;
    public Object data;
    public int flags;
    public final SessionFirelogPublisherImpl impl;

    public SessionLogContinuation(SessionFirelogPublisherImpl sessionFirelogPublisherImpl, ContinuationHandle continuationHandle) {
        super(continuationHandle);
        this.impl = sessionFirelogPublisherImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed result is kept in data, and the sign bit of flags (Integer.MIN_VALUE) is set
        // before shouldLogSession is entered again.
        this.data = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.impl.shouldLogSession(this);
    }
}
