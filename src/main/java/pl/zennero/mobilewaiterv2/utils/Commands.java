/*
 * Adds this app's own keys to the shared command set; each constant is the literal string key used
 * for that setting or action.
 */
package pl.zennero.mobilewaiterv2.utils;

public class Commands extends pl.zennero.general.config.Commands{

	    public static final String FISCALIZATION_KEY = "fiscalization";
	    public static final String SHOW_DB_OPTIONS = "showDbOptions"; 
	    public static final String PRODUCT_FOR_SPLIT = "productForSplit"; 
	    public static final String USER_LOGIN = "userLogin";
	    public static final String USER_PASSWORD = "userPassword";
	    public static final String SYNCHRO_FREQUENCY = "synchroFrequency";
	    public static final String DO_SYNCHRO_CYCLE = "doSynchroCycle";
	    

}
