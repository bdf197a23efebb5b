/*
 * Accepts the entry only when it equals the password of App.currentUser. Null input is rejected
 * first.
 */
package pl.zennero.mobilewaiterv2.permission.validator;

import pl.zennero.mobilewaiterv2.App;

public class TakeOverValidator implements AuthValidator {
    @Override
    public boolean validate(String pass) {
        if (pass == null)
            return false;
        return pass.equals(App.currentUser.getPassword());
    }
}
