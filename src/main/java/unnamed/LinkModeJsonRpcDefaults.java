/*
 * Static bridges that fill in default arguments before calling triggerRequest or triggerResponse
 * on a link-mode interactor. Each set bit in flags marks an omitted parameter, and that
 * parameter's passed value is replaced by its default. A non-null superCall is rejected with
 * UnsupportedOperationException before anything is sent.
 */
package unnamed;

import com.valtatix.android.internal.common.JsonRpcResponse;
import com.valtatix.android.internal.common.json_rpc.domain.link_mode.LinkModeJsonRpcInteractorInterface;
import com.valtatix.android.internal.common.model.EnvelopeType;
import com.valtatix.android.internal.common.model.MissingKeyException;
import com.valtatix.android.internal.common.model.Participants;
import com.valtatix.android.internal.common.model.type.JsonRpcClientSync;

import org.bouncycastle.crypto.InvalidCipherTextException;

public abstract class LinkModeJsonRpcDefaults {

    public static void triggerRequestWithDefaults(LinkModeJsonRpcInteractorInterface linkModeJsonRpcInteractorInterface, JsonRpcClientSync payload, Topic topic, String telemetryLabel, EnvelopeType envelopeType, int flags, Object superCall) throws MissingKeyException, InvalidCipherTextException {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerRequest");
        } else {
            // Bit 8 marks envelopeType as omitted. Flags 8 replaces it with EnvelopeType.ZERO,
            // while flags 0 keeps the caller's value.
            if ((flags & 8) != 0) {
                envelopeType = EnvelopeType.ZERO;
            }

            // Exceptions declared by triggerRequest pass through unchanged.
            linkModeJsonRpcInteractorInterface.triggerRequest(payload, topic, telemetryLabel, envelopeType);
        }
    }

    public static void triggerResponseWithDefaults(LinkModeJsonRpcInteractorInterface linkModeJsonRpcInteractorInterface, Topic topic, JsonRpcResponse payload, String telemetryLabel, Participants participants, EnvelopeType envelopeType, int flags, Object superCall) throws MissingKeyException, InvalidCipherTextException {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerResponse");
        } else {
            // Here bit 8 refers to participants, which defaults to null, and bit 16 to
            // envelopeType. Flags 24 applies both defaults.
            if ((flags & 8) != 0) {
                participants = null;
            }

            if ((flags & 16) != 0) {
                envelopeType = EnvelopeType.ZERO;
            }

            linkModeJsonRpcInteractorInterface.triggerResponse(topic, payload, telemetryLabel, participants, envelopeType);
        }
    }
}
