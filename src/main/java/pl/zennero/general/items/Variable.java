/*
 * Keeps named string settings as rows of the variables table, and each known key comes from
 * VariableType with a fixed row id. Building a Variable from a type fixes its id and name.
 * getValueFromDb then reloads that row by id and caches its value in the instance.
 */
package pl.zennero.general.items;

import com.google.gson.annotations.Expose;

import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.annotation.Column;

// Fully qualified: pl.zennero.general.items.Table would shadow the annotation
@welvaro.com.github.snappyandroid.annotation.Table(name = "variables")
public class Variable extends Model {

    /**
     * Each constant supplies both the row id and the stored name, and the name can differ from the
     * constant: LAST_ORDER stores ORDER_BUFFER.
     */
    public enum VariableType {
        LAST_TABLE(1L, "LAST_TABLE"),
        LAST_ORDER(2L,"ORDER_BUFFER");

        Long id;
        String name;

        VariableType(Long id, String name) {
            this.id = id;
            this.name = name;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Expose
    @Column(name = Columns.VALUE)
    private String value;

    @Expose
    @Column(name = Columns.NAME)
    private String name;

    public String getValue(){
        return value;
    }

    public Variable(){}

    public Variable(VariableType variableType){
        this();
        this.setId(variableType.getId());
        this.name = variableType.getName();
    }

    /**
     * If no row with this id exists yet, the value the instance already held is returned
     * unchanged, which may be null.
     */
    public String getValueFromDb(){
        Variable v = Variable.load(Variable.class, getId());
        if (v != null){
            value = v.getValue();
        }
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public class Columns{
        public static final String NAME = "name";
        public static final String VALUE = "value";
    }
}
