package unnamed;

import pl.rennefen.brickgameplus.Callback;
import pl.rennefen.brickgameplus.GameScreen;
import pl.rennefen.brickgameplus.Resources;

/*  GAME E: BRICKS AND BALL
    The ball bounces off the sides, the top, the bricks, which it breaks,
    and the player's paddle; a ball past the paddle ends the game.
*/

public class ConfirmScreen extends GameBase {
    
    /**
        A hit: stamped on a brick, it clears it.
    */
    private static final int[][] HIT = { {3} };
    
    /**
        The bricks, [row][column].
    */
    protected int[][] well;
    
    /**
        The paddle's left column; it lies on the bottom row.
    */
    protected int paddleX;
    
    /**
        The ball's cell and its direction, -1 or 1 on each axis.
    */
    protected int ballX;
    protected int ballY;
    protected int ballDX;
    protected int ballDY;
    
    /**
        Initiates the game.
        
        @param game The GameScreen instance, on which the matrix is rendered.
        @param screen A link to generic screen, where the game returns when it ends.
        @param sounds The sound loader.
     */
    public ConfirmScreen(GameScreen game, Callback screen, Resources sounds) {
        super(game, screen, sounds);
        
        shapes = new int[][][] { { {1,1,1} } };
    }
    
    /**
        Starts a new game: a new wall, the paddle in the middle and the ball on it.
     */
    public void tick() {
        newGame();
        buildWall();
        paddleX = (boardWidth - 3) / 2;
        serve();
        draw();
    }
    
    /**
        LEFT and RIGHT move the paddle; the ball moves a cell every step.
     */
    public void paint(int[] keyStates, int[] keyActive) {
        if(keyActive[0] == 1 && paddleX > 0)
            paddleX--;
        if(keyActive[1] == 1 && paddleX < boardWidth - 3)
            paddleX++;
        if(stepDue(3) && !bounce())
            return;
        draw();
    }
    
    /**
        Builds three rows of bricks at the top.
     */
    protected void buildWall() {
        well = new int[boardHeight][boardWidth];
        for(int y = 0; y < 3; y++)
            for(int x = 0; x < boardWidth; x++)
                well[y][x] = 1;
    }
    
    /**
        Puts the ball just above the middle of the paddle, going up and right.
     */
    protected final void serve() {
        ballX = paddleX + 1;
        ballY = boardHeight - 2;
        ballDX = 1;
        ballDY = -1;
    }
    
    /**
        Turns the ball at the top: off the well's edge here.
        
        @return False, if the ball is not to move on in this step.
     */
    protected boolean top() {
        if(ballY + ballDY < 0)
            ballDY = -ballDY;
        return true;
    }
    
    /**
        Moves the ball a cell, bouncing off whatever is in its way.
        
        @return False, if the ball went past the paddle and the game has ended.
     */
    protected final boolean bounce() {
        if(ballX + ballDX < 0 || ballX + ballDX >= boardWidth)
            ballDX = -ballDX;
        if(!top())
            return true;
        if(brick(ballX, ballY + ballDY))
            hit(ballX, ballY + ballDY);
        else if(brick(ballX + ballDX, ballY + ballDY))
            hit(ballX + ballDX, ballY + ballDY);
        if(ballY + ballDY == boardHeight - 1 && ballX + ballDX >= paddleX && ballX + ballDX < paddleX + 3) {
            ballDY = -ballDY;
            playSfx(3);
        } else if(ballY + ballDY >= boardHeight) {
            gameOver();
            return false;
        }
        // A ball still blocked after turning waits for the next step.
        if(ballX + ballDX >= 0 && ballX + ballDX < boardWidth && ballY + ballDY >= 0 && !brick(ballX + ballDX, ballY + ballDY)) {
            ballX += ballDX;
            ballY += ballDY;
        }
        return true;
    }
    
    /**
        Tells whether a brick lies at the given cell.
     */
    private boolean brick(int x, int y) {
        return x >= 0 && x < boardWidth && y >= 0 && y < boardHeight && well[y][x] != 0;
    }
    
    /**
        Breaks a brick, a scoring event, and turns the ball back; a cleared
         wall is built anew.
     */
    private void hit(int x, int y) {
        stamp(HIT, well, x, y);
        ballDY = -ballDY;
        scored(4);
        for(y = 0; y < boardHeight; y++)
            for(x = 0; x < boardWidth; x++)
                if(well[y][x] != 0)
                    return;
        buildWall();
    }
    
    /**
        Redraws the main well: the bricks, the paddle and the ball.
     */
    protected void draw() {
        this.model.mainWell.clearCells();
        this.model.mainWell.stampPiece(0, 0, well);
        this.model.mainWell.stampPiece(paddleX, boardHeight - 1, shapes[0]);
        this.model.mainWell.setCell(ballX, ballY);
        this.model.mainWell.computeSigns();
    }
}
