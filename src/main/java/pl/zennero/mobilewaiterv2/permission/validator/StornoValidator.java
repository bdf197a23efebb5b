/*
 * Fixes the permission checked by PermissionValidator to POS_STORNOWANIE_POZYCJI_RACHUNKU.
 */
package pl.zennero.mobilewaiterv2.permission.validator;

import pl.zennero.general.items.Permission;

public class StornoValidator extends PermissionValidator {

    public StornoValidator() {
        super(Permission.POS_STORNOWANIE_POZYCJI_RACHUNKU);
    }
}
