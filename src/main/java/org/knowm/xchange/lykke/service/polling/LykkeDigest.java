/*
 * Declares an empty class with no fields or methods.
 */
package org.knowm.xchange.lykke.service.polling;

public class LykkeDigest {}
