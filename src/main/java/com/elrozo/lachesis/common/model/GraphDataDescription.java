/*
 * Describes which chart data is wanted: an instrument, a time period and a full or close-only
 * graph type, built by Jackson through the annotated constructor. minTime is a public field set
 * outside the constructor, and it is printed and compared in equals.
 */
package com.elrozo.lachesis.common.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GraphDataDescription {
	private ExchangeInstrumentId instrumentId;
	private int timePeriod;
	private GraphType type; 
	
    public ExchangeInstrumentId getInstrumentId() {
        return instrumentId;
    }
    
    public int getTimePeriod() {
        return timePeriod;
    }
    
    /**
     * Not a constructor parameter, so it is 0 after Jackson creation unless assigned later.
     */
    public long minTime;
    
    @JsonCreator
	public GraphDataDescription(@JsonProperty("instrumentId") ExchangeInstrumentId instrumentId, @JsonProperty("timePeriod") int timePeriod, @JsonProperty("type") GraphType type) {
		this.instrumentId = instrumentId;
		this.timePeriod = timePeriod;
		this.type = type;
	}

	public GraphType getType() {
		return type;
	}
	
	@Override
	public String toString() {
		return "GraphDataDescription{" +
		       "instrumentId=" + instrumentId +
		       ", timePeriod=" + timePeriod +
		       ", minTime=" + minTime +
		       ", type=" + type +
		       '}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		GraphDataDescription that = (GraphDataDescription) o;

		if (timePeriod != that.timePeriod) return false;
		if (minTime != that.minTime) return false;
		// instrumentId and type must be non-null here and in hashCode, or NullPointerException is
		// thrown.
		if (!instrumentId.equals(that.instrumentId)) return false;
		return type == that.type;

	}

	@Override
	public int hashCode() {
		// minTime is left out of the hash; this stays consistent with equals, because objects that
		// are equal still hash alike.
		int result = instrumentId.hashCode();
		result = 31 * result + timePeriod;
		result = 31 * result + type.hashCode();
		return result;
	}

	public enum GraphType {
	        FULL,
	        CLOSE
	}
}
