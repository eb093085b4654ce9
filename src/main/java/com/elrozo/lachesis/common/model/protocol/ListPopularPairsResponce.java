/*
 * Returns a list of pair strings and a count under the event name "list_popular_pairs_res".
 * Jackson builds incoming objects through the annotated constructor, while the no-argument
 * constructor leaves both fields null.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

import java.util.List;

/**
 * Null result or amount is left out of the JSON written by Jackson.
 */
@JsonInclude( JsonInclude.Include.NON_NULL )
public class ListPopularPairsResponce extends RequestResponseMessage {
    private List<String> result;
    private Integer amount;

    public ListPopularPairsResponce() {
    }

    /**
     * Maps the JSON properties "result" and "amount" onto the two fields. A property that is
     * missing arrives as null.
     */
    @JsonCreator
    public ListPopularPairsResponce( @JsonProperty("result") List<String> result,
                                     @JsonProperty("amount") Integer amount ) {
        this.result = result;
        this.amount = amount;
    }

    public List<String> getResult() {
        return this.result;
    }

    public Integer getAmount() {
        return this.amount;
    }

    /**
     * Replaces the list that getResult returns, because that list is the field this method sets.
     */
    public void setInstruments( List<String> result ) {
        this.result = result;
    }

    @Override
    public String getEventName( ) {
        return "list_popular_pairs_res";
    }
}
