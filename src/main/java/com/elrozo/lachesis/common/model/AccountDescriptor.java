/*
 * Identifies a trading account by exchange, FIX account and FIX client id, with factories that
 * decide which of the two ids to keep for each exchange. The shared firmToExchange table feeds
 * createAccountDescriptor, while createMicexOrFortsOrOther routes on an exchange name already
 * known. Equality and the hash cover all three fields, null-safely, so descriptors can serve as
 * map keys.
 */
package com.elrozo.lachesis.common.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Exchange, fix account member, and fix client id.
 *
 */
public class AccountDescriptor {
    /**
     * Firm code to exchange name lookup used by createAccountDescriptor; it is a concurrent map,
     * so entries may be added at runtime from any thread.
     */
    public static final Map<String, String> firmToExchange = new ConcurrentHashMap<>();
    static {
        firmToExchange.put("SPBFUT", "FORTS");
        firmToExchange.put("MC0094600000", "MICEX");
    }

    protected String fixAccount;
    protected String fixClientId;
    protected String exchange;

    public AccountDescriptor(String fixAccount, String fixClientId, String exchange) {
        this.fixAccount = fixAccount;
        this.fixClientId = fixClientId;
        this.exchange = exchange;
    }

    protected AccountDescriptor() {}

    protected void setExchange(String exchange) {
        this.exchange = exchange;
    }

    protected void setFixClientId(String fixClientId) {
        this.fixClientId = fixClientId;
    }

    protected void setFixAccount(String fixAccount) {
        this.fixAccount = fixAccount;
    }

    public String getExchange() {
        return exchange;
    }

    public String getFixClientId() {
        return fixClientId;
    }

    public String getFixAccount() {
        return fixAccount;
    }

    /**
     * Throws NullPointerException on a null exchange. For "MICEX" the fixAccount argument is
     * dropped and only the client code kept, for "FORTS" the client code is dropped, and any other
     * exchange keeps both.
     */
    public static AccountDescriptor createMicexOrFortsOrOther(String fixAccount, String clientCode, String exchange) {
        if (exchange.equals("MICEX")) {
            return createMicexDescriptor(clientCode);
        } else if (exchange.equals("FORTS")) {
            return createFortsDescriptor(fixAccount);
        } else {
            return new AccountDescriptor(fixAccount, clientCode, exchange);
        }
    }

    public static AccountDescriptor createMicexDescriptor(String clientCode) {
        return new AccountDescriptor(null, clientCode, "MICEX");
    }

    public static AccountDescriptor createFortsDescriptor(String fixAccount) {
        return new AccountDescriptor(fixAccount, null, "FORTS");
    }

    /**
     * An unmapped firm falls back on the client id: null gives "FORTS", anything else "MICEX";
     * e.g. an unknown firm with client id "C1" and account "A" yields MICEX:A:C1.
     */
    public static AccountDescriptor createAccountDescriptor(String fixAccount, String fixClientId, String firm) {
        String exchange = firmToExchange.get(firm);
        if (exchange == null) {
            if (fixClientId == null) {
                exchange = "FORTS";
            } else {
                exchange = "MICEX";
            }
        }
        return new AccountDescriptor(fixAccount, fixClientId, exchange);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccountDescriptor that = (AccountDescriptor) o;

        if (exchange != null ? !exchange.equals(that.exchange) : that.exchange != null) return false;
        if (fixAccount != null ? !fixAccount.equals(that.fixAccount) : that.fixAccount != null) return false;
        if (fixClientId != null ? !fixClientId.equals(that.fixClientId) : that.fixClientId != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = exchange != null ? exchange.hashCode() : 0;
        result = 31 * result + (fixClientId != null ? fixClientId.hashCode() : 0);
        result = 31 * result + (fixAccount != null ? fixAccount.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Nulls print as "null", e.g. "FORTS:A1:null" for a descriptor from
        // createFortsDescriptor("A1").
        return exchange + ":" + fixAccount + ":" + fixClientId;
    }
}
