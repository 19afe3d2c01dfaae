package unnamed;

import pl.rennefen.brickgameplus.Callback;
import pl.rennefen.brickgameplus.GameScreen;
import pl.rennefen.brickgameplus.Resources;

/*  GAME F: TENNIS
    The ball and paddle of the bricks game, without bricks, against a paddle
    on the top row that follows the ball. A ball past it scores.
*/

public final class OptionsScreen extends ConfirmScreen {
    
    /**
        The top paddle's left column.
    */
    protected int rivalX;
    
    /**
        Whether the top paddle moves in this step; it moves every second one.
    */
    private boolean rivalMoves;
    
    /**
        Initiates the game.
        
        @param game The GameScreen instance, on which the matrix is rendered.
        @param screen A link to generic screen, where the game returns when it ends.
        @param sounds The sound loader.
     */
    public OptionsScreen(GameScreen game, Callback screen, Resources sounds) {
        super(game, screen, sounds);
    }
    
    /**
        Starts a new game with both paddles in the middle.
     */
    public void tick() {
        rivalX = (boardWidth - 3) / 2;
        rivalMoves = false;
        super.tick();
    }
    
    /**
        No bricks here.
     */
    protected void buildWall() {
        well = new int[boardHeight][boardWidth];
    }
    
    /**
        Moves the top paddle toward the ball every second step, and turns the
         ball off it; a ball past it scores and is served again.
        
        @return False, if the ball was served again.
     */
    protected boolean top() {
        rivalMoves = !rivalMoves;
        if(rivalMoves && ballX < rivalX + 1 && rivalX > 0)
            rivalX--;
        else if(rivalMoves && ballX > rivalX + 1 && rivalX < boardWidth - 3)
            rivalX++;
        if(ballY + ballDY == 0 && ballX + ballDX >= rivalX && ballX + ballDX < rivalX + 3) {
            ballDY = -ballDY;
            playSfx(4);
        } else if(ballY + ballDY < 0) {
            scored(1);
            serve();
            return false;
        }
        return true;
    }
    
    /**
        Redraws the main well with the top paddle.
     */
    protected void draw() {
        super.draw();
        this.model.mainWell.stampPiece(rivalX, 0, shapes[0]);
        this.model.mainWell.computeSigns();
    }
}
