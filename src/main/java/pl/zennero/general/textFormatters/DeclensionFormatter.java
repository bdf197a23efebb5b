/*
 * Picks the singular, few or many noun form for a count. Only exactly 1 takes the singular. A last
 * digit of 2 to 4 takes the few form unless the last two digits are 12 to 14, so 22 gives few and
 * 12 gives many.
 */
package pl.zennero.general.textFormatters;

public class DeclensionFormatter {

    public static String numberDeclansion(int amount, String oneThing, String fewThings, String manyThings){
        String result = null;
        if(amount == 1){
            result = oneThing;
        } else {
            if(((amount%10 <=4) && (amount%10 >=2) && ((amount%100 >=15)||(amount%100 <=11)))){
                result = fewThings;
            } else {
                result = manyThings;
            }
        }
        return result;
    }
}
