package unnamed;

import pl.rennefen.brickgameplus.Callback;
import pl.rennefen.brickgameplus.GameScreen;
import pl.rennefen.brickgameplus.Resources;

/*  GAME G: FILLING SHOOTER
    The shooter's wall and cannon, but a shot adds a brick below the lowest
    one of its column; a row so filled vanishes.
*/

public final class SettingsScreen extends AboutScreen {
    
    /**
        A brick, as the shot adds it.
    */
    private static final int[][] BRICK = { {1} };
    
    /**
        Initiates the game.
        
        @param game The GameScreen instance, on which the matrix is rendered.
        @param screen A link to generic screen, where the game returns when it ends.
        @param sounds The sound loader.
     */
    public SettingsScreen(GameScreen game, Callback screen, Resources sounds) {
        super(game, screen, sounds);
    }
    
    /**
        Adds a brick just below the lowest brick of the column; a row so
         filled vanishes and the rows below it move up one, a scoring event.
        
        @param column The column that the cannon shoots up.
     */
    protected void fire(int column) {
        int y = lowest(column) + 1;
        
        stamp(BRICK, well, column, y);
        for(int x = 0; x < boardWidth; x++)
            if(well[y][x] == 0)
                return;
        for(int row = y; row < boardHeight - 1; row++)
            well[row] = well[row + 1];
        well[boardHeight - 1] = new int[boardWidth];
        scored(1);
    }
}
