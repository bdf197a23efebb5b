/*
 * Mutable holder for one option entry: a name, a color id, a drawable id, an active flag and a
 * Runnable action, each settable after construction. Neither constructor sets drawableId, so it
 * stays 0 until setDrawableId is called, and the three-argument constructor leaves action null.
 */
package pl.zennero.mobilewaiterv2.items;

public class Option {

    public void setAction(Runnable action) {
        this.action = action;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Package-visible, unlike isActive, so code in the same package can read or write these
     * directly and skip the setters.
     */
    int drawableId;
    String name;
    int colorId;
    private boolean isActive;

    Runnable action;

    public String getName() {
        return name;
    }

    public int getColorId() {
        return colorId;
    }

    public boolean isActive() {
        return isActive;
    }

    public int getDrawableId() {

        return drawableId;
    }

    public Runnable getAction() {
        return action;
    }

    public Option(String name, int colorId, boolean isActive) {

        this.name = name;
        this.colorId = colorId;
        this.isActive = isActive;
    }

    public Option(String name, int colorId, boolean isActive, Runnable action) {

        this(name, colorId, isActive);

        this.action = action;

    }
}
