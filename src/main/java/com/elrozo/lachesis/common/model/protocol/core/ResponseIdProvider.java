/*
 * Marks events that carry a response id that callers can read and write.
 */
package com.elrozo.lachesis.common.model.protocol.core;

public interface ResponseIdProvider extends Event {
    String getResponseId();
    void     setResponseId(final String responseId);
}
