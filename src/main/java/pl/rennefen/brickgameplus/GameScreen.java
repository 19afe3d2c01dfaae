/*
 * Builds and paints the layout shared by every game: a 10x20 main field, a 4x4 preview field, four
 * digit displays, and label and icon images. The constructor takes the images from Resources by
 * index, so that object must already be loaded. Game code writes into the public fields, and paint
 * then draws everything at fixed pixel positions.
 */
package pl.rennefen.brickgameplus;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implementation of common game screen elements: play fields, icons, labels
 * etc.
 */
public final class GameScreen {

    /**
     * Main play field
     */
    public PlayField mainWell;
    /**
     * The 4x4 preview field shown under the "next" label.
     */
    public PlayField nextWell;
    public SevenSegmentDisplay hiScoreDisplay;
    public SevenSegmentDisplay scoreDisplay;
    public SevenSegmentDisplay speedDisplay;
    public SevenSegmentDisplay levelDisplay;
    private Resources resources;
    private Image hiScoreLabel;
    private Image scoreLabel;
    private Image nextLabel;
    private Image speedLabel;
    private Image levelLabel;
    private Image pauseOnIcon;
    private Image pauseOffIcon;
    private Image soundOnIcon;
    private Image soundOffIcon;

    /**
     * Constructor for gamescreen class.
     */
    public GameScreen(Resources res) {
        resources = res;
        mainWell = new PlayField(10, 20);
        nextWell = new PlayField(4, 4);
        // A value with more digits than the display holds shows as all nines, so 1234567 reads
        // 999999 here.
        hiScoreDisplay = new SevenSegmentDisplay(6);
        scoreDisplay = new SevenSegmentDisplay(6);
        speedDisplay = new SevenSegmentDisplay(2);
        levelDisplay = new SevenSegmentDisplay(2);

        //setup logo "grafitti"
        hiScoreLabel = resources.getImage(2);
        scoreLabel = resources.getImage(3);
        nextLabel = resources.getImage(4);
        speedLabel = resources.getImage(5);
        levelLabel = resources.getImage(6);
        pauseOnIcon = resources.getImage(7);
        // Each icon pair is on/off: pause uses indexes 7 and 10, sound uses 8 and 9.
        pauseOffIcon = resources.getImage(10);
        soundOnIcon = resources.getImage(8);
        soundOffIcon = resources.getImage(9);

    }

    /**
     * Paint all elements of game screen.
     * @param g Graphics
     */
    public final void paint(Graphics g, int dw, int dh, boolean soundOn, boolean pause) {

        //paint main play field
        mainWell.paint(g, 51, 40);

        //high score
        g.drawImage(hiScoreLabel, 191, 40, Graphics.RIGHT | Graphics.TOP);
        // Six digits at an 8 px pitch start at x 145, and the last digit's right segment lands on
        // x 191, matching the labels' right edge.
        hiScoreDisplay.paint(g, 145, 50);

        //score
        g.drawImage(scoreLabel, 191, 70, Graphics.RIGHT | Graphics.TOP);
        scoreDisplay.paint(g, 145, 80);

        g.drawImage(nextLabel, 191, 100, Graphics.RIGHT | Graphics.TOP);
        nextWell.paint(g, 151, 113);

        //speed
        g.drawImage(speedLabel, 191, 155, Graphics.RIGHT | Graphics.TOP);
        speedDisplay.paint(g, 161, 164);

        //level
        g.drawImage(levelLabel, 191, 182, Graphics.RIGHT | Graphics.TOP);
        levelDisplay.paint(g, 161, 191);

        //pause
        if (pause) {
            g.drawImage(pauseOnIcon, 191, 211, Graphics.RIGHT | Graphics.TOP);
        } else {
            g.drawImage(pauseOffIcon, 191, 211, Graphics.RIGHT | Graphics.TOP);
        }
        //sound
        if (soundOn) {
            // The sound icon is anchored by its left edge, unlike the labels.
            g.drawImage(soundOnIcon, 151, 98, Graphics.LEFT | Graphics.TOP);
        } else {
            g.drawImage(soundOffIcon, 151, 98, Graphics.LEFT | Graphics.TOP);
        }
    }
}
