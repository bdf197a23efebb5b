/*
 * Exposes the app's custom permission name as a string constant.
 */
package pl.zennero.mobilewaiterv2;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "pl.zennero.mobilewaiterv2.permission.C2D_MESSAGE";
    }
}
