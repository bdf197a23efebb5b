/*
 * Empty event posted on the bus when the drawer's logout item is chosen.
 */
package pl.zennero.mobilewaiterv2.events;

public class LogoutActionEvent {
}
