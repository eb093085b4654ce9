/*
 * Groups per-currency balances under an optional id and name, indexed by currency. Every
 * constructor leads into the first one, which rejects duplicate currencies and stores an immutable
 * empty or singleton map, or a HashMap for two or more balances. The map is only handed out
 * wrapped as unmodifiable. Looking up a currency without an entry yields a zero balance instead of
 * null.
 */
package com.elrozo.lachesis.common.model;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Data model for exchange balance value
 */

public final class Wallet {
    private String id;
    private String name;
    private final Map<String/*currency*/, Balance> balances;

    /**
     * A null name falls back to the id, so getName equals getId when no name is given. A null
     * balances collection throws NullPointerException at size().
     */
    public Wallet(String id, String name, Collection<Balance> balances) {
        this.id = id;
        if (name == null) {
            this.name = id;
        } else {
            this.name = name;
        }

        if (balances.size() == 0) {
            this.balances = Collections.emptyMap();
        } else if (balances.size() == 1) {
            final Balance balance = balances.iterator().next();
            this.balances = Collections.singletonMap(balance.getCurrency(), balance);
        } else {
            // With two or more balances each currency may appear once: for balances X, Y, X the
            // second X throws IllegalArgumentException. The singleton branch needs no such check.
            this.balances = new HashMap<String, Balance>();
            for (final Balance balance : balances) {
                if (this.balances.containsKey(balance.getCurrency())) {
                    throw new IllegalArgumentException("duplicate balances in wallet");
                }
                this.balances.put(balance.getCurrency(), balance);
            }
        }
    }

    public Wallet(String id, Collection<Balance> balances) {
        this(id, null, balances);
    }

    public Wallet(String id, Balance... balances) {
        this(id, null, Arrays.asList(balances));
    }

    public Wallet(Collection<Balance> balances) {
        this(null, null, balances);
    }

    /**
     * Passes a null id through the varargs constructor above, so both id and name end up null.
     */
    public Wallet(Balance... balances) {
        this(null, balances);
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final Map<String/*currency*/, Balance> getBalances() {
        return Collections.unmodifiableMap(balances);
    }

    /**
     * A missing currency gets a fresh Balance.zero(currency) that is not stored, so getBalances
     * still lacks that key afterwards.
     */
    public final Balance getBalance(String currency) {
        Balance result = this.balances.get(currency);

        if (result == null) {
            result = Balance.zero(currency);
        }

        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        final boolean result;

        if (obj == this) {
            result = true;
        } else if (!(obj instanceof Wallet)) {
            result = false;
        } else {
            Wallet other = (Wallet) obj;
            // Map.equals compares entries, so a HashMap and a singleton map with the same content
            // compare equal.
            result = equals(id, other.id)
                    && equals(name, other.name)
                    && balances.equals(other.balances);
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int result = (id == null) ? 0 : id.hashCode();
        result = 31 * result + ((name == null) ? 0 : name.hashCode());
        result = 31 * result + balances.hashCode();
        return result;
    }

    /**
     * Null-safe helper for id and name: two nulls are equal, one null against a value is not.
     */
    public static boolean equals(Object obj1, Object obj2) {
        return obj1 == obj2 || (obj1 != null && obj1.equals(obj2));
    }

    @Override
    public final String toString() {
        return "Wallet [id=" + id + ", name=" + name + ", balances=" + balances.values() + "]";
    }
}
