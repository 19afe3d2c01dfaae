package unnamed;

import pl.rennefen.brickgameplus.Callback;
import pl.rennefen.brickgameplus.GameScreen;
import pl.rennefen.brickgameplus.Resources;

/*  GAME A: FALLING BLOCKS
    Four-cell pieces fall into the well; full rows vanish and score.
*/

public final class StartScreen extends GameBase {
    
    /**
        The landed cells, [row][column].
    */
    protected int[][] well;
    
    /**
        The falling piece, one of the shapes or a rotation of it.
    */
    protected int[][] piece;
    
    /**
        The falling piece's position.
    */
    protected int pieceX;
    protected int pieceY;
    
    /**
        Index of the next piece, shown in the next well.
    */
    protected int next;
    
    /**
        Initiates the game.
        
        @param game The GameScreen instance, on which the matrix is rendered.
        @param screen A link to generic screen, where the game returns when it ends.
        @param sounds The sound loader.
     */
    public StartScreen(GameScreen game, Callback screen, Resources sounds) {
        super(game, screen, sounds);
        
        // The seven pieces, each in a square box that it turns in.
        shapes = new int[][][] {
            { {0,0,0,0}, {1,1,1,1}, {0,0,0,0}, {0,0,0,0} },
            { {1,1}, {1,1} },
            { {0,1,0}, {1,1,1}, {0,0,0} },
            { {0,1,1}, {1,1,0}, {0,0,0} },
            { {1,1,0}, {0,1,1}, {0,0,0} },
            { {1,0,0}, {1,1,1}, {0,0,0} },
            { {0,0,1}, {1,1,1}, {0,0,0} }
        };
    }
    
    /**
        Starts a new game with an empty well.
     */
    public void tick() {
        newGame();
        well = new int[boardHeight][boardWidth];
        next = randomInt(0, shapes.length - 1);
        newPiece();
        draw();
    }
    
    /**
        LEFT and RIGHT move the piece, UP and FIRE turn it, DOWN moves it down a
         row; it falls a row every step.
     */
    public void paint(int[] keyStates, int[] keyActive) {
        if(keyActive[0] == 1 && !overlaps(piece, pieceX - 1, pieceY, well, boardWidth, boardHeight))
            pieceX--;
        if(keyActive[1] == 1 && !overlaps(piece, pieceX + 1, pieceY, well, boardWidth, boardHeight))
            pieceX++;
        if(keyActive[2] == 1 || keyActive[4] == 1) {
            int[][] turned = turn(piece);
            
            if(!overlaps(turned, pieceX, pieceY, well, boardWidth, boardHeight))
                piece = turned;
        }
        if(keyActive[3] == 1 && !fall())
            return;
        if(stepDue(3) && !fall())
            return;
        draw();
    }
    
    /**
        Moves the piece down a row, or lands it where it can't fall.
        
        @return False, if the game has ended.
     */
    protected boolean fall() {
        if(!overlaps(piece, pieceX, pieceY + 1, well, boardWidth, boardHeight)) {
            pieceY++;
            return true;
        }
        stamp(piece, well, pieceX, pieceY);
        clearRows();
        return newPiece();
    }
    
    /**
        Removes the full rows; the rows above drop. Each row is a scoring event.
     */
    private void clearRows() {
        for(int y = boardHeight - 1; y >= 0; y--) {
            int filled = 0;
            
            for(int x = 0; x < boardWidth; x++)
                if(well[y][x] != 0)
                    filled++;
            if(filled == boardWidth) {
                for(int row = y; row > 0; row--)
                    well[row] = well[row - 1];
                well[0] = new int[boardWidth];
                // The row that dropped into this one is tested next.
                y++;
                scored(1);
            }
        }
    }
    
    /**
        Brings the next piece in at the top and picks a new next one.
        
        @return False, if the new piece overlaps the well and the game has ended.
     */
    private boolean newPiece() {
        piece = shapes[next];
        pieceX = (boardWidth - piece[0].length) / 2;
        pieceY = 0;
        next = randomInt(0, shapes.length - 1);
        this.model.nextWell.clearCells();
        this.model.nextWell.stampPiece(0, 0, shapes[next]);
        this.model.nextWell.computeSigns();
        if(overlaps(piece, pieceX, pieceY, well, boardWidth, boardHeight)) {
            gameOver();
            return false;
        }
        return true;
    }
    
    /**
        Turns a square shape clockwise.
        
        @param shape The shape.
        
        @return A new, turned shape.
     */
    private static int[][] turn(int[][] shape) {
        int size = shape.length;
        int[][] turned = new int[size][size];
        
        for(int y = 0; y < size; y++)
            for(int x = 0; x < size; x++)
                turned[x][size - 1 - y] = shape[y][x];
        return turned;
    }
    
    /**
        Redraws the main well: the landed cells and the falling piece.
     */
    private void draw() {
        this.model.mainWell.clearCells();
        this.model.mainWell.stampPiece(0, 0, well);
        this.model.mainWell.stampPiece(pieceX, pieceY, piece);
        this.model.mainWell.computeSigns();
    }
}
