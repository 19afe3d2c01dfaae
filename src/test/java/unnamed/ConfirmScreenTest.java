/*
 * Steps ConfirmScreen and OptionsScreen at speed 9, where three ticks make one ball step. ball
 * sets position and direction in cells, x across 0..9 and y down 0..19.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConfirmScreenTest {

    private static void ball(ConfirmScreen game, int x, int y, int dx, int dy) {
        game.ballX = x;
        game.ballY = y;
        game.ballDX = dx;
        game.ballDY = dy;
    }

    @Test
    public void ballBouncesOffASideAndThePaddleAndBreaksABrick() {
        Rig rig = new Rig();
        ConfirmScreen game = Rig.start(new ConfirmScreen(rig.screen, rig, null), 2);

        // At x 9 moving right, the ball turns back, and the step goes to (8,9).
        ball(game, 9, 10, 1, -1);
        Rig.run(game, 3);
        assertEquals(8, game.ballX);
        assertEquals(9, game.ballY);

        game.paddleX = 3;
        // With the paddle at x 3, the ball turns up, moving from (4,18) to (5,17).
        ball(game, 4, 18, 1, 1);
        Rig.run(game, 3);
        assertEquals(5, game.ballX);
        assertEquals(17, game.ballY);

        game.well = new int[20][10];
        game.well[0][0] = 1;
        game.well[2][5] = 1;
        // The brick at (5,2) is broken and turns the ball down; the brick at (0,0) stays, and the
        // game goes on.
        ball(game, 5, 3, 1, -1);
        Rig.run(game, 3);
        assertEquals(0, game.well[2][5]);
        assertEquals(1, game.ballDY);
        assertEquals(1, game.lines);
        assertEquals(2, game.score);
        assertEquals(0, rig.updates);
    }

    @Test
    public void missedBallEndsTheGame() {
        Rig rig = new Rig();
        ConfirmScreen game = Rig.start(new ConfirmScreen(rig.screen, rig, null), 1);
        game.paddleX = 0;
        ball(game, 8, 18, 1, 1);

        // The ball passes the paddle at x 0; the game ends on the second step, not the first.
        Rig.run(game, 3);
        assertEquals(0, rig.updates);
        Rig.run(game, 3);
        assertEquals(1, rig.updates);
    }

    @Test
    public void topPaddleFollowsTheBallEverySecondStep() {
        Rig rig = new Rig();
        OptionsScreen game = Rig.start(new OptionsScreen(rig.screen, rig, null), 1);
        game.rivalX = 3;
        ball(game, 8, 10, 1, -1);

        // The rival moves one cell toward the ball on the first and third steps only.
        Rig.run(game, 3);
        assertEquals(4, game.rivalX);
        Rig.run(game, 3);
        assertEquals(4, game.rivalX);
        Rig.run(game, 3);
        assertEquals(5, game.rivalX);
    }
}
