/*
 * Lazily supplies one of seven formatter objects. invoke picks a static method on
 * DateFormatterImpl.Formatters by the index fixed at construction, so one Function0 class can
 * serve several call sites.
 */
package com.zalveria.android.util.formatter;

import kotlin.jvm.functions.Function0;

public final class FormatterProvider implements Function0 {
    public final int formatterIndex;

    public FormatterProvider(int formatterIndex) {
        this.formatterIndex = formatterIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.formatterIndex) {
            case 0:
                return DateFormatterImpl.Formatters.i();
            case 1:
                return DateFormatterImpl.Formatters.f();
            case 2:
                return DateFormatterImpl.Formatters.h();
            case 3:
                return DateFormatterImpl.Formatters.a();
            case 4:
                return DateFormatterImpl.Formatters.d();
            case 5:
                return DateFormatterImpl.Formatters.g();
            // Any index outside 0 to 5, including a negative one, falls through to c(), so a bad
            // index yields a value rather than an error.
            default:
                return DateFormatterImpl.Formatters.c();
        }
    }
}
