/*
 * Two graph modes, Full and Close.
 */
package com.zalveria.android.model.enums

enum class GraphType {
    Full,
    Close
}
