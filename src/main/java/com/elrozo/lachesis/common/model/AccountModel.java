/*
 * Holds one account's identity, its client models and its positions, and derives a margin summary
 * from the open positions. create builds a model from a string attribute map, removing the
 * identity keys and keeping the rest as mutable attributes; setPositionsAndCalculateSummary
 * replaces the open positions and recomputes initMargin and varMargin, which getPlannedLimit,
 * getPlannedInitMargin and isAllowedOrder then read. The position maps and the summary are guarded
 * by the instance lock, while limit, tradingFee and the client set are accessed without it.
 * Equality rests on accountId, ordering on exchange and name.
 */
package com.elrozo.lachesis.common.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.DecimalUtils;

/**
 * Incapsulate logic of calculating summary related to positions of account.
 *
 */
public class AccountModel implements Comparable {
    /**
     * Keys of the attribute map read by create; the five identity keys are removed there and again
     * in updateWithNewer.
     */
    public static final String FIX_ACCOUNT = "FIX_ACC";
    public static final String FIX_CLIENT_ID = "FIX_CLID";
    public static final String ACCOUNT_ID = "ACC_ID";
    public static final String ACCOUNT_NAME = "ACC_NAME";
    public static final String ACCOUNT_EXCHANGE = "ACC_EX";
    public static final String OPEN_LIM = "OPEN_LIM";
    public static final String OPEN_BAL = "OPEN_BAL";
    public static final String CUR_LIM = "CUR_LIM";
    public static final String CUR_BAL = "CUR_BAL";
    public static final String LOCKED = "LOCKED";
    public static final String EXCHANGE_DEFAULT_ACCOUNT = "DEF_ACC";
    public static final String PREV_OPEN_POS_LIM = "PREV_OPEN_POS_LIM";
    public static final String AVG_POS_PRICE = "AVG_POS_PRICE";

    @Deprecated
    public final Long accountId;
    public final String accountExchange;
    public final String accountName;
    /**
     * fix account member
     * can be null.
     */
    @Deprecated
    public final String fixAccount;
    /**
     * fix client id
     * can be null.
     */
    @Deprecated
    public final String fixCliId;
    /**
     * A skip-list set without comparator, so client models must be mutually comparable, iteration
     * follows their ordering and entries comparing equal are stored once.
     */
    public final Set<ClientModel> clientModels = new ConcurrentSkipListSet<>();
    public boolean isActive = true;
    public boolean isDefaultForExchange;
    public String error;


    private AccountDescriptor accountDescriptor;

    @Deprecated
    private Map<String, String> mutableAttributes = new HashMap<>();

    /**
     * Keyed by positionId when filled from setPositionsAndCalculateSummary; getPosition looks up
     * by ExchangeInstrumentId.toString() and isAllowedOrder by symbol, so those strings have to
     * match positionId.
     */
    private final SortedMap<String, PositionModel> openPositions = new TreeMap<>();
    private final SortedMap<String, PositionModel> closedPositions = new TreeMap<>();

    // summary
    private BigDecimal limit;
    private BigDecimal initMargin;
    private BigDecimal varMargin;
    private BigDecimal tradingFee;


    public AccountModel(Long accountId, String accountName, String accountExchange, String fixAccount, String fixCliId) {
        this.accountId = accountId;
        this.accountName = accountName;
        this.accountExchange = accountExchange;
        this.fixAccount = fixAccount;
        this.fixCliId = fixCliId;
    }

    /**
     * For an account without FIX ids: the id is the name's hash code and the name doubles as the
     * exchange.
     */
    public AccountModel(String accountName, boolean isCommon) {
        this.accountId = (long) accountName.hashCode();
        this.accountName = accountName;
        this.accountExchange = accountName;
        this.fixAccount = null;
        this.fixCliId = null;
    }

    /**
     * Built on first call and cached; for MICEX the FIX account is left out, matching
     * AccountDescriptor.createMicexDescriptor.
     */
    public AccountDescriptor getAccountDescriptor() {
        if (accountDescriptor == null) {
            if (!"MICEX".equals(accountExchange)) {
                accountDescriptor = new AccountDescriptor(this.fixAccount, this.fixCliId, accountExchange);
            } else {
                accountDescriptor = new AccountDescriptor(null, this.fixCliId, accountExchange);
            }
        }
        return accountDescriptor;
    }

    public BigDecimal getTradingFee() {
        return tradingFee;
    }

    public void setTradingFee(BigDecimal tradingFee) {
        this.tradingFee = tradingFee;
    }

    public synchronized PositionModel getPosition(ExchangeInstrumentId id) {
        return openPositions.get(id.toString());
    }

    public void setLimit(BigDecimal limit) {
        this.limit = limit;
    }

    public BigDecimal getLimit() {
        return limit;
    }

    public BigDecimal getVarMargin() {
        return varMargin;
    }

    public BigDecimal getInitMargin() {
        return initMargin;
    }

    public synchronized List<PositionModel> getPositions() {
        List<PositionModel> list = new ArrayList<>();
        list.addAll(openPositions.values());
        return list;
    }

    public synchronized List<PositionModel> getOpenAndClosedPositions() {
        List<PositionModel> list = new ArrayList<>();
        list.addAll(openPositions.values());
        list.addAll(closedPositions.values());
        return list;
    }

    /**
     * After setting positions - recalculate summary
     */
    public void setPositionsAndCalculateSummary(List<PositionModel> positions) {
        // Clears before refilling, so a null or empty list leaves no open positions and a zero
        // summary; positions sharing a positionId keep the last one.
        synchronized (this) {
            openPositions.clear();
            if (positions != null) {
                for (PositionModel p : positions) {
                    openPositions.put(p.positionId, p);
                }
            }
            recalculatePositionsSummary();
        }
    }

    /**
     * Null margins count as zero; e.g. init margins 100 and null with var margins -20 and 5 give
     * initMargin 100 and varMargin -15.
     */
    private void recalculatePositionsSummary() {
        synchronized (this) {
            initMargin = BigDecimal.ZERO;
            varMargin = BigDecimal.ZERO;
            for (PositionModel pos : openPositions.values()) {
                initMargin = initMargin.add(pos.getInitMargin() != null ? pos.getInitMargin() : BigDecimal.ZERO);
                varMargin = varMargin.add(pos.getVarMargin() != null ? pos.getVarMargin() : BigDecimal.ZERO);
            }
        }
    }

    /**
     * return true, if given order does not increase the position
     * or the planned init margin covers it
     */
    public synchronized boolean isAllowedOrder(String exchange, String symbol, BigDecimal bid, BigDecimal ask, BigDecimal orderSize) {
        final PositionModel po = openPositions.get(symbol);

        final BigDecimal positionSize = po == null ? new PositionModel(symbol, exchange).getSize() : po.getSize();
        final BigDecimal resultPositionSize;
        // Only when haveSameSign is false, i.e. the order runs against the held position, is it
        // netted against that position; otherwise only the order size itself is tested. E.g.
        // position 5 and order -8 give a result of -3.
        if (!DecimalUtils.haveSameSign(positionSize, orderSize)) {
            resultPositionSize = orderSize.add(positionSize);
        } else {
            resultPositionSize = orderSize;
        }
        // The margin check runs only when the result keeps the order's direction and is not zero;
        // BigDecimal.equals also compares scale, so a zero like 0.00 does not match ZERO here.
        // Continuing the example, -3 keeps the order's sign, so bid is used and the order passes
        // only if getPlannedInitMargin exceeds 3 × bid, compared as doubles. An order of -3
        // against 5 nets to 2, which changes direction, and returns true.
        if (DecimalUtils.haveSameSign(orderSize, resultPositionSize) && !(resultPositionSize.equals(BigDecimal.ZERO))) {
            final BigDecimal price = resultPositionSize.signum() <= 0 ? bid : ask;
            return getPlannedInitMargin().doubleValue() > Math.abs(resultPositionSize.doubleValue() * price.doubleValue());
        }
        return true;
    }

    public synchronized void onExecution(OrderModel order, String symbol, String requestidMetadata,
                                         double avgPrice, double sizeChange) {
    }


    private BigDecimal marginToProfit(BigDecimal margin, boolean isLong) {
        if (isLong) {
            return margin;
        } else {
            return margin.negate();
        }
    }

    /**
     * Snapshot copy, so callers can iterate while the set changes.
     */
    public List<ClientModel> getClientModels() {
        final List<ClientModel> result = new ArrayList<>();
        result.addAll(clientModels);
        return result;
    }

    @Deprecated
    public Map<String, String> getMutableAttributes() {
        return mutableAttributes;
    }

    public void addClientModel(ClientModel cm) {
        clientModels.add(cm);
    }

    public void removeClientModel(ClientModel cm) {
        clientModels.remove(cm);
    }

    /**
     * Long.parseLong and new BigDecimal throw on a missing or malformed ACC_ID or
     * PREV_OPEN_POS_LIM. DEF_ACC is read but not removed, so it stays among the mutable
     * attributes. Positions go in last, once limit is set, so getPlannedLimit works on the result.
     */
    public static AccountModel create(Map<String, String> mutableAttributes, List<PositionModel> positions) {
        boolean isDefaultForExchange = mutableAttributes.containsKey(EXCHANGE_DEFAULT_ACCOUNT) ? Boolean.parseBoolean(mutableAttributes.get(EXCHANGE_DEFAULT_ACCOUNT)) : false;
        AccountModel accountModel = new AccountModel(Long.parseLong(mutableAttributes.remove(ACCOUNT_ID)), mutableAttributes.remove(ACCOUNT_NAME), mutableAttributes.remove(ACCOUNT_EXCHANGE), mutableAttributes.remove(FIX_ACCOUNT), mutableAttributes.remove(FIX_CLIENT_ID));
        accountModel.isDefaultForExchange = isDefaultForExchange;
        accountModel.limit = new BigDecimal(mutableAttributes.remove(PREV_OPEN_POS_LIM));
        accountModel.updateMutableAtts(mutableAttributes);
        accountModel.setPositionsAndCalculateSummary(positions);
        return accountModel;
    }

    public synchronized void updateWithNewer(AccountModel newer) {
        // The map is taken by reference, so the identity-key removals below also act on newer's
        // map and both models share it afterwards.
        this.mutableAttributes = newer.mutableAttributes;
        this.limit = newer.limit;
        if (mutableAttributes.containsKey(ACCOUNT_ID)) {
            mutableAttributes.remove(ACCOUNT_ID);
        }
        if (this.mutableAttributes.containsKey(ACCOUNT_NAME)) {
            mutableAttributes.remove(ACCOUNT_NAME);
        }
        if (this.mutableAttributes.containsKey(ACCOUNT_EXCHANGE)) {
            mutableAttributes.remove(ACCOUNT_EXCHANGE);
        }
        if (this.mutableAttributes.containsKey(FIX_ACCOUNT)) {
            mutableAttributes.remove(FIX_ACCOUNT);
        }
        if (this.mutableAttributes.containsKey(FIX_CLIENT_ID)) {
            mutableAttributes.remove(FIX_CLIENT_ID);
        }
        // Only newer's open positions are carried over, as the same PositionModel objects; closed
        // positions are not.
        setPositionsAndCalculateSummary(newer.getPositions());
    }

    public synchronized AccountModel copy() {
        // updateWithNewer(this) gives the copy this model's attribute map, limit and open
        // positions; client models are added after.
        final AccountModel result = new AccountModel(accountId, accountName, accountExchange, fixAccount, fixCliId);
        result.updateWithNewer(this);
        result.clientModels.addAll(this.clientModels);
        return result;
    }

    /**
     * limit + var margin
     */
    public BigDecimal getPlannedLimit() {
        // Needs limit set and the summary computed, else NullPointerException; e.g. limit 1000 and
        // varMargin -50 give 950.
        return limit.add(varMargin);
    }

    public BigDecimal getPlannedInitMargin() {
        // Continuing, with initMargin 300 the result is 650, the amount isAllowedOrder compares
        // against.
        return getPlannedLimit().subtract(initMargin);
    }

    public void updateMutableAtts(Map<String, String> mutableAttributes) {
        this.mutableAttributes = mutableAttributes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccountModel that = (AccountModel) o;

        // A null accountId throws NullPointerException here and in hashCode.
        if (!accountId.equals(that.accountId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Same folding of the 64-bit id into an int as Long.hashCode.
        return (int) (accountId ^ (accountId >>> 32));
    }

    @Override
    public int compareTo(Object o) {
        // Ordering ignores accountId, so two models can compare as 0 yet be unequal; a
        // non-AccountModel argument throws ClassCastException.
        int i = accountExchange.compareTo(((AccountModel) o).accountExchange);
        if (i != 0) {
            return i;
        }
        return accountName.compareTo(((AccountModel) o).accountName);
    }

    @Override
    public String toString() {
        return getAccountDescriptor().toString();
    }
}
