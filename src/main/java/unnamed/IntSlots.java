/*
 * Mutable holder of seven public int fields, each starting at zero.
 */
package unnamed;

@SuppressWarnings("ALL")
public final class IntSlots{public int slot0;public int slot1;public int slot2;public int slot3;public int slot4;public int slot5;public int slot6;}
