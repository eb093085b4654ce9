/*
 * Supplies constant default data: a UUID whose two halves are both zero, and a shared list of
 * identical AccountItem entries built from it.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

public abstract class DefaultSessionStates {
    /**
     * Every default item carries this same id, so ids cannot tell the default entries apart.
     */
    public static final UUID ZERO_UUID = new UUID(0, 0);
    /**
     * The list is built once when the class loads, and every entry gets identical constructor
     * arguments. Every reader of this field sees the same item instances.
     */
    public static final List<AccountItem> DEFAULT_ITEMS = CollectionsKt.listOf(new AccountItem[]{new AccountItem(ZERO_UUID, "", "", "", null, false, true, false, false, null, "", null, ""), new AccountItem(ZERO_UUID, "", "", "", null, false, true, false, false, null, "", null, ""), new AccountItem(ZERO_UUID, "", "", "", null, false, true, false, false, null, "", null, ""), new AccountItem(ZERO_UUID, "", "", "", null, false, true, false, false, null, "", null, ""), new AccountItem(ZERO_UUID, "", "", "", null, false, true, false, false, null, "", null, ""), new AccountItem(ZERO_UUID, "", "", "", null, false, true, false, false, null, "", null, ""), new AccountItem(ZERO_UUID, "", "", "", null, false, true, false, false, null, "", null, ""), new AccountItem(ZERO_UUID, "", "", "", null, false, true, false, false, null, "", null, ""), new AccountItem(ZERO_UUID, "", "", "", null, false, true, false, false, null, "", null, ""), new AccountItem(ZERO_UUID, "", "", "", null, false, true, false, false, null, "", null, "")});
}
