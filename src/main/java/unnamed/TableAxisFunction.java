/*
 * Function over the held z3 table that maps a key to the result of table.column when kind is 0,
 * and to the result of table.row for any other kind.
 */
package unnamed;

import com.google.common.base.Function;

public final class TableAxisFunction implements Function
{
    public final int kind;
    public final com.google.common.collect.z3 table;
    
    public TableAxisFunction(final com.google.common.collect.z3 table, final int kind) {
        this.kind = kind;
        this.table = table;
    }
    
    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            default: {
                return this.table.row(o);
            }
            case 0: {
                return this.table.column(o);
            }
        }
    }
}
