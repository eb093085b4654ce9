/*
 * Carries one InstrumentSnapshot in reply to a snapshot request, under the event name
 * "inst_snap_res". The snapshot is stored by reference and may be null.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.elrozo.lachesis.common.model.InstrumentSnapshot;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

public class InstrumentSnapshotResponse extends RequestResponseMessage {
	protected InstrumentSnapshot snapshot;

	public InstrumentSnapshotResponse() {
	}

	public InstrumentSnapshotResponse(InstrumentSnapshot snapshot) {
		this.snapshot = snapshot;
	}

	public InstrumentSnapshot getSnapshot() {
		return snapshot;
	}

	public void setSnapshot(InstrumentSnapshot snapshot) {
		this.snapshot = snapshot;
	}

	@Override
	public String getEventName() {
		return "inst_snap_res";
	}
}
