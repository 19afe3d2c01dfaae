package unnamed;

import pl.rennefen.brickgameplus.Callback;
import pl.rennefen.brickgameplus.GameScreen;
import pl.rennefen.brickgameplus.Resources;

/*  GAME B: SNAKE
    The snake crawls a cell each step, eats the blinking food and grows;
    a wall or its own body ends the game.
*/

public final class PauseScreen extends GameBase {
    
    /**
        The snake's cells, head first.
    */
    protected int[] snakeX;
    protected int[] snakeY;
    protected int length;
    
    /**
        The direction of the last step, and of the next one.
    */
    protected int headingX;
    protected int headingY;
    protected int turnX;
    protected int turnY;
    
    /**
        The food's cell.
    */
    protected int foodX;
    protected int foodY;
    
    /**
        Initiates the game.
        
        @param game The GameScreen instance, on which the matrix is rendered.
        @param screen A link to generic screen, where the game returns when it ends.
        @param sounds The sound loader.
     */
    public PauseScreen(GameScreen game, Callback screen, Resources sounds) {
        super(game, screen, sounds);
        
        snakeX = new int[boardWidth * boardHeight];
        snakeY = new int[boardWidth * boardHeight];
    }
    
    /**
        Starts a new game: three cells at the middle of the bottom, heading up.
     */
    public void tick() {
        newGame();
        length = 3;
        for(int i = 0; i < length; i++) {
            snakeX[i] = boardWidth / 2;
            snakeY[i] = boardHeight - length + i;
        }
        headingX = turnX = 0;
        headingY = turnY = -1;
        placeFood();
        draw();
    }
    
    /**
        The arrow keys turn the snake; it moves a cell every step.
     */
    public void paint(int[] keyStates, int[] keyActive) {
        if(keyActive[0] == 1)
            turn(-1, 0);
        if(keyActive[1] == 1)
            turn(1, 0);
        if(keyActive[2] == 1)
            turn(0, -1);
        if(keyActive[3] == 1)
            turn(0, 1);
        if(stepDue(3) && !crawl())
            return;
        draw();
    }
    
    /**
        Sets the next step's direction, unless it leads straight back.
     */
    private void turn(int x, int y) {
        if(x != -headingX || y != -headingY) {
            turnX = x;
            turnY = y;
        }
    }
    
    /**
        Moves the snake a cell, eating the food on the way.
        
        @return False, if the snake hit a wall or itself and the game has ended.
     */
    protected boolean crawl() {
        int x = snakeX[0] + turnX, y = snakeY[0] + turnY;
        boolean eats = x == foodX && y == foodY;
        
        headingX = turnX;
        headingY = turnY;
        // The tail moves on unless the snake grows, so its cell is free to enter.
        if(x < 0 || y < 0 || x >= boardWidth || y >= boardHeight || occupied(x, y, eats ? length : length - 1)) {
            gameOver();
            return false;
        }
        if(eats)
            length++;
        for(int i = length - 1; i > 0; i--) {
            snakeX[i] = snakeX[i - 1];
            snakeY[i] = snakeY[i - 1];
        }
        snakeX[0] = x;
        snakeY[0] = y;
        if(eats) {
            scored(1);
            placeFood();
        }
        return true;
    }
    
    /**
        Tells whether one of the snake's first cells lies at the given place.
        
        @param count How many cells, from the head, are tested.
     */
    private boolean occupied(int x, int y, int count) {
        for(int i = 0; i < count; i++)
            if(snakeX[i] == x && snakeY[i] == y)
                return true;
        return false;
    }
    
    /**
        Puts the food at a random cell that the snake does not take.
     */
    private void placeFood() {
        int free = randomInt(0, boardWidth * boardHeight - length - 1);
        
        for(int y = 0; y < boardHeight; y++)
            for(int x = 0; x < boardWidth; x++)
                if(!occupied(x, y, length) && free-- == 0) {
                    foodX = x;
                    foodY = y;
                }
    }
    
    /**
        Redraws the main well: the snake and the blinking food.
     */
    private void draw() {
        this.model.mainWell.clearCells();
        for(int i = 0; i < length; i++)
            this.model.mainWell.setCell(snakeX[i], snakeY[i]);
        this.model.mainWell.setCellMode(foodX, foodY, 4);
        this.model.mainWell.computeSigns();
    }
}
