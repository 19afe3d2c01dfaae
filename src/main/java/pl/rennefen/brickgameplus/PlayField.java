package pl.rennefen.brickgameplus;

import javax.microedition.lcdui.Graphics;

/**
 * Implementation of play field widget.
 */
public final class PlayField {

    /**
     * Fade levels stay within 0..maxState. paint divides 180 by it, so it must not be zero.
     */
    private int maxState = 4;//maximum fade level
    private int cellSize = 9;//size of cell in pixels
    private int[][] fadeLevels;//fade levels
    /**
     * Cell states are 0 off, 1 on, 2 blink and 3 blink in opposite phase. All three arrays are
     * indexed [x][y].
     */
    private int[][] cells;//cell states
    private int[][] signs;//blink signs
    private int width;
    private int height;
    /**
     * blinkTimer runs from blinkPeriod-1 down to -blinkPeriod before being reset. With 3, a
     * blinking cell gets 3 frames fading in and 3 fading out.
     */
    private int blinkPeriod = 3;
    private int blinkTimer = blinkPeriod;
    private boolean flipped = false;

    /**
     * Constructor for play field class.
     * @param w Field width
     * @param h  Field height
     */
    public PlayField(int w, int h) {

        flipped = false;
        width = w;
        height = h;

        fadeLevels = new int[width][height];
        cells = new int[width][height];
        signs = new int[width][height];

        // Only cells are zeroed. fadeLevels and signs start at Java's default zero, so nothing
        // fades until computeSigns runs.
        clearCells();
    }

    /**
     * Width getter.
     * @return Field width
     */
    public final int getWidth() {
        return width;
    }

    /**
     * Height getter.
     * @return Field height
     */
    public final int getHeight() {
        return height;
    }

    /**
     * Set all cells to zero.
     */
    public final void clearCells() {

        //zero cell states
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                cells[i][j] = 0;
            }
        }
    }

    /**
     * Set cell at given coordinates
     * @param x Cell X coordinate
     * @param y Cell Y coordinate
     */
    public final void setCell(int x, int y) {

        // Out-of-range coordinates are ignored, so callers may pass cells lying partly off the
        // field.
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        } else {
            cells[x][y] = 1;
        }
    }

    /**
     * Set cell on given coordinates.
     * Coordinates must be within field dimensions, otherwise method returns without an action.
     * @param x X coordinate.
     * @param y Y coordinate.
     * @param m Mode: 0 none, 1 set, 2 toggle, 3 clear, 4 blink, 5 inverted blink.
     */
    public final void setCellMode(int x, int y, int m) {

        //test coordinates
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
            //set cell
        } else {

            switch (m) {
                case 0:
                    break;
                case 1:
                    cells[x][y] = 1;
                    break;
                case 2:
                    if (cells[x][y] == 0) {
                        cells[x][y] = 1;
                    } else {
                        cells[x][y] = 0;
                    }
                    break;
                case 3:
                    cells[x][y] = 0;
                    break;
                case 4:
                    cells[x][y] = 2;
                    break;
                case 5:
                    cells[x][y] = 3;
                    break;
            }
        }
    }

    /**
     * Stamp a piece on the play field.
     * @param ri Row index. -1 for one row above top.
     * @param ci Column index. -1 for one column over left bound.
     * @param bl Array specifing geometry of piece to stamp
     */
    public final void stampPiece(int ci, int ri, int[][] bl) {

        //clip to bounds
        for (int i = 0; i < bl[0].length; i++) {
            for (int j = 0; j < bl.length; j++) {
                //test bounds
                if ((i + ci) < 0 || (j + ri) < 0 || (i + ci) >= width || (j + ri) >= height) {
                    continue;
                }
                switch (bl[j][i]) {
                    case 0:
                        break;
                    case 1:
                        cells[(i + ci)][(j + ri)] = 1;
                        break;
                    case 2:
                        if (cells[i + ci][j + ri] == 0) {
                            cells[(i + ci)][(j + ri)] = 1;
                        } else {
                            cells[(i + ci)][(j + ri)] = 0;
                        }
                        break;
                    case 3:
                        cells[(i + ci)][(j + ri)] = 0;
                        break;
                    case 4:
                        cells[(i + ci)][(j + ri)] = 2;
                        break;
                    case 5:
                        cells[(i + ci)][(j + ri)] = 3;
                        break;
                }
            }
        }
    }

    /**
     * Setup sign bytes based on cell states.
     */
    public final void computeSigns() {

        //we set fade directions based on cell state
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // Blinking states are above 0 and get +1 here, but advance overwrites their sign
                // every frame.
                if (cells[i][j] > 0) {
                    signs[i][j] = +1;
                } else {
                    signs[i][j] = -1;
                }
            }
        }
    }

    /**
     * Advance frame of pf simulation.
     */
    public final void advance() {

        int fade;
        int state;
        //advance blink timer
        blinkTimer--;

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                //get fade state
                fade = fadeLevels[i][j];
                //set direction for blinking cells
                if ((state = cells[i][j]) > 1) {
                    if (state == 2) {
                        // State 2 fades in while the timer is non-negative and out after that;
                        // state 3 uses the opposite phase.
                        signs[i][j] = (blinkTimer >= 0) ? +1 : -1;
                    } else {
                        signs[i][j] = (blinkTimer >= 0) ? -1 : +1;
                    }
                }
                //advance fade state
                if ((fade += signs[i][j]) < 0) {
                    fade = 0;
                } else if (fade > maxState) {
                    fade = maxState;
                }
                fadeLevels[i][j] = fade;
            }
        }

        if (blinkTimer <= -blinkPeriod) {
            blinkTimer = blinkPeriod;
        }
    }

    /**
     * Paint current state of field.
     * Does not clear the area.
     * @param g Graphics
     * @param x X axis offset in pixels
     * @param y Y axis offset in pixels.
     */
    public final void paint(Graphics g, int x, int y) {
        //border color
        g.setColor(0, 0, 0);
        // The border sits 3 px outside the cells. A 10x20 field at cellSize 9 gets a rectangle
        // drawn with width 94 and height 184.
        g.drawRect(x - 3, y - 3, width * cellSize + 4, (height * cellSize) + 4);

        // With maxState 4, s is 45: level 4 paints gray 20 (dark, lit) and level 0 paints gray 200
        // (light, off).
        int s = 180 / maxState;
        int shade;
        //top to bottom draw
        if (!flipped) {
            for (int j = 0; j < height; j++) {
                for (int i = 0; i < width; i++) {
                    //get fade status and convert to color value
                    shade = fadeLevels[i][j];
                    shade = maxState - shade;
                    g.setColor((shade * s) + 20, (shade * s) + 20, (shade * s) + 20);
                    // The outline covers 8 px and the core 4 px starting 2 px in, leaving 1 px
                    // between neighbouring cells at cellSize 9.
                    g.drawRect(x + (i * cellSize), y + (j * cellSize), cellSize - 2, cellSize - 2);
                    g.fillRect(x + (i * cellSize) + 2, y + (j * cellSize) + 2, cellSize - 5, cellSize - 5);
                }
            }
            //flipped
        } else {
            // Flipped only changes drawing: row height-1 is painted at the top, while cell
            // coordinates stay the same.
            int jj = height;
            for (int j = 0; j < height; j++) {
                jj--;
                for (int i = 0; i < width; i++) {
                    //get fade status and convert to color value
                    shade = fadeLevels[i][jj];
                    shade = maxState - shade;
                    g.setColor((shade * s) + 20, (shade * s) + 20, (shade * s) + 20);
                    g.drawRect(x + (i * cellSize), y + (j * cellSize), cellSize - 2, cellSize - 2);
                    g.fillRect(x + (i * cellSize) + 2, y + (j * cellSize) + 2, cellSize - 5, cellSize - 5);
                }
            }
        }
    }

    /**
     * Set flipped state for this play field.
     * Default is false.
     * @param b Flipped state
     */
    public final void setFlipped(boolean b) {
        flipped = b;
    }
}
/* end PlayField class */
