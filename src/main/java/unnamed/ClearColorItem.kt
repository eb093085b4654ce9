package unnamed

/** The colour picker's clear cell, which stands in place of the palette's first colour. */
class ClearColorItem
