/*
 * Block for a table made of a header list, an alignment list and a list of rows. The constructor
 * stores the three lists by reference without checks, so later changes to them show in this Table
 * and in its equality. Two tables are equal when all three lists are equal element by element, and
 * the hash folds header, aligns and rows with factor 31.
 */
package app.assist;

import java.util.ArrayList;

public final class Table extends Block {

    public final ArrayList header;

    public final ArrayList aligns;

    public final ArrayList rows;

    public Table(ArrayList header, ArrayList aligns, ArrayList rows) {
        this.header = header;
        this.aligns = aligns;
        this.rows = rows;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Table) {
            Table table = (Table) obj;
            if (this.header.equals(table.header) && this.aligns.equals(table.aligns) && this.rows.equals(table.rows)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.rows.hashCode() + ((this.aligns.hashCode() + (this.header.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Table(header=" + this.header + ", aligns=" + this.aligns + ", rows=" + this.rows + ")";
    }
}
