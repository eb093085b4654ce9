/*
 * Request/response message listing the positions on one account, with a target currency, under
 * event name update_positions. It can be built whole, or built empty and filled through setters.
 * toString renders each position on its own line through getPositionsString and leaves
 * targetCurrency out.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.elrozo.lachesis.common.model.PositionModel;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

import java.util.List;

/**
 * Positions on given account
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AccountPositions extends RequestResponseMessage {
    private String accountId;
    private List<PositionModel> positions;
    private String targetCurrency;

    public AccountPositions(String accountId, List<PositionModel> positions, String targetCurrency) {
        this.accountId = accountId;
        this.positions = positions;
        this.targetCurrency = targetCurrency;
    }

    public AccountPositions() {
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public List<PositionModel> getPositions() {
        return positions;
    }

    public void setPositions(List<PositionModel> positions) {
        this.positions = positions;
    }

    /**
     * Builds one line per position from its id, size, base-currency name and value. For example,
     * id p1, size 2, currency USD and value 100 gives "p1 : 2; USD value : 100. " followed by a
     * newline. An empty list gives an empty string, while a null list makes this, and so toString,
     * throw NullPointerException.
     */
    private String getPositionsString() {
        StringBuilder positionsStringBuilder = new StringBuilder();
        for (PositionModel p : positions) {
            positionsStringBuilder.append(p.positionId).append(" : ").append(p.getSize());
            positionsStringBuilder.append(String.format("; %s value : ", p.getBaseCurName())).append(p.getBaseCurValue());
            positionsStringBuilder.append(". \n");
        }
        return positionsStringBuilder.toString();

    }

    @Override
    public String toString() {
        return "AccountPositions{" +
                "accountId='" + accountId + '\'' +
                ", positions=" + getPositionsString() +
                '}';
    }

    public String getTargetCurrency() {
        return targetCurrency;
    }

    public void setTargetCurrency(String targetCurrency) {
        this.targetCurrency = targetCurrency;
    }

    @Override
    public String getEventName() {
        return "update_positions";
    }
}
