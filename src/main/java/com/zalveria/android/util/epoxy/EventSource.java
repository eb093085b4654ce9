package com.zalveria.android.util.epoxy;

/**
 * Represents sources from which an event can come.
 */
public enum EventSource {

    /**
     * Event came from a text field.
     */
    TextField,

    /**
     * Event came from a button.
     */
    Button,

    /**
     * Event came from a paste.
     */
    Paste
}
