package pl.zennero.general.constants;

public class Type {
    /**
     * Item type labels, kept as Polish text.
     */
    public static String INGREDIENT = "SKŁADNIK";
    public static String ADDON = "DODATEK";
    public static String PRODUCT = "PRODUKT";
    public static String MERCHANDISE="TOWAR";
}
