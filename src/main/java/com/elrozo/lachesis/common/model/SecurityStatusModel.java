/*
 * Carries a security's price limits and trading status, identified either by a numeric id or by an
 * id string with its source, depending on which constructor is used. The limits and the status are
 * final; the identifying fields stay public and mutable, and the identifier that is not passed
 * keeps its default of 0 or null.
 */
package com.elrozo.lachesis.common.model;

public class SecurityStatusModel
{
    public long securityId;
    public String secId;
    public String idSource;
    public final Double lowPx;
    public final Double highPx;
    public final Integer tradingStatus;
    
    public SecurityStatusModel(long securityId, Double lowPx, Double highPx, Integer tradingStatus) {
		this.securityId = securityId;
		this.lowPx = lowPx;
		this.highPx = highPx;
		this.tradingStatus = tradingStatus;
	}

	public SecurityStatusModel(String secId, String idSource, Double lowPx, Double highPx, Integer tradingStatus) {
		this.secId = secId;
		this.idSource = idSource;
		this.lowPx = lowPx;
		this.highPx = highPx;
		this.tradingStatus = tradingStatus;
	}

}
