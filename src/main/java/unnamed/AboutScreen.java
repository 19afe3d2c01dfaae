package unnamed;

import pl.rennefen.brickgameplus.Callback;
import pl.rennefen.brickgameplus.GameScreen;
import pl.rennefen.brickgameplus.Resources;

/*  GAME D: SHOOTER
    A wall of bricks comes down a row every step; the cannon at the bottom
    shoots away the lowest brick of its column. The wall reaching the
    cannon's rows ends the game.
*/

public class AboutScreen extends GameBase {
    
    /**
        A shot: stamped on a brick, it clears it.
    */
    private static final int[][] SHOT = { {3} };
    
    /**
        The wall's cells, [row][column].
    */
    protected int[][] well;
    
    /**
        The cannon's left column.
    */
    protected int cannonX;
    
    /**
        Initiates the game.
        
        @param game The GameScreen instance, on which the matrix is rendered.
        @param screen A link to generic screen, where the game returns when it ends.
        @param sounds The sound loader.
     */
    public AboutScreen(GameScreen game, Callback screen, Resources sounds) {
        super(game, screen, sounds);
        
        shapes = new int[][][] { { {0,1,0}, {1,1,1} } };
    }
    
    /**
        Starts a new game: four rows of wall, the cannon in the middle.
     */
    public void tick() {
        newGame();
        well = new int[boardHeight][boardWidth];
        for(int i = 0; i < 4; i++)
            pushRow();
        cannonX = (boardWidth - 3) / 2;
        draw();
    }
    
    /**
        LEFT and RIGHT move the cannon, FIRE shoots; the wall comes down a row
         every step.
     */
    public void paint(int[] keyStates, int[] keyActive) {
        if(keyActive[0] == 1 && cannonX > 0)
            cannonX--;
        if(keyActive[1] == 1 && cannonX < boardWidth - 3)
            cannonX++;
        if(keyActive[4] == 1)
            fire(cannonX + 1);
        if(stepDue(20))
            pushRow();
        for(int x = 0; x < boardWidth; x++)
            if(well[boardHeight - 2][x] != 0) {
                gameOver();
                return;
            }
        draw();
    }
    
    /**
        Clears the lowest brick of the column, a scoring event.
        
        @param column The column that the cannon shoots up.
     */
    protected void fire(int column) {
        int y = lowest(column);
        
        if(y >= 0) {
            stamp(SHOT, well, column, y);
            scored(1);
        }
    }
    
    /**
        The lowest brick of a column above the cannon's rows.
        
        @return Its row, or -1 if the column is empty.
     */
    protected final int lowest(int column) {
        for(int y = boardHeight - 3; y >= 0; y--)
            if(well[y][column] != 0)
                return y;
        return -1;
    }
    
    /**
        Moves the wall down a row and pushes a new row, with random gaps, in
         at the top.
     */
    private void pushRow() {
        int gap = randomInt(0, boardWidth - 1);
        
        for(int y = boardHeight - 1; y > 0; y--)
            well[y] = well[y - 1];
        well[0] = new int[boardWidth];
        for(int x = 0; x < boardWidth; x++)
            if(x != gap && randomInt(0, 3) > 0)
                well[0][x] = 1;
    }
    
    /**
        Redraws the main well: the wall and the cannon.
     */
    private void draw() {
        this.model.mainWell.clearCells();
        this.model.mainWell.stampPiece(0, 0, well);
        this.model.mainWell.stampPiece(cannonX, boardHeight - 2, shapes[0]);
        this.model.mainWell.computeSigns();
    }
}
