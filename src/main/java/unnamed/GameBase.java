package unnamed;

import java.util.Random;
import pl.rennefen.brickgameplus.Callback;
import pl.rennefen.brickgameplus.GameScreen;
import pl.rennefen.brickgameplus.Resources;

/*  MAIN GAME BASE
    This abstract class serves as a base for game basing on a crystal
    matrix.
    
    The class holds common methods and fields for variety of games, that
    will me based on the crystal matrix.
    
*/

public abstract class GameBase {
    /* ***** Some shape-related stuff ***** */
    
    // Shape definitions.
    public int [][][] shapes;
    
    /**
        Holds game data and metadata. 
    */
    protected GameScreen model;
    
    /**
        A link to generic screen, where eventual input-related events
        may be sent.
    */
    protected Callback screen;
    
    /**
        Resources loader.
    */
    protected Resources sounds;
    
    /* ***** Some random-related fields ***** */
    
    // The game's random generator.
    private Random random = new Random();
    
    /**
        Difficulty level
    */
    protected int difficulty;
    
    /**
        Number of the cleared lines
    */
    protected int lines;
    
    /**
        Ticks counter
    */
    protected int ticks;

    /**
        Current level
    */
    private int level;
    
    /**
        Vertical falling speed in ticks, per drop of a shape
    */
    protected int speed;
    
    /**
        Score
    */
    protected int score;
    
    protected int boardWidth;
    protected int boardHeight;

    
    /* ***** General methods declarations ***** */
    
    /**
        Initiates the game instance. 
        
        @param game Passes a reference to GameScreen
         instance, on which all matrix will be rendered.
        @param screen A link to generic screen, where eventual input-related events may be sent.
        @param sounds The sound loader.
     */
    public GameBase(GameScreen game, Callback screen, Resources sounds) {
        super();
        
        // Save passed arguments
        this.model = game;
        this.screen = screen;
        this.sounds = sounds;
        
        // The board size is read only once, here, so model.mainWell must already exist. Later
        // changes to the well's size are not reflected in boardWidth or boardHeight.
        boardWidth = this.model.mainWell.getWidth();
        boardHeight = this.model.mainWell.getHeight();
    }
    
    /**
        Called when this screen becomes current; a game starts anew.
    
     */
    public abstract void tick();
    
    
    /**
        The game's step on each tick: reads the keys, advances and redraws the wells.
        
        @param keyStates Per key: 2 on the first tick held, 1 later, 0 when up.
        @param keyActive Per key: 1 on the ticks where it fires.
     */
    public abstract void paint(int[] keyStates, int[] keyActive);

    
    /* ***** Random boundary methods ***** */
    
    /**
        Gets a random number in range from <b>a</b> to <b>b</b> (inclusive).
        
        @param a A lower boundary
        @param b An upper boundary
        
        @return An generated number
     */
    protected final int randomInt(int a, int b) {
        // The bounds may be given in either order: randomInt(5, 2) and randomInt(2, 5) both return
        // a value from 2 to 5. If the span exceeds Integer.MAX_VALUE, the bound overflows to zero
        // or below and nextInt throws.
        if(a>b)
            return random.nextInt(a - b + 1) + b;
        else
            return random.nextInt(b - a + 1) + a;
    }

    
    /* ***** Sounds methods ***** */
    
    /**
        Whether sound effects are played.
     */
    public static boolean sfxEnabled = false;

    /**
        Play a sound provided by the resources loader.
        
        @param id An id of the sound.
     */
    protected final void playSfx(int id) {
        
        // Do not render sound, if there is no support.
        if(!sfxEnabled) {
            return;
        }
        
        // Any Exception here, including one from a missing sound, is only logged, so a failed
        // sound does not stop the caller.
        try {
            sounds.getSound(id).start();
        } catch (Exception ex1) {
            System.out.println("Cannot play sfx " + id + ": " + ex1);
            ex1.printStackTrace();
        }
    }

    
    /**
     * Level, speed and score should be set through these setters so that each field and its
     * on-screen display stay in step.
     */
    protected final void setLevel(int val) {
        level = val;
        this.model.levelDisplay.setValue(level);
    }
    
    protected final void setSpeed(int val) {
        speed = val;
        this.model.speedDisplay.setValue(speed);
    }
    
    protected final void setScore(int val) {
        score = val;
        this.model.scoreDisplay.setValue(score);
    }

    /**
        Starts a new game: score, lines and ticks to zero, level and speed as
         the selector left them, an empty next well and the "go" sound.
     */
    protected final void newGame() {
        setScore(0);
        lines = 0;
        ticks = 0;
        setLevel(difficulty);
        setSpeed(speed);
        this.model.nextWell.clearCells();
        this.model.nextWell.computeSigns();
        playSfx(0);
    }

    /**
        Counts a tick and tells whether the game steps on it.

        @param k Ticks per step at speed 9; a step comes every (10 - speed) * k ticks.

        @return True on the ticks where the game steps.
     */
    protected final boolean stepDue(int k) {
        if(++ticks < (10 - speed) * k)
            return false;
        ticks = 0;
        return true;
    }

    /**
        A scoring event: one more line and the level's points.

        @param sfx The sound to play.
     */
    protected final void scored(int sfx) {
        lines++;
        setScore(score + level);
        playSfx(sfx);
    }

    /**
        Ends the game with the "hit" sound and returns to the selector.
     */
    protected final void gameOver() {
        playSfx(2);
        screen.onUpdate();
    }
    

    /**
        Verifies, if the given shape overlaps some items on the well.
        
        @param currShape Current shape's definition.
        @param currShapePosX Current shape's X position.
        @param currShapePosY Current shape's Y position.
        @param wellMatrix Well's matrix definition.
        @param wellWidth Well's width; a cell left of 0 or at or right of it overlaps.
        @param wellHeight Well's height; a cell at or below it overlaps, a cell above row 0 does not.
        
        @return True, if the shape overlaps something or leaves the well, false otherwise.
        
     */
    protected static boolean overlaps(int[][] currShape, int currShapePosX, int currShapePosY, int[][] wellMatrix, int wellWidth, int wellHeight) {
        int shapeSize = currShape[0].length;

        for(int x = 0; x < shapeSize; x++)
            for(int y = 0; y < currShape.length; y++) {
                if(currShape[y][x] != 0) {
                    if(x + currShapePosX < 0 || x + currShapePosX >= wellWidth || y + currShapePosY >= wellHeight
                        || (y + currShapePosY >= 0 && wellMatrix[y + currShapePosY][x + currShapePosX] != 0))
                        return true;
                }
            }

        return false;
    }
    
    /**
        Transfers a shape's matrix to the well's data.
        
        @param currShape (Int[][]) Current shape's definition.
        @param wellMatrix (Int[][]) Well's matrix definition.
        @param currShapePosX (Int) Current shape's X position.
        @param currShapePosY (Int) Current shape's Y position.
        
     */
    protected static void stamp(int[][] currShape, int[][] wellMatrix, int currShapePosX, int currShapePosY) {
        // As in overlaps, shape Y maps directly onto well rows.
        int shapeSize = currShape[0].length, mtxWidth = wellMatrix[0].length, mtxHeight = wellMatrix.length;
        int cell;

        for(int x = 0; x < shapeSize; x++)
            for(int y = 0; y < currShape.length; y++) {
                // Shape cells that fall outside the well are dropped, and empty (0) shape cells
                // leave the well cells beneath them as they are.
                if(y + currShapePosY < mtxHeight && x + currShapePosX < mtxWidth && y + currShapePosY >= 0 && x + currShapePosX >= 0 && currShape[y][x] != 0)
                    // A cell value of 3 clears the well's cell
                    if((cell = currShape[y][x]) == 3)
                        wellMatrix[y + currShapePosY][x + currShapePosX] = 0;
                    else
                        wellMatrix[y + currShapePosY][x + currShapePosX] = cell;
            }
    }
}
