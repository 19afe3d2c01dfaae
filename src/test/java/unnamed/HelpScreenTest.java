/*
 * Checks HelpScreen's rivals at level 1 from hand-set rival state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelpScreenTest {

    @Test
    public void passedRivalScoresAndOneInThePlayersLaneEndsTheGame() {
        Rig rig = new Rig();
        HelpScreen game = Rig.start(new HelpScreen(rig.screen, rig, null), 1);
        game.rivals = 1;
        game.rivalLane[0] = 1;
        game.rivalY[0] = 19;

        // A rival at row 19 passes within two ticks and counts one line worth 1 point.
        Rig.run(game, 2);
        assertEquals(1, game.lines);
        assertEquals(1, game.score);
        assertEquals(0, rig.updates);

        game.rivals = 1;
        game.rivalLane[0] = 1;
        game.rivalY[0] = 14;
        // With a rival at row 14 in lane 1, one RIGHT press ends the game in that tick.
        game.paint(Rig.NONE, Rig.key(1));
        assertEquals(1, rig.updates);
    }
}
