/*
 * Orders objects by a rule chosen by `kind`, and `delegate` supplies that rule's primary
 * comparator or data. Kinds 0–8 and 9 ask a delegate comparator first and only break ties on one
 * field: a WalletBalance field for 0–8 and InstrumentFilterItem.sortKey for 9. Values of `kind`
 * other than 0–13 do the same with Wallet.isWalletInstalled. Kinds 10 and 13 rank
 * ShapeTitlePositionGridItem entries by one index of their title position, picked by a ShapeType.
 * Kinds 11 and 12 rank items by a double score looked up through ResolveRequest.scoreOf. An
 * adapter can wrap another adapter, so nesting them builds multi-key sorts where the innermost
 * rule decides first.
 */
package unnamed;

import com.valtatix.android.internal.common.modal.data.model.Wallet;
import com.zalveria.android.ui.dialog.ShapeTitlePositionPickerDialogFragment;

import java.util.Comparator;
import java.util.Map;

public final class ComparatorAdapter implements Comparator {
    /**
     * Its runtime type must match `kind`. It is another ComparatorAdapter for 0, 2–5, 7 and 8, and
     * a SortOrderComparator for 1 and 6. It is a SortComparator for 9, the picker fragment for 10,
     * a Map for 11, a ResolveRequest for 12 and a ShapeType for 13. Any other kind needs a
     * ComparatorSelector. A mismatch shows up only inside compare, as a ClassCastException.
     */
    public final Object delegate;
    /**
     * Any value outside 0–13, negatives included, falls through to the default branch.
     */
    public final int kind;

    public ComparatorAdapter(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object o1, Object o2) {

        switch (kind) {
            case 0: {
                // The inner adapter decides first, and this branch only breaks its ties. For
                // example, an adapter of kind 3 wrapping one of kind 5 sorts by the inner
                // delegate, then by asset, then by total.
                ComparatorAdapter inner = (ComparatorAdapter) delegate;

                int compare = inner.compare(o1, o2);
                if (compare != 0) {
                    return compare;
                }

                // Ties from the inner adapter are broken on asset, with o1 and o2 in their natural
                // positions.
                return ComparableUtil.compareValues(((WalletBalance) o1).asset, ((WalletBalance) o2).asset);
            }
            case 1: {
                SortOrderComparator sortOrder = (SortOrderComparator) delegate;
                int compare4 = sortOrder.compare(o1, o2);
                if (compare4 != 0) {
                    return compare4;
                }

                // Ties from the sort-order comparator are broken on targetTotal, o1 before o2.
                return ComparableUtil.compareValues(((WalletBalance) o1).targetTotal, ((WalletBalance) o2).targetTotal);
            }
            case 2: {
                ComparatorAdapter inner = (ComparatorAdapter) delegate;
                int compare5 = inner.compare(o1, o2);
                if (compare5 != 0) {
                    return compare5;
                }

                // Ties are broken on targetAvailable; case 6 compares the same field with the
                // operands swapped.
                return ComparableUtil.compareValues(((WalletBalance) o1).targetAvailable, ((WalletBalance) o2).targetAvailable);
            }
            case 3: {
                ComparatorAdapter inner = (ComparatorAdapter) delegate;
                int compare5 = inner.compare(o1, o2);
                if (compare5 != 0) {
                    return compare5;
                }

                // Ties are broken on total, o1 first; case 7 is the reversed form.
                return ComparableUtil.compareValues(((WalletBalance) o1).total, ((WalletBalance) o2).total);
            }
            case 4: {
                ComparatorAdapter inner = (ComparatorAdapter) delegate;
                int compare5 = inner.compare(o1, o2);
                if (compare5 != 0) {
                    return compare5;
                }

                // Ties are broken on available, o1 first; case 8 is the reversed form.
                return ComparableUtil.compareValues(((WalletBalance) o1).available, ((WalletBalance) o2).available);
            }
            case 5: {
                ComparatorAdapter inner = (ComparatorAdapter) delegate;
                int compare5 = inner.compare(o1, o2);
                if (compare5 != 0) {
                    return compare5;
                }

                return ComparableUtil.compareValues(((WalletBalance) o1).asset, ((WalletBalance) o2).asset);
            }

            case 6: {
                SortOrderComparator sortOrder = (SortOrderComparator) delegate;
                int compare7 = sortOrder.compare(o1, o2);
                if (compare7 != 0) {
                    return compare7;
                }

                // Passing o2 before o1 reverses the tie-break relative to case 2, so the two kinds
                // order equal-ranked balances by targetAvailable in opposite directions.
                return ComparableUtil.compareValues(((WalletBalance) o2).targetAvailable, ((WalletBalance) o1).targetAvailable);
            }
            case 7: {
                ComparatorAdapter inner = (ComparatorAdapter) delegate;
                int compare5 = inner.compare(o1, o2);
                if (compare5 != 0) {
                    return compare5;
                }

                // Swapped operands reverse the total tie-break of case 3.
                return ComparableUtil.compareValues(((WalletBalance) o2).total, ((WalletBalance) o1).total);
            }
            case 8: {
                ComparatorAdapter inner = (ComparatorAdapter) delegate;
                int compare5 = inner.compare(o1, o2);
                if (compare5 != 0) {
                    return compare5;
                }

                // Swapped operands reverse the available tie-break of case 4.
                return ComparableUtil.compareValues(((WalletBalance) o2).available, ((WalletBalance) o1).available);
            }
            case 9: {
                SortComparator sortComparator = (SortComparator) delegate;
                int compare6 = sortComparator.compare(o1, o2);
                if (compare6 != 0) {
                    return compare6;
                }

                // The sort comparator decides first; only its ties fall back to each item's
                // sortKey.
                return ComparableUtil.compareValues(((InstrumentFilterItem) o1).sortKey, ((InstrumentFilterItem) o2).sortKey);
            }
            case 10: {
                ShapeTitlePositionGridItem lhs = (ShapeTitlePositionGridItem) o1;
                ShapeTitlePositionPickerDialogFragment fragment = (ShapeTitlePositionPickerDialogFragment) delegate;
                ShapeTitlePositionPickerTag tag = ShapeTitlePositionPickerDialogFragment.delegateFactory;
                ShapeType type = fragment.getShapeType2();

                Long lhsScore;
                // The shape type's ordinal picks which index serves as the key. Ordinals 1 and 3
                // use the horizontal index, 2 the vertical index and 4 the parallel-lines index.
                // Ordinal 0 or anything above 4 throws IllegalStateException, with a message taken
                // from a LazyInstanceProvider wrapping the fragment.
                switch (type.ordinal()) {
                    case 1:
                        lhsScore = lhs.shapeTitlePosition.getHorizontalIndex();
                        break;
                    case 2:
                        lhsScore = lhs.shapeTitlePosition.getVerticalIndex();
                        break;
                    case 3:
                        lhsScore = lhs.shapeTitlePosition.getHorizontalIndex();
                        break;
                    case 4:
                        lhsScore = lhs.shapeTitlePosition.getParallelLinesIndex();
                        break;
                    default:
                        throw new IllegalStateException(new LazyInstanceProvider(fragment, 4).toString());
                }

                ShapeTitlePositionGridItem rhs = (ShapeTitlePositionGridItem) o2;
                // The fragment is asked for its shape type again for the second item. Both keys
                // come from the same kind of index only while getShapeType2 keeps returning the
                // same type during the sort.
                ShapeType rhsType = fragment.getShapeType2();

                Long rhsScore;
                switch (rhsType.ordinal()) {
                    case 1:
                        rhsScore = rhs.shapeTitlePosition.getHorizontalIndex();
                        break;
                    case 2:
                        rhsScore = rhs.shapeTitlePosition.getVerticalIndex();
                        break;
                    case 3:
                        rhsScore = rhs.shapeTitlePosition.getHorizontalIndex();
                        break;
                    case 4:
                        rhsScore = rhs.shapeTitlePosition.getParallelLinesIndex();
                        break;
                    default:
                        throw new IllegalStateException(new LazyInstanceProvider(fragment, 4).toString());
                }

                // Both keys are Long values from the same position accessor, so the comparison
                // stays within one axis.
                return ComparableUtil.compareValues(lhsScore, rhsScore);
            }
            case 11: {
                Map map = (Map) delegate;

                // Each item is scored against the map independently. Double.compare then orders
                // them ascending, placing NaN after every number and -0.0 before 0.0.
                double compare7 = ResolveRequest.scoreOf(map, o1);
                double compare8 = ResolveRequest.scoreOf(map, o2);

                return Double.compare(compare7, compare8);
            }
            case 12: {
                ResolveRequest resolveRequest = (ResolveRequest) delegate;
                // This reads the scores map held by the request and evaluates o2 before o1. It
                // yields the reverse of case 11's order, with the highest score first.
                double compare9 = ResolveRequest.scoreOf(resolveRequest.scores, o2);
                double compare10 = ResolveRequest.scoreOf(resolveRequest.scores, o1);
                return Double.compare(compare9, compare10);
            }
            case 13:
                ShapeTitlePositionGridItem lhs = (ShapeTitlePositionGridItem) o1;
                ShapeType type = (ShapeType) delegate;
                Long lhsScore;

                // This branch works like kind 10, but the ShapeType is the delegate itself, fixed
                // for the whole sort. It also accepts ordinal 9, which uses the horizontal index;
                // other unlisted ordinals throw IllegalStateException.
                switch (type.ordinal()) {
                    case 1:
                        lhsScore = lhs.shapeTitlePosition.getHorizontalIndex();
                        break;
                    case 2:
                        lhsScore = lhs.shapeTitlePosition.getVerticalIndex();
                        break;
                    case 3:
                        lhsScore = lhs.shapeTitlePosition.getHorizontalIndex();
                        break;
                    case 4:
                        lhsScore = lhs.shapeTitlePosition.getParallelLinesIndex();
                        break;
                    case 9:
                        lhsScore = lhs.shapeTitlePosition.getHorizontalIndex();
                        break;
                    default:
                        throw new IllegalStateException(new LazyInstanceProvider(type, 9).toString());
                }

                ShapeTitlePositionGridItem rhs = (ShapeTitlePositionGridItem) o2;
                ShapeType rhsType = (ShapeType) delegate;
                Long rhsScore;

                switch (rhsType.ordinal()) {
                    case 1:
                        rhsScore = rhs.shapeTitlePosition.getHorizontalIndex();
                        break;
                    case 2:
                        rhsScore = rhs.shapeTitlePosition.getVerticalIndex();
                        break;
                    case 3:
                        rhsScore = rhs.shapeTitlePosition.getHorizontalIndex();
                        break;
                    case 4:
                        rhsScore = rhs.shapeTitlePosition.getParallelLinesIndex();
                        break;
                    case 9:
                        rhsScore = rhs.shapeTitlePosition.getHorizontalIndex();
                        break;
                    default:
                        throw new IllegalStateException(new LazyInstanceProvider(rhsType, 9).toString());
                }

                return ComparableUtil.compareValues(lhsScore, rhsScore);
            default:
                // The selector decides first; ties are broken on whether each wallet is installed.
                ComparatorSelector selector = (ComparatorSelector) delegate;
                int compare13 = selector.compare(o1, o2);
                if (compare13 != 0) {
                    return compare13;
                }

                // o2 is passed before o1, which reverses the natural order of the installed flags
                // among wallets the selector ranks equal.
                return ComparableUtil.compareValues(((Wallet) o2).isWalletInstalled(), ((Wallet) o1).isWalletInstalled());
        }
    }
}
