package unnamed;

import pl.rennefen.brickgameplus.Callback;
import pl.rennefen.brickgameplus.GameScreen;
import pl.rennefen.brickgameplus.Resources;

/*  GAME C: RACING
    The player's car keeps to the left or right lane while rival cars come
    down the road; each one passed scores, touching one ends the game.
*/

public final class HelpScreen extends GameBase {
    
    /**
        Rows between the tops of two rivals, so that there is room to pass.
    */
    private static final int SPACING = 10;
    
    /**
        The player's lane: 0 left, 1 right.
    */
    protected int lane;
    
    /**
        The rivals on the road, oldest first: their lanes and top rows.
    */
    protected int[] rivalLane = new int[4];
    protected int[] rivalY = new int[4];
    protected int rivals;
    
    /**
        How far the dashed side lines have scrolled, 0..2.
    */
    private int roadOffset;
    
    /**
        The rivals' cells, [row][column].
    */
    private int[][] road;
    
    /**
        Initiates the game.
        
        @param game The GameScreen instance, on which the matrix is rendered.
        @param screen A link to generic screen, where the game returns when it ends.
        @param sounds The sound loader.
     */
    public HelpScreen(GameScreen game, Callback screen, Resources sounds) {
        super(game, screen, sounds);
        
        shapes = new int[][][] { { {0,1,0}, {1,1,1}, {0,1,0}, {1,1,1} } };
    }
    
    /**
        Starts a new game on an empty road, in the left lane.
     */
    public void tick() {
        newGame();
        lane = 0;
        rivals = 0;
        roadOffset = 0;
        crashed();
        draw();
    }
    
    /**
        LEFT and RIGHT change the lane; the rivals come down a row every step.
     */
    public void paint(int[] keyStates, int[] keyActive) {
        if(keyActive[0] == 1)
            lane = 0;
        if(keyActive[1] == 1)
            lane = 1;
        if(stepDue(2))
            drive();
        if(crashed()) {
            gameOver();
            return;
        }
        draw();
    }
    
    /**
        Moves the rivals down a row: one that leaves the bottom scores, and a
         new one enters at the top once the last has left room.
     */
    private void drive() {
        int kept = 0;
        
        roadOffset = (roadOffset + 1) % 3;
        for(int i = 0; i < rivals; i++)
            if(++rivalY[i] >= boardHeight) {
                scored(1);
            } else {
                rivalLane[kept] = rivalLane[i];
                rivalY[kept++] = rivalY[i];
            }
        rivals = kept;
        if(rivals == 0 || rivalY[rivals - 1] >= SPACING - shapes[0].length) {
            rivalLane[rivals] = randomInt(0, 1);
            rivalY[rivals++] = -shapes[0].length;
        }
    }
    
    /**
        Puts the rivals on the road and tells whether the player's car touches one.
     */
    private boolean crashed() {
        road = new int[boardHeight][boardWidth];
        for(int i = 0; i < rivals; i++)
            stamp(shapes[0], road, laneX(rivalLane[i]), rivalY[i]);
        return overlaps(shapes[0], laneX(lane), boardHeight - shapes[0].length, road, boardWidth, boardHeight);
    }
    
    /**
        The left column of a car in the given lane.
     */
    private static int laneX(int lane) {
        return 2 + 3 * lane;
    }
    
    /**
        Redraws the main well: the dashed sides, the rivals and the player's car.
     */
    private void draw() {
        this.model.mainWell.clearCells();
        for(int y = 0; y < boardHeight; y++)
            if((y + 3 - roadOffset) % 3 != 0) {
                this.model.mainWell.setCell(0, y);
                this.model.mainWell.setCell(boardWidth - 1, y);
            }
        this.model.mainWell.stampPiece(0, 0, road);
        this.model.mainWell.stampPiece(laneX(lane), boardHeight - shapes[0].length, shapes[0]);
        this.model.mainWell.computeSigns();
    }
}
