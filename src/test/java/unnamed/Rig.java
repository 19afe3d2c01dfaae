package unnamed;

import pl.rennefen.brickgameplus.Callback;
import pl.rennefen.brickgameplus.GameScreen;
import pl.rennefen.brickgameplus.Resources;

/**
 * Test helper: the screen and resources a game is built with, and a callback that counts the
 * returns to the selector.
 */
final class Rig implements Callback {

    static final int[] NONE = new int[5];

    final GameScreen screen = new GameScreen(new Resources());
    int updates;

    public void onUpdate() {
        updates++;
    }

    public void onChange(int n) {
    }

    /** Key activity with one key firing: 0 LEFT, 1 RIGHT, 2 UP, 3 DOWN, 4 FIRE. */
    static int[] key(int index) {
        int[] active = new int[5];
        active[index] = 1;
        return active;
    }

    /** Starts a game at speed 9, where a step comes every k ticks. */
    static <T extends GameBase> T start(T game, int level) {
        game.speed = 9;
        game.difficulty = level;
        game.tick();
        return game;
    }

    /** Runs ticks without keys. */
    static void run(GameBase game, int ticks) {
        for (int i = 0; i < ticks; i++)
            game.paint(NONE, NONE);
    }
}
