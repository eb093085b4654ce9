/*
 * Carries Integer counts keyed by string (reqsByIp), with a period and a time. Jackson builds it
 * through the annotated constructor from properties of the same names. There are no setters, so
 * the fields are fixed once it is created, and the event is named acc_stat.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.protocol.core.Event;

import java.util.Map;

public class AccessStatisticEvent implements Event {

    private Map<String, Integer> reqsByIp;
    private Integer period;
    private Long time;

    @JsonCreator
    public AccessStatisticEvent(@JsonProperty("reqsByIp") Map<String, Integer> reqsByIp,
                                @JsonProperty("period") Integer period,
                                @JsonProperty("time") Long time) {
        this.reqsByIp = reqsByIp;
        this.period = period;
        this.time = time;
    }

    public Map<String, Integer> getReqsByIp() {
        return reqsByIp;
    }

    public Integer getPeriod() {
        return period;
    }

    public Long getTime() {
        return time;
    }

    @Override
    public String getEventName() {
        return "acc_stat";
    }
}
