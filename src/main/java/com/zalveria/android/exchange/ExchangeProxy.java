/*
 * Abstract handle for one configured exchange account, holding its exchange key, display name, API
 * credentials and id. Subclasses supply the exchange instance, capability flags, instrument
 * selection, settings and shutdown hooks, and order sending. Identity rests only on the runtime
 * class and the exchange string.
 */
package com.zalveria.android.exchange;

import com.elrozo.lachesis.common.model.OrderModel;
import com.zalveria.android.feature.account.add.domain.entity.credentials.ApiCredentials;

import java.util.UUID;

import org.knowm.xchange.Exchange;

import unnamed.Checks;
import unnamed.Instrument;
import unnamed.OrderResult;

public abstract class ExchangeProxy {

	private final String exchange;
	private final String name;
	private final ApiCredentials keys;
	private final UUID xid;

	public ExchangeProxy(String exchange, String name, ApiCredentials keys, UUID xid) {
		this.exchange = exchange;
		this.name = name;
		this.keys = keys;
		this.xid = xid;
	}

	public abstract Exchange getExchangeInstance();

	public final String getExchange() {
		return this.exchange;
	}

	public final String getName() {
		return this.name;
	}

	public final ApiCredentials getKeys() {
		return this.keys;
	}

	public final UUID getXid() {
		return this.xid;
	}

	public abstract void initExchangeModel();

	public abstract boolean isAccountProvider(String account);

	public abstract boolean hasAllTradesSupport();

	public abstract boolean hasAllOrdersSupport();

	public abstract boolean hasAllFundingsSupport();

	public abstract boolean hasAllPositionsSupport();

	public abstract void setSelectedInstrument(Instrument instrument);

	public abstract void resetSelectedInstrument();

	public abstract void onSettingsChanged();

	public abstract void shutDown();

	public abstract OrderResult sendOrder(OrderModel order);

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object != null) {
			// Compares exact runtime classes, so two different subclasses are never equal even
			// with the same exchange string.
			Class clazz1 = this.getClass();
			Class clazz2 = object.getClass();
			if (Checks.areEqual(clazz1, clazz2)) {
				ExchangeProxy exchangeProxy = (ExchangeProxy) object;
				// Name, keys and xid are ignored: two proxies of one subclass with the same
				// exchange but different xid count as equal.
				return Checks.areEqual(this.exchange, exchangeProxy.exchange);
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Matches equals, which also looks only at exchange.
		return this.exchange.hashCode();
	}
}
