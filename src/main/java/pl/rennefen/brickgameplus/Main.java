package pl.rennefen.brickgameplus;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * Main midlet class 
 */
public class Main extends MIDlet implements CommandListener {

    /**
     * This build is the trial version: only games A and B start.
     */
    public static boolean trialVersion = true;

    //display
    private Display display;
    //main game canvas
    private BrickGameCanvas gameCanvas;
    //information alerts
    private Alert exitAlert;
    /**
     * All alerts are built once in startApp and reused. The show methods only make one of them
     * current.
     */
    private Alert aboutAlert;
    private Alert helpAlert;
    private Alert resetAlert;
    private Alert trialAlert;
    //commands
    private Command backCommand;
    private Command exitCommand;
    private Command yesCommand;
    private Command visitSiteCommand;

    /**
     * App entry point.
     */
    public void startApp() {

         //get display instance
        display = Display.getDisplay(this);

        //instantiate game canvas
        gameCanvas = new BrickGameCanvas(this);

        //init alerts
        exitAlert = new Alert("Exit", "Are you sure?", null, AlertType.CONFIRMATION);
        aboutAlert = new Alert("About", "Brick Game Plus\nversion 1.0\nby. Jan Example\nExampleSoft", null, AlertType.INFO);
        trialAlert = new Alert("Trial version", "Only two first games (A and B) are available in trial version.\nDo you want to check Nokia Store for full version?", null, AlertType.INFO);
        helpAlert = new Alert("Help", "Use touchscreen to operate onscreen buttons, select games and play them. It's that simple!\nPress \"reset\" button to choose another game.", null, AlertType.INFO);
        resetAlert = new Alert("Reset", "Reset all high scores?", null, AlertType.CONFIRMATION);
 
        //init commands
        backCommand = new Command("Back", Command.BACK, 1);
        exitCommand = new Command("Exit", Command.EXIT, 1);
        yesCommand = new Command("Yes", Command.OK, 1);
        // This is the OK command of the trial alert. commandAction tells it apart from yesCommand
        // by identity, not by type.
        visitSiteCommand = new Command("Cool, yes!", Command.OK, 1);

        //add commands to alerts
        exitAlert.addCommand(backCommand);
        exitAlert.addCommand(exitCommand);
        aboutAlert.addCommand(backCommand);
        helpAlert.addCommand(backCommand);
        resetAlert.addCommand(backCommand);
        resetAlert.addCommand(yesCommand);
        trialAlert.addCommand(backCommand);
        trialAlert.addCommand(visitSiteCommand);

        //add command listeners
        exitAlert.setCommandListener(this);
        aboutAlert.setCommandListener(this);
        helpAlert.setCommandListener(this);
        resetAlert.setCommandListener(this);
        trialAlert.setCommandListener(this);

        //set modal timouts
        aboutAlert.setTimeout(Alert.FOREVER);
        helpAlert.setTimeout(Alert.FOREVER);
        exitAlert.setTimeout(Alert.FOREVER);
        resetAlert.setTimeout(Alert.FOREVER);
        trialAlert.setTimeout(Alert.FOREVER);

        //display main game canvas
        display.setCurrent(gameCanvas);

    }

    /**
     * Show exit prompt.
     */
    public void showExitPrompt() {
        display.setCurrent(exitAlert);
    }

    /**
     * Show about prompt.
     */
    public void showAbout() {
        display.setCurrent(aboutAlert);
    }

    /**
     * Show help prompt.
     */
    public void showHelp() {
        display.setCurrent(helpAlert);
    }

    /**
     * Show reset prompt.
     */
    public void showReset() {
        display.setCurrent(resetAlert);
    }

    /**
     * Show trial version alert.
     */
    public void showTrial() {
        display.setCurrent(trialAlert);
    }

    /**
     * App pause method stub.
     */
    public void pauseApp() {

    }

    /**
     * App destroy method stub.
     */
    public void destroyApp(boolean unconditional) {

    }

    /**
     * Handles commands from alerts.
     * @param com Command
     * @param dis Displayable
     */
    public void commandAction(Command com, Displayable dis) {
        // backCommand is shared by all five alerts, so Back from any of them returns to the game
        // canvas.
        if (com == backCommand) {
            display.setCurrent(gameCanvas);
        } else if (com == yesCommand) {
            //reset highscores        
            display.setCurrent(gameCanvas);
            // yesCommand sits only on the reset alert, so this branch answers the reset prompt.
            // The canvas is made current before resetHighScores runs.
            gameCanvas.resetHighScores();
        } else if (com == exitCommand) {
            destroyApp(false);
            notifyDestroyed();
        } else if (com == visitSiteCommand) {
            goToSite("http://www.store.ovi.com/content/443428");
        }
    }

    /**
     * Open given URL in browser.
     * @param url URL
     */
    public void goToSite(String url) {
        try {
            // If the platform cannot handle the URL, the exception is only logged and the trial
            // alert stays on screen.
            platformRequest(url);
        } catch (ConnectionNotFoundException ex) {
            ex.printStackTrace();
        }

    }
}
