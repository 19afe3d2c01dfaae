package pl.rennefen.brickgameplus;

/**
 * Interface for callback calls
 */
public interface Callback {

    /**
     * Called when ticker is being updated.
     */
    public void onUpdate();

    /**
     * Called when piece is being rotated, moved or hit by timer event.
     * @param n Change value
     */
    public void onChange(int n);
}
