/*
 * Keeps one account's positions and a total valuation in one currency, merging per-position
 * base-currency values from another AccountModel or an AccountPositions message and then
 * re-summing them into valBalance. The position list is guarded by locking on the list itself.
 * Readers get an ArrayList snapshot whose PositionModel elements are shared, so the valuation
 * setters change the stored positions. Both merge paths end in updateTotalValuation, except when
 * no valued account is given.
 */
package com.zalveria.android.model;

import android.text.TextUtils;

import com.elrozo.lachesis.common.model.PositionModel;
import com.elrozo.lachesis.common.model.protocol.AccountPositions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ValueFormatter;

public class AccountModel implements Comparable {

    public final String accountName;
    public final String accountExchange;

    /**
     * Every access in this class synchronizes on this list object.
     */
    private final List<PositionModel> positions = new LinkedList<>();

    public String error;
    private BigDecimal tradingFee;

    private BigDecimal valBalance;
    private String valCurrency;

    public AccountModel(String accountName, String accountExchange) {
        this.accountName = accountName;
        this.accountExchange = accountExchange;
    }

    public BigDecimal getTradingFee() {
        return tradingFee;
    }

    public void setTradingFee(BigDecimal tradingFee) {
        this.tradingFee = tradingFee;
    }

    public String getValCurrency() {
        return valCurrency;
    }

    public BigDecimal getValBalance() {
        return valBalance;
    }

    public void setValuation(BigDecimal valBalance, String valCurrency) {
        this.valBalance = valBalance;
        this.valCurrency = valCurrency;
    }

    public String getValString() {
        return ValueFormatter.format(this.valBalance, this.valCurrency);
    }

    /**
     * The copy is taken under the lock so callers can iterate without holding it, but it holds the
     * same PositionModel references as the account.
     */
    public List<PositionModel> getPositions() {
        List<PositionModel> positions = new ArrayList<>();

        synchronized (this.positions) {
            positions.addAll(this.positions);
            return positions;
        }
    }

    /**
     * A null argument leaves the account with no positions.
     */
    public void setPositions(List<PositionModel> positions) {
        synchronized (this.positions) {
            this.positions.clear();
            if (null != positions) {
                this.positions.addAll(positions);
            }
        }
    }

    /**
     * Identity is the name and exchange pair only; both must be non-null or this method and
     * hashCode throw.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;

        AccountModel that = (AccountModel) o;

        if (!this.accountName.equals(that.accountName)) return false;
        return this.accountExchange.equals(that.accountExchange);

    }

    @Override
    public int hashCode() {
        int result = this.accountName.hashCode();
        result = 31 * result + this.accountExchange.hashCode();
        return result;
    }

    /**
     * Orders by exchange, then by name, as plain string comparisons.
     */
    @Override
    public int compareTo(Object o) {
        AccountModel that = (AccountModel) o;

        int result = this.accountExchange.compareTo(that.accountExchange);
        if(0 != result) {
            return result;
        }

        return this.accountName.compareTo(that.accountName);
    }


    /**
     * Returns matched positions that differ, or all matched ones when returnAll is true; a null
     * accountWithValuation returns every position without re-summing. A match differs when
     * valuationCurrency is set and unequal to the valued base currency, or when both sizes are set
     * and unequal. Only matches that do not differ take over the valued figures.
     */
    public List<PositionModel> updatePositionValuation(String valuationCurrency, AccountModel accountWithValuation, boolean returnAll) {

        List<PositionModel> changedOrNewPositions = new ArrayList<>();

        if(null == accountWithValuation) {
            synchronized (positions) {
                changedOrNewPositions.addAll(positions);
            }
            return changedOrNewPositions;
        }

        for (PositionModel position : getPositions()) {
            // a position without a valued counterpart is always returned
            boolean isValuationNeeded = true;
            for (PositionModel valuedPosition : accountWithValuation.getPositions()) {
                if (position.equals(valuedPosition)) {
                    // USD against a valued EUR position differs, while sizes 1.0 and 1.00 do not,
                    // as compareTo ignores scale.
                    boolean hasValuationDiff = (valuationCurrency != null && !TextUtils.equals(valuationCurrency, valuedPosition.getBaseCurName())) ||  (position.getSize()!=null && valuedPosition.getSize()!=null && position.getSize().compareTo(valuedPosition.getSize())!=0);
                    isValuationNeeded = returnAll || hasValuationDiff;

                    if (!hasValuationDiff) {
                        position.setBaseCurValue(valuedPosition.getBaseCurValue());
                        position.setBaseCurName(valuedPosition.getBaseCurName());
                    }
                    break;
                }
            }

            if (isValuationNeeded) {
                changedOrNewPositions.add(position);
            }
        }

        updateTotalValuation(valuationCurrency);


        return changedOrNewPositions;
    }

    /**
     * Every equal valued position is applied, so a later duplicate overwrites an earlier one, and
     * the currency name comes from the target currency rather than from the valued position.
     */
    public void updatePositionValuation(AccountPositions posWithValuation) {
        String valuationCurrency = posWithValuation.getTargetCurrency();

        synchronized (positions) {
            for (PositionModel position : positions) {
                for (PositionModel valuedPosition : posWithValuation.getPositions()) {
                    if (position.equals(valuedPosition)) {
                        position.setBaseCurValue(valuedPosition.getBaseCurValue());
                        position.setBaseCurName(valuationCurrency);
                    }
                }
            }
        }
        updateTotalValuation(valuationCurrency);
    }

    /**
     * Only positive base values in valuationCurrency count, with two nulls treated as equal;
     * positions of 10 USD, -3 USD and 5 EUR give 10 for USD.
     */
    private void updateTotalValuation(String valuationCurrency) {

        BigDecimal totalValue = BigDecimal.ZERO;

        boolean isPositionsExist = false;
        synchronized (positions) {
            for (PositionModel valuedPosition : positions) {
                if (valuedPosition.getBaseCurValue()!=null && valuedPosition.getBaseCurValue().signum() > 0 &&
                        TextUtils.equals(valuationCurrency ,valuedPosition.getBaseCurName())) {

                    totalValue = totalValue.add(valuedPosition.getBaseCurValue());
                    isPositionsExist = true;

                }
            }
        }

        // a negative balance marks a BINANCE account without any valued position
        if (TextUtils.equals("BINANCE", accountExchange) && !isPositionsExist) {
            setValuation(new BigDecimal(-1), valuationCurrency);
        }else {
            setValuation(totalValue, valuationCurrency);
        }
    }

    /**
     * The -1 marker reads as no valuation, while a zero total counts as valued.
     */
    public boolean hasValuation() {
        return null!=this.valBalance && valBalance.compareTo(BigDecimal.ZERO)>=0;
    }

}
