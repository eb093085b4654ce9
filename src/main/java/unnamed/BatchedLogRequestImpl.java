/*
 * Immutable batch of log requests whose equality, hash and text come only from the wrapped list.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;

import java.util.List;

public final class BatchedLogRequestImpl extends BatchedLogRequest {
	public final List logRequests;

	public BatchedLogRequestImpl(List logRequests) {
		// Rejects null here so that equals, hashCode and toString can dereference the list without
		// checks.
		if (logRequests == null) {
			throw new NullPointerException("Null logRequests");
		} else {
			this.logRequests = logRequests;
		}
	}

	public boolean equals(Object o) {
		if (o == this) return true;
		else if (o instanceof BatchedLogRequest) {
			BatchedLogRequest that = (BatchedLogRequest) o;
			return this.logRequests.equals(that.getLogRequests());
		} else {
			return false;
		}
	}

	public List getLogRequests() {
		return this.logRequests;
	}

	@Override
	public int hashCode() {
		// With a single field, the hash reduces to 1000003 XOR the list's hash.
		int h$ = 1;
		h$ *= 1000003;
		h$ ^= this.logRequests.hashCode();
		return h$;
	}

	public String toString() {
		return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
	}
}
