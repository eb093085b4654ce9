/*
 * Coordinates a primary request and a second request as one Request, keeping an int state for each
 * under the shared requestLock. From how the code uses them, 1 means running, 2 paused, 3 cleared,
 * 4 succeeded and 5 failed. begin starts the second request and then the primary, and success of
 * the primary clears a second request that has not finished. The canX checks let only the primary
 * report status or clearing, while the second may set an image until the primary succeeds. Only
 * the primary's success or failure is reported to parentCoordinator; the second's outcome just
 * updates errorState.
 */
package unnamed;

public final class ErrorRequestCoordinator implements RequestCoordinator, Request {

  /**
   * Lock shared with the child requests; every method here except isEquivalentTo synchronizes on
   * it.
   */
  public final Object requestLock;

  public final RequestCoordinator parentCoordinator;
  public volatile ImageRequest primaryRequest;
  public volatile Request errorRequest;
  public int primaryState = 3;
  public int errorState = 3;

  /**
   * True only inside begin; a clear() issued from errorRequest.begin() on the same thread resets
   * it, and the primary is then not started.
   */
  public boolean isStarting;

  public ErrorRequestCoordinator(
      Object requestLock, RequestCoordinator parentCoordinator) {
    this.requestLock = requestLock;
    this.parentCoordinator = parentCoordinator;
  }

  @Override
  public void begin() {
    synchronized (requestLock) {
      isStarting = true;
      try {
        // The second request starts unless the primary has already succeeded or the second is
        // already running, so a repeated begin leaves a running request alone.
        if (primaryState != 4 && errorState != 1) {
          errorState = 1;
          errorRequest.begin();
        }
        if (isStarting && primaryState != 1) {
          primaryState = 1;
          primaryRequest.begin();
        }
      } finally {
        // Reset in finally so that an exception from either begin does not leave the flag set.
        isStarting = false;
      }
    }
  }

  @Override
  public void clear() {
    synchronized (requestLock) {
      isStarting = false;
      primaryState = 3;
      errorState = 3;
      errorRequest.clear();
      primaryRequest.clear();
    }
  }

  @Override
  public void pause() {
    synchronized (requestLock) {
      // Requests whose state the helper counts as finished are not paused and keep their outcome.
      if (!ShapeStringFormatter.isFinishedState(errorState)) {
        errorState = 2;
        errorRequest.pause();
      }
      if (!ShapeStringFormatter.isFinishedState(primaryState)) {
        primaryState = 2;
        primaryRequest.pause();
      }
    }
  }

  @Override
  public boolean isRunning() {
    synchronized (requestLock) {
      return primaryState == 1;
    }
  }

  @Override
  public boolean isComplete() {
    synchronized (requestLock) {
      return primaryState == 4;
    }
  }

  @Override
  public void onRequestFailed(Request request) {
    synchronized (requestLock) {
      if (request.equals(primaryRequest)) {
        primaryState = 5;
        if (parentCoordinator != null) {
          parentCoordinator.onRequestFailed(this);
        }
      } else {
        errorState = 5;
      }
    }
  }

  @Override
  public void onRequestSuccess(Request request) {
    synchronized (requestLock) {
      // Any request other than errorRequest is treated as the primary here: it sets primaryState
      // to 4 and notifies the parent before touching the second request.
      if (!request.equals(errorRequest)) {
        primaryState = 4;
        if (parentCoordinator != null) {
          parentCoordinator.onRequestSuccess(this);
        }
        // Once the primary has succeeded, an unfinished second request is cleared, and errorState
        // is left as it was.
        if (!ShapeStringFormatter.isFinishedState(errorState)) {
          errorRequest.clear();
        }
        return;
      }
      errorState = 4;
    }
  }

  @Override
  public boolean isEquivalentTo(Request request) {
    if (!(request instanceof ErrorRequestCoordinator)) {
      return false;
    }

    ErrorRequestCoordinator other = (ErrorRequestCoordinator) request;
    return (primaryRequest == null
        ? other.primaryRequest == null
        : primaryRequest.isEquivalentTo(other.primaryRequest))
        && (errorRequest == null
        ? other.errorRequest == null
        : errorRequest.isEquivalentTo(other.errorRequest));
  }

  @Override
  public boolean hasAnyResult() {
    synchronized (requestLock) {
      return errorRequest.hasAnyResult() || primaryRequest.hasAnyResult();
    }
  }

  @Override
  public RequestCoordinator getRoot() {
    synchronized (requestLock) {
      return parentCoordinator != null ? parentCoordinator.getRoot() : this;
    }
  }

  @Override
  public boolean canNotifyStatusChanged(Request request) {
    synchronized (requestLock) {
      return (parentCoordinator == null || parentCoordinator.canNotifyStatusChanged(this))
          && request.equals(primaryRequest)
          && !hasAnyResult();
    }
  }

  @Override
  public boolean canNotifyCleared(Request request) {
    synchronized (requestLock) {
      // Clearing is allowed for the primary only, and not while it is paused.
      return (parentCoordinator == null || parentCoordinator.canNotifyCleared(this))
          && request.equals(primaryRequest) && primaryState != 2;
    }
  }

  @Override
  public boolean canSetImage(Request request) {
    synchronized (requestLock) {
      // The second request may set its image only until the primary reaches state 4; the primary
      // may always set its own, subject to the parent.
      return (parentCoordinator == null || parentCoordinator.canSetImage(this))
          && (request.equals(primaryRequest) || primaryState != 4);
    }
  }

  @Override
  public boolean isCleared() {
    synchronized (requestLock) {
      return primaryState == 3;
    }
  }
}
