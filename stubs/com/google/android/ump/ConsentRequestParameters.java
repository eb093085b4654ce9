// Stand-in for the consent SDK (Google User Messaging Platform): the request parameters, which
// carry nothing here.
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
