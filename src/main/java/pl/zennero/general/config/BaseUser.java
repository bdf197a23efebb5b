/*
 * Persistent user row in the users table, mapped field by field through the Column annotation and
 * the names in Columns, with a getter and setter for each of the four fields. The no-argument
 * constructor leaves every field null.
 */
package pl.zennero.general.config;

import com.google.gson.annotations.Expose;

import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.annotation.Column;

/**
 * A waiter account. The password identifies the user at login and in authorizations.
 */
// Fully qualified: pl.zennero.general.items.Table would shadow the annotation
@welvaro.com.github.snappyandroid.annotation.Table(name = "users")
public class BaseUser extends Model {

    @Expose
    @Column(name = Columns.LOGIN)
    private String login;
    @Expose
    @Column(name = Columns.PASSWORD)
    private String password;
    @Expose
    @Column(name = Columns.NAME)
    private String name;
    @Expose
    @Column(name = Columns.SURNAME)
    private String surname;

    public BaseUser() {
    }

    /**
     * Name and surname stay null here and are set through their setters.
     */
    public BaseUser(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    /**
     * Column names used by the annotations above; changing one renames the stored column.
     */
    public class Columns {
        public static final String LOGIN = "LOGIN";
        public static final String PASSWORD = "PASSWORD";
        public static final String NAME = "NAME";
        public static final String SURNAME = "SURNAME";
    }
}
