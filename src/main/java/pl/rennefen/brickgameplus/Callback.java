package pl.rennefen.brickgameplus;

/**
 * Interface for callback calls
 */
public interface Callback {

    /**
     * Called when a game ends or is left: the selector becomes current.
     */
    public void onUpdate();

    /**
     * Called when the selector starts a game: that game becomes current.
     * @param screenIndex Game index, 0..6 for A..G
     */
    public void onChange(int screenIndex);
}
