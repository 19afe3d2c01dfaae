/*
 * Checks GameBase's overlap test and stamp on a 10-by-20 well with a bar one row high and two
 * cells wide.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameBaseTest {

    @Test
    public void overlapsAtEachBoundAndStampOverAnOccupiedWell() {
        int[][] well = new int[20][10];
        int[][] bar = { {1, 1} };

        // The bar overlaps left of column 0, right of column 9 or below row 19, but not above row
        // 0; at (8,19) it fits the corner.
        assertTrue(GameBase.overlaps(bar, -1, 0, well, 10, 20));
        assertTrue(GameBase.overlaps(bar, 9, 0, well, 10, 20));
        assertTrue(GameBase.overlaps(bar, 0, 20, well, 10, 20));
        assertFalse(GameBase.overlaps(bar, 0, -1, well, 10, 20));
        assertFalse(GameBase.overlaps(bar, 8, 19, well, 10, 20));
        well[5][3] = 1;
        assertTrue(GameBase.overlaps(bar, 2, 5, well, 10, 20));
        assertFalse(GameBase.overlaps(bar, 2, 4, well, 10, 20));

        well[4][3] = 1;
        well[5][4] = 1;
        GameBase.stamp(new int[][] { {0, 1}, {3, 0} }, well, 3, 4);
        assertArrayEquals(new int[] {0, 0, 0, 1, 1, 0, 0, 0, 0, 0}, well[4]);
        assertArrayEquals(new int[] {0, 0, 0, 0, 1, 0, 0, 0, 0, 0}, well[5]);
    }
}
