/*
 * Key names for shared preferences, such as the ones Webservice reads and clears.
 */
package pl.zennero.general.config;

public class Commands {
    public static final String IP = "ip";
    public static final String PATH = "path";
    public static final String SYNCHRO_TIME = "synchroTime";
    public static final String LICENSE_ACCEPTED = "licenseAccepted";
}
