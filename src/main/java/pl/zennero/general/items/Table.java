/*
 * Maps a table in stoliki with a unique name, a room, and changed and ready flags, and works out
 * the next free order name for a table from the orders already stored.
 */
package pl.zennero.general.items;

import com.google.gson.annotations.Expose;

import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.annotation.Column;
import welvaro.com.github.snappyandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import pl.zennero.messenger.messages.Messenger;

@welvaro.com.github.snappyandroid.annotation.Table(name = "stoliki")
public class Table extends Model {

    /**
     * Saving a second table under an existing name replaces the older row, because the unique
     * constraint uses the REPLACE conflict action.
     */
    @Expose
    @Column(name = Columns.NAME, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private String name;
    @Column(name = Columns.CHANGED)
    private boolean changed;
    @Expose
    @Column(name = Columns.ROOM, onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    private Room room;
    @Expose
    @Column(name = Columns.READY)
    private boolean ready;

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    @Override
    public Long save() {
        // The room is written before the table so the room reference has an id; room must
        // therefore be set before save.
        room.save();
        return super.save();
    }

    public String getName() {
        return name;
    }

    public boolean isChanged() {
        return changed;
    }

    public Room getRoom() {
        return room;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public String toString() {
        return "Table{" +
                "name='" + name + '\'' +
                ", changed=" + changed +
                ", room=" + room +
                ", ready=" + ready +
                '}';
    }

    /**
     * Builds an order name of the form name.N for this table from all stored orders. If no order
     * is named name.1, it returns name.1; otherwise it picks the lowest N from 1 to 19 that is not
     * already used. Table 5 with orders 5.1, 5.2 and 7.1 gives suffixes 1, 2 and 7.1, so the
     * result is 5.3.
     */
    public static String getNextFreeName(Table table) {

        List<Order> orders = new Select().from(Order.class).execute();
        if (orders == null)
            return table.getName();

        boolean contains = false;
        List<String> takenSufix = new ArrayList<>();
        for (Order o : orders) {
            if (o.getName().equals(table.getName() + ".1"))
                contains = true;

            // Removes every occurrence of the table name followed by a dot; names of orders for
            // other tables are kept whole as suffixes.
            String sufix = o.getName().replace(table.name + ".", "");
            takenSufix.add(sufix);
        }
        if (contains) {
            // An order named exactly like the table keeps its full name as its suffix; the first
            // such entry is dropped here.
            takenSufix.remove(table.getName());

            for (int i = 1; i < 20; i++) {
                String newSufix = String.valueOf(i);
                Messenger.print("Sprawdzam suffix: " + newSufix);
                if (!takenSufix.contains(newSufix)) {
                    Messenger.print("Ten pasuje: " + newSufix);
                    return table.name + "." + newSufix;
                }
            }
            // Reached only when suffixes 1 through 19 are all taken.
            return "błąd";
        } else
            return table.getName() + ".1";
    }

    public class Columns {
        public static final String CHANGED = "changed";
        public static final String NAME = "name";
        public static final String READY = "ready";
        public static final String ROOM = "room";
    }


}
