/*
 * Plays PauseScreen at level 3 with the food set at (5,16).
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PauseScreenTest {

    @Test
    public void eatingGrowsAndScoresTurningBackIsIgnoredAWallEndsTheGame() {
        Rig rig = new Rig();
        PauseScreen game = Rig.start(new PauseScreen(rig.screen, rig, null), 3);
        game.foodX = 5;
        game.foodY = 16;

        // DOWN opposes the heading, so it is ignored; the head reaches (5,16), the snake grows to
        // 4 and scores 3.
        game.paint(Rig.NONE, Rig.key(3));
        Rig.run(game, 2);
        assertEquals(4, game.length);
        assertEquals(5, game.snakeX[0]);
        assertEquals(16, game.snakeY[0]);
        assertEquals(1, game.lines);
        assertEquals(3, game.score);

        // At most 100 ticks; the game ends with the head on row 0.
        for (int i = 0; i < 100 && rig.updates == 0; i++)
            game.paint(Rig.NONE, Rig.NONE);
        assertEquals(1, rig.updates);
        assertEquals(0, game.snakeY[0]);
    }
}
