/*
 * Checks AboutScreen and SettingsScreen on hand-set wells stepped by Rig. In both, a cannon at
 * cannonX 3 fires into column 4; AboutScreen's shot removes a brick, while SettingsScreen's adds
 * one.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AboutScreenTest {

    @Test
    public void shotClearsTheLowestBrickOfItsColumnOnly() {
        Rig rig = new Rig();
        AboutScreen game = Rig.start(new AboutScreen(rig.screen, rig, null), 2);
        game.well = new int[20][10];
        game.well[0][4] = 1;
        game.well[2][4] = 1;
        game.well[2][5] = 1;
        game.cannonX = 3;

        // Column 4 holds bricks at rows 0 and 2; the shot takes row 2, and that one brick counts
        // as a line worth 2 points at level 2.
        game.paint(Rig.NONE, Rig.key(4));
        assertArrayEquals(new int[] {0, 0, 0, 0, 1, 0, 0, 0, 0, 0}, game.well[0]);
        assertArrayEquals(new int[] {0, 0, 0, 0, 0, 1, 0, 0, 0, 0}, game.well[2]);
        assertEquals(1, game.lines);
        assertEquals(2, game.score);
    }

    @Test
    public void fillingShotRemovesTheRowAndTheRowsBelowMoveUp() {
        Rig rig = new Rig();
        SettingsScreen game = Rig.start(new SettingsScreen(rig.screen, rig, null), 1);
        game.well = new int[20][10];
        for (int x = 0; x < 10; x++)
            game.well[1][x] = x == 4 ? 0 : 1;
        game.well[0][4] = 1;
        game.well[3][7] = 1;
        game.cannonX = 3;

        // The added brick at (4,1) completes row 1, which is removed; row 3 moves up to row 2,
        // while row 0 stays.
        game.paint(Rig.NONE, Rig.key(4));
        assertArrayEquals(new int[] {0, 0, 0, 0, 1, 0, 0, 0, 0, 0}, game.well[0]);
        assertArrayEquals(new int[10], game.well[1]);
        assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0, 0, 1, 0, 0}, game.well[2]);
        assertEquals(1, game.lines);
    }

    @Test
    public void wallReachingTheCannonEndsTheGame() {
        Rig rig = new Rig();
        AboutScreen game = Rig.start(new AboutScreen(rig.screen, rig, null), 1);
        game.well[17][0] = 1;

        // The game ends on the twentieth tick, not before.
        Rig.run(game, 19);
        assertEquals(0, rig.updates);
        Rig.run(game, 1);
        assertEquals(1, rig.updates);
    }
}
