/*
 * Checks an entered password by looking up the stored user whose password matches it exactly. It
 * then asks whether that user holds the permission given at construction.
 */
package pl.zennero.mobilewaiterv2.permission.validator;

import android.text.TextUtils;

import welvaro.com.github.snappyandroid.query.Select;

import pl.zennero.general.config.BaseUser;
import pl.zennero.general.items.Permission;
import pl.zennero.general.items.UserPermission;

public class PermissionValidator implements AuthValidator {
    Permission permission;

    public PermissionValidator(Permission permission) {
        this.permission = permission;
    }

    @Override
    public boolean validate(String pass) {
        // Null or empty input is rejected before any database query is made.
        if (TextUtils.isEmpty(pass))
            return false;
        BaseUser u = new Select().from(BaseUser.class).where().eq("PASSWORD", pass).executeSingle();
        // When no user matches, the result is false and the permission check is skipped.
        return u != null && UserPermission.hasPermission(u.getId(), permission);
    }
}
