/*
 * Empty event with no fields; subscribers can tell it apart only by its class.
 */
package pl.zennero.mobilewaiterv2.events;

public class OnGroupReturnEvent {
}
