/*
 * Returns one InstrumentModel as the answer to an instrument description request, under the event
 * name "inst_res". The description is held as is, may be null, and can be replaced through its
 * setter.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.elrozo.lachesis.common.model.InstrumentModel;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

public class DescribeInstrumentResponse extends RequestResponseMessage
{
    /**
     * Protected rather than private, so subclasses can read and replace the description directly
     * without the setter.
     */
    protected InstrumentModel description;

    public DescribeInstrumentResponse( )
    {
    }

    public DescribeInstrumentResponse( InstrumentModel description )
    {
        this.description = description;
    }

    public InstrumentModel getDescription( )
    {
        return this.description;
    }

    public void setDescription( InstrumentModel description )
    {
        this.description = description;
    }

    @Override
    public String getEventName( )
    {
        return "inst_res";
    }
}
