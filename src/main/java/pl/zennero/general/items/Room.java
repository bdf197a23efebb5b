/*
 * Maps a room of the sale table with a name and a position. tables() returns the Table rows whose
 * room column points at this room.
 */
package pl.zennero.general.items;

import com.google.gson.annotations.Expose;

import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.annotation.Column;

import java.util.List;

@welvaro.com.github.snappyandroid.annotation.Table(name = "sale")
public class Room extends Model {

    @Expose
    @Column(name = Columns.NAME)
    private String name;
    @Expose
    @Column(name = Columns.POSITION)
    private int position;

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Limited to the name, so Table.toString, which includes its room, stays short.
     */
    @Override
    public String toString() {
        return "Room{" +
                "name='" + name + '\'' +
                '}';
    }

    public List<Table> tables() {
        return getMany(Table.class, "room");
    }

    public class Columns {
        public static final String NAME = "name";
        public static final String POSITION = "position";
    }

}
