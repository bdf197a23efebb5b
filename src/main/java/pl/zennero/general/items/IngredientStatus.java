/*
 * Ingredient states with fixed integer codes from 1 to 4, convertible in both directions.
 */
package pl.zennero.general.items;

public enum IngredientStatus {
    REMOVED(1),
    NOT_MOD(2),
    ADDED(3),
    SAVED(4);

    private final int value;
    private IngredientStatus(int id){
        this.value = id;
    }

    public int getValue(){
        return value;
    }

    /**
     * Linear scan over the four values; an unknown code returns null. For example, 3 gives ADDED
     * and 5 gives null.
     */
    public static IngredientStatus getStatus(int id){
        IngredientStatus r = null;
        for(IngredientStatus status : IngredientStatus.values()){
            if(status.value == id){
                r = status;
                break;
            }
        }
        return r;
    }
}
