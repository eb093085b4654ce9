/*
 * Exception type meaning no pin was found, with a fixed message.
 */
package com.zalveria.android.domain

class NoPinFoundException : Exception("No pin stored exception")
