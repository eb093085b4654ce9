/*
 * Runtime exception whose equality and hash depend only on its cause, ignoring message and stack
 * trace, so two instances that wrap equal causes compare equal.
 */
package com.spotify.mobius.rx2;

import java.util.Arrays;

public class UnrecoverableIncomingException extends RuntimeException {
  public UnrecoverableIncomingException(String message, Throwable cause) {
    super(message, cause);
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof UnrecoverableIncomingException)) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    // Two instances without a cause are equal; one without a cause never equals one with a cause.
    if (null == getCause() && ((UnrecoverableIncomingException) obj).getCause() == null) {
      return true;
    }
    return getCause() != null && getCause().equals(((UnrecoverableIncomingException) obj).getCause());
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {getCause()});
  }
}
