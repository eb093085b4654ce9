/*
 * Defers building a formatter until invoke runs. It picks one of two static methods on
 * DateFormatterImpl.Formatters by the stored index and passes the held DateFormatterImpl to it.
 */
package com.zalveria.android.util.formatter;

import kotlin.jvm.functions.Function0;

public final class ImplFormatterProvider implements Function0 {
    public final int formatterIndex;
    public final DateFormatterImpl dateFormatter;

    public ImplFormatterProvider(DateFormatterImpl dateFormatter, int formatterIndex) {
        this.formatterIndex = formatterIndex;
        this.dateFormatter = dateFormatter;
    }

    @Override
    public final Object invoke() {
        switch (this.formatterIndex) {
            case 0:
                return DateFormatterImpl.Formatters.e(this.dateFormatter);
            // Only index 0 selects e(); every other value goes here.
            default:
                return DateFormatterImpl.Formatters.b(this.dateFormatter);
        }
    }
}
