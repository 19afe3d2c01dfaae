package unnamed;

import pl.rennefen.brickgameplus.Callback;
import pl.rennefen.brickgameplus.GameScreen;
import pl.rennefen.brickgameplus.HighScores;
import pl.rennefen.brickgameplus.Resources;

/*  GAME SELECTOR
    The selection screen: chooses one of the games (A..G), its speed and
    level, starts it, and keeps the best score of each game.
*/

public final class GameSelector extends GameBase {
    
    /**
        The games, A..G; a game's index is its slot in the best scores.
    */
    private GameBase[] games;
    
    /**
        Best scores, lines and levels, one slot a game.
    */
    private HighScores highScores;
    
    /**
        The selected game's index.
    */
    private int selected = 0;
    
    /**
        The game started last, whose score is not saved yet; -1 if none.
    */
    private int started = -1;
    
    /**
        Initiates the selector.
        
        @param game The GameScreen instance, on which the matrix is rendered.
        @param screen A link to generic screen, which starts the games.
        @param sounds The sound loader.
        @param games The games to choose from, A..G.
     */
    public GameSelector(GameScreen game, Callback screen, Resources sounds, GameBase[] games) {
        super(game, screen, sounds);
        
        this.games = games;
        this.highScores = new HighScores(games.length);
        speed = 1;
        difficulty = 1;
        
        // The games' letters, 5x7 cells each.
        shapes = new int[][][] {
            { {0,1,1,1,0}, {1,0,0,0,1}, {1,0,0,0,1}, {1,1,1,1,1}, {1,0,0,0,1}, {1,0,0,0,1}, {1,0,0,0,1} },
            { {1,1,1,1,0}, {1,0,0,0,1}, {1,0,0,0,1}, {1,1,1,1,0}, {1,0,0,0,1}, {1,0,0,0,1}, {1,1,1,1,0} },
            { {0,1,1,1,0}, {1,0,0,0,1}, {1,0,0,0,0}, {1,0,0,0,0}, {1,0,0,0,0}, {1,0,0,0,1}, {0,1,1,1,0} },
            { {1,1,1,1,0}, {1,0,0,0,1}, {1,0,0,0,1}, {1,0,0,0,1}, {1,0,0,0,1}, {1,0,0,0,1}, {1,1,1,1,0} },
            { {1,1,1,1,1}, {1,0,0,0,0}, {1,0,0,0,0}, {1,1,1,1,0}, {1,0,0,0,0}, {1,0,0,0,0}, {1,1,1,1,1} },
            { {1,1,1,1,1}, {1,0,0,0,0}, {1,0,0,0,0}, {1,1,1,1,0}, {1,0,0,0,0}, {1,0,0,0,0}, {1,0,0,0,0} },
            { {0,1,1,1,0}, {1,0,0,0,1}, {1,0,0,0,0}, {1,0,1,1,1}, {1,0,0,0,1}, {1,0,0,0,1}, {0,1,1,1,0} }
        };
    }
    
    /**
        Saves the score of the game started since the last call, if any, and
         shows the selection.
     */
    public void tick() {
        if(started >= 0) {
            GameBase game = games[started];
            
            highScores.saveScore(started, game.score, game.lines, game.difficulty);
            started = -1;
        }
        show();
    }
    
    /**
        LEFT and RIGHT choose the game, DOWN steps the speed, UP the level, and
         FIRE starts the chosen game.
     */
    public void paint(int[] keyStates, int[] keyActive) {
        if(keyActive[4] == 1) {
            games[selected].speed = speed;
            games[selected].difficulty = difficulty;
            started = selected;
            screen.onChange(selected);
            return;
        }
        if(keyActive[0] == 1)
            selected = (selected + games.length - 1) % games.length;
        if(keyActive[1] == 1)
            selected = (selected + 1) % games.length;
        if(keyActive[3] == 1)
            speed = speed % 9 + 1;
        if(keyActive[2] == 1)
            difficulty = difficulty % 9 + 1;
        show();
    }
    
    /**
        Clears every best score.
     */
    public void restart() {
        highScores.clearScores();
        this.model.hiScoreDisplay.setValue(0);
    }
    
    /**
        Shows the selected game's letter, its best score, the speed and the level.
     */
    private void show() {
        this.model.hiScoreDisplay.setValue(highScores.getScore(selected));
        setSpeed(speed);
        setLevel(difficulty);
        this.model.mainWell.clearCells();
        this.model.mainWell.stampPiece((boardWidth - 5) / 2, 6, shapes[selected]);
        this.model.mainWell.computeSigns();
    }
}
