/*
 * Returns one page of instrument search results: the snapshots, the total match count, the first
 * and amount of the window, and a string-to-string currencies map. It is sent under the event name
 * "search_inst_res". Only the instrument list has a setter, while the paging values and the map
 * are set only through the constructor.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.elrozo.lachesis.common.model.InstrumentSnapshot;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

import java.util.List;
import java.util.Map;

/**
 * Null values are omitted from the JSON, so a page without currencies, for example, simply has no
 * currencies key.
 */
@JsonInclude( JsonInclude.Include.NON_NULL )
public class InstrumentSearchResponse extends RequestResponseMessage {
	protected List<InstrumentSnapshot> instruments;
	/**
	 * Count of all matches, as distinct from amount, which belongs to the returned window.
	 */
	protected Integer total;
	protected Integer first;
	protected Integer amount;
	protected Map<String, String> currencies;

	public InstrumentSearchResponse() {
	}

	public InstrumentSearchResponse( List<InstrumentSnapshot> instruments, Integer total, Integer first, Integer amount,
			Map<String, String> currencies ) {
		this.instruments = instruments;
		this.total = total;
		this.first = first;
		this.amount = amount;
		this.currencies = currencies;
	}

	public Integer getTotal() {
		return total;
	}

	public Integer getFirst() {
		return first;
	}

	public Integer getAmount() {
		return amount;
	}

	public Map<String, String> getCurrencies() {
		return currencies;
	}

	public List<InstrumentSnapshot> getInstruments() {
		return instruments;
	}

	public void setInstruments(List<InstrumentSnapshot> instruments) {
		this.instruments = instruments;
	}

	@Override
	public String getEventName() {
		return "search_inst_res";
	}
}
