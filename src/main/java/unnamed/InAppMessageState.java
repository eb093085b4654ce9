/*
 * Mutable holder for in-app message state: the current Prompt, the id of the message showing, a
 * nullable Long for the last dismissal, and a paused flag. Each field has a plain getter and
 * setter with no validation or synchronization.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class InAppMessageState {
    @Nullable
    private Prompt currentPrompt;
    @Nullable
    private String inAppMessageIdShowing;
    @Nullable
    private Long lastTimeInAppDismissed;
    /**
     * Starts false; the nullable fields stay null until a setter assigns them, and setters accept
     * null to clear them.
     */
    private boolean paused;

    @Nullable
    public final Prompt getCurrentPrompt() {
        return this.currentPrompt;
    }

    @Nullable
    public final String getInAppMessageIdShowing() {
        return this.inAppMessageIdShowing;
    }

    @Nullable
    public final Long getLastTimeInAppDismissed() {
        return this.lastTimeInAppDismissed;
    }

    public final boolean getPaused() {
        return this.paused;
    }

    public final void setCurrentPrompt(@Nullable Prompt prompt) {
        this.currentPrompt = prompt;
    }

    public final void setInAppMessageIdShowing(@Nullable String str) {
        this.inAppMessageIdShowing = str;
    }

    public final void setLastTimeInAppDismissed(@Nullable Long l) {
        this.lastTimeInAppDismissed = l;
    }

    public final void setPaused(boolean z) {
        this.paused = z;
    }
}
