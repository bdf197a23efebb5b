/*
 * Decides whether an entered password allows the action that a dialog is guarding.
 */
package pl.zennero.mobilewaiterv2.permission.validator;

public interface AuthValidator {
    boolean validate(String pass);
}
