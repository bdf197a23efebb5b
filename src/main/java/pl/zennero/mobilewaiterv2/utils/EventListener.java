/*
 * The flag is static, so every instance reads and writes one shared value.
 */
package pl.zennero.mobilewaiterv2.utils;

public class EventListener {
    private static boolean isRegistered;
	
	public void setIsRegistered(boolean isRegistered) {
		this.isRegistered = isRegistered;
	}	
	
	public boolean isRegistered() {
		return isRegistered;
	}
}
