/*
 * Binds a method, found by name and parameter types on the owner's class, to that owner, and later
 * invokes it by reflection with the arguments passed to execute.
 */
package pl.zennero.coneydatabase.databaseHelper.callback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CCallback<T> {
    private Method method;
    private T receiver;

    public CCallback(String methodName, T owner, Class<?>... parametrsTypes) {
        try {
            // getDeclaredMethod finds only methods declared on the owner's runtime class, not
            // inherited ones; if none matches, method stays null.
            this.method = owner.getClass().getDeclaredMethod(methodName, parametrsTypes);
            this.receiver = owner;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public void execute(Object... objects) {
        try {
            method.invoke(receiver, objects);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
