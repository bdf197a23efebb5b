/*
 * Empty event class with no fields; only its type carries meaning.
 */
package pl.zennero.mobilewaiterv2.events;

public class SaveIngredientsEvent {
}
