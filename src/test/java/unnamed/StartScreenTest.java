/*
 * Drops shapes[1] onto hand-set wells of StartScreen with one DOWN press, and checks row removal
 * and the end of the game.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartScreenTest {

    @Test
    public void fullRowVanishesRowsAboveDropAndScore() {
        Rig rig = new Rig();
        StartScreen game = Rig.start(new StartScreen(rig.screen, rig, null), 2);
        for (int x = 2; x < 10; x++)
            game.well[19][x] = 1;
        game.well[18][5] = 1;
        game.well[17][4] = 1;
        game.piece = game.shapes[1];
        game.pieceX = 0;
        game.pieceY = 18;

        // The piece fills columns 0 and 1 of rows 18 and 19; the full row 19 is removed, and rows
        // 18 and 17 drop one row.
        game.paint(Rig.NONE, Rig.key(3));
        assertArrayEquals(new int[] {1, 1, 0, 0, 0, 1, 0, 0, 0, 0}, game.well[19]);
        assertArrayEquals(new int[] {0, 0, 0, 0, 1, 0, 0, 0, 0, 0}, game.well[18]);
        assertEquals(1, game.lines);
        assertEquals(2, game.score);
        assertEquals(0, rig.updates);
    }

    @Test
    public void blockedNewPieceReturnsToTheSelector() {
        Rig rig = new Rig();
        StartScreen game = Rig.start(new StartScreen(rig.screen, rig, null), 1);
        // Column 9 is left empty, so rows 0 to 2 are not full and stay for the next piece to meet.
        for (int y = 0; y < 3; y++)
            for (int x = 0; x < 9; x++)
                game.well[y][x] = 1;
        game.piece = game.shapes[1];
        game.pieceX = 0;
        game.pieceY = 18;

        game.paint(Rig.NONE, Rig.key(3));
        assertEquals(1, rig.updates);
    }
}
