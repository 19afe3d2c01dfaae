/*
 * Runs a brick game on a full-screen MIDP canvas with a start menu and on-screen buttons. A
 * background thread ticks about every 30 ms. Each tick turns key and pointer input into per-key
 * state and repeat pulses and passes them to the current screen's paint method. Canvas paint draws
 * either the menu, or the game frame, the renderer's output and the buttons. Taps on controls 0 to
 * 4 go through keyPressed and keyReleased, so touch and hardware keys share keysDown, keyTimers
 * and the button flags. Every screen receives this canvas, whose onChange, onUpdate and
 * resetHighScores switch between the selector and the other screens.
 */
package pl.rennefen.brickgameplus;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AboutScreen;
import unnamed.ConfirmScreen;
import unnamed.GameBase;
import unnamed.GameSelector;
import unnamed.HelpScreen;
import unnamed.HitArea;
import unnamed.OptionsScreen;
import unnamed.PauseScreen;
import unnamed.SettingsScreen;
import unnamed.StartScreen;

public final class BrickGameCanvas extends GameCanvas
  implements Runnable, Callback
{
  private Main midlet;
  private Thread gameThread;
  private int canvasWidth;
  private int canvasHeight;
  private long lastTickTime;
  /**
   * Shared by every screen, drawn at 51,40 in game mode, and its two wells advance on every tick.
   */
  private GameScreen renderer;
  private Resources resources;
  private GameBase currentScreen;
  private GameSelector selector;
  private GameBase[] screens;
  /**
   * Index 0 to 4 matches controls 0 to 4; key codes -3, -4, -1, -2 and -5 map to indices 0, 1, 2,
   * 3 and 4.
   */
  private boolean[] keysDown = { false, false, false, false, false };
  /**
   * Counts down once per tick. A press loads keyHoldFrames, and the key fires when the count
   * equals keyHoldFrames or repeatDelay.
   */
  private int[] keyTimers = { 0, 0, 0, 0, 0 }; 

  /**
   * Per key: 0 while up, 2 on the first tick it is seen held, then 1 for as long as it stays held.
   */
  private int[] keyStates = { 0, 0, 0, 0, 0 }; 
  /**
   * Set to 1 only on the ticks where a key fires by its keyTimers count, else 0.
   */
  private int[] keyActive = { 0, 0, 0, 0, 0 };
  /**
   * Entries 0 to 4 act as keys, and 5 to 8 are pause, sound, back and menu; kind picks the button
   * image pair, and kind -1 is not drawn.
   */
  private HitArea[] controls = new HitArea[9];

  private HitArea[] menuItems = new HitArea[5];
  /**
   * Only element 0 is used: the control index pressed by the pointer, or -1.
   */
  private int[] pressedKey = { -1, -1 };
  private int keyHoldFrames = 8;
  /**
   * Reset every game tick to slowDelay on game screens and to fastDelay on the selector.
   */
  private int repeatDelay = 3;
  private int slowDelay = 3;
  private int fastDelay = 8;
  private boolean inMenu = false;
  private boolean paused = false;
  private boolean blinking = false;
  private boolean soundEnabled = false;
  /**
   * Only advances while paused, to drive the blink cycle.
   */
  private long tickCounter = 0L;
  /**
   * Indexed by a hit area's kind, then 0 for the normal image and 1 for the active one.
   */
  private Image[][] buttonImages = new Image[3][2];

  private Font menuFont;

  /**
   * Starts in the menu with the selector as current screen, so repeatDelay begins at fastDelay.
   */
  public BrickGameCanvas(Main midlet)
  {
    super(false);
    setFullScreenMode(true);

    this.menuFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    this.midlet = midlet;
    this.canvasWidth = getWidth();
    this.canvasHeight = getHeight();
    // The stored size already equals these values, so this call returns at once.
    sizeChanged(this.canvasWidth, this.canvasHeight);
    this.lastTickTime = System.currentTimeMillis();
    repaint();
    
    this.controls[0] = new HitArea(40, 300, 22, 1);
    this.controls[1] = new HitArea(100, 300, 22, 1);
    this.controls[2] = new HitArea(0, 0, 0, -1);
    this.controls[3] = new HitArea(70, 340, 22, 1);
    this.controls[4] = new HitArea(190, 320, 32, 2);

    this.controls[5] = new HitArea(60, 248, 10, 0);
    this.controls[6] = new HitArea(100, 248, 10, 0);
    this.controls[7] = new HitArea(140, 248, 10, 0);
    this.controls[8] = new HitArea(180, 248, 10, 0);
    this.menuItems[0] = new HitArea(20, 60, 150, 40, 1, "Start");
    this.menuItems[1] = new HitArea(20, 120, 150, 40, 1, "About");
    this.menuItems[2] = new HitArea(20, 180, 150, 40, 1, "Help");
    this.menuItems[3] = new HitArea(20, 240, 150, 40, 1, "Clear hiscores");
    this.menuItems[4] = new HitArea(20, 300, 150, 40, 1, "Exit");

    this.resources = new Resources();
    this.renderer = new GameScreen(this.resources);
    this.screens = new GameBase[7];
    this.screens[0] = new StartScreen(this.renderer, this, this.resources);
    this.screens[1] = new PauseScreen(this.renderer, this, this.resources);
    this.screens[2] = new HelpScreen(this.renderer, this, this.resources);
    this.screens[3] = new AboutScreen(this.renderer, this, this.resources);
    this.screens[4] = new ConfirmScreen(this.renderer, this, this.resources);
    this.screens[5] = new OptionsScreen(this.renderer, this, this.resources);
    this.screens[6] = new SettingsScreen(this.renderer, this, this.resources);
    // The selector gets the whole screen array, and onChange picks from that same array.
    this.selector = new GameSelector(this.renderer, this, this.resources, this.screens);

    this.buttonImages[0][0] = this.resources.getImage(19);
    this.buttonImages[0][1] = this.resources.getImage(20);
    this.buttonImages[1][0] = this.resources.getImage(17);
    this.buttonImages[1][1] = this.resources.getImage(18);
    this.buttonImages[2][0] = this.resources.getImage(15);
    this.buttonImages[2][1] = this.resources.getImage(16);
    this.inMenu = true;
    this.repeatDelay = this.fastDelay;
    this.currentScreen = this.selector;
    // Mirrors the static flag so the renderer can show the sound state.
    this.soundEnabled = GameBase.sfxEnabled;

    this.selector.tick();
  }

  protected final void showNotify()
  {
    this.gameThread = new Thread(this);
    this.gameThread.start();
  }

  protected final void hideNotify()
  {
    this.gameThread = null;
    // A key released while another screen shows never reaches the canvas, so none stays held.
    for (int i = 0; i < this.keysDown.length; i++)
      keyReleased(keyCodeFor(i));
  }

  public final void run()
  {
    long now = System.currentTimeMillis();
    // The loop ends once hideNotify clears gameThread or showNotify replaces it, so only the
    // newest thread keeps ticking.
    while (this.gameThread == Thread.currentThread())
      try
      {
        Thread.yield();
        Thread.sleep(1L);
        // A tick runs only while shown and more than 30 ms after the last one; lastTickTime moves
        // only when a tick runs.
        if ((!isShown()) || ((now = System.currentTimeMillis()) - this.lastTickTime <= 30L)) continue; this.lastTickTime = now;
        if (!this.inMenu) {
          for (int i = 0; i < this.keyTimers.length; i++) {
            // A key let go before its first tick keeps its timer at keyHoldFrames, so it still
            // fires once. Once released with a lower count, the timer clears and repeats stop.
            if ((this.keyTimers[i] < this.keyHoldFrames) && (!this.keysDown[i])) {
              this.keyTimers[i] = 0;
            }
            // Reaching 1 reloads repeatDelay, which gives auto-repeat. With keyHoldFrames 8 and
            // repeatDelay 3, a held key fires on ticks 1, 6, 8, 10 and so on. With repeatDelay 8 it
            // fires on ticks 1, 8, 15.
            if (this.keyTimers[i] == 1) {
              this.keyTimers[i] = this.repeatDelay;
            }
            if ((this.keyTimers[i] == this.keyHoldFrames) || (this.keyTimers[i] == this.repeatDelay))
              this.keyActive[i] = 1;
            else {
              this.keyActive[i] = 0;
            }
            // The clamp keeps idle keys at 0, which never equals keyHoldFrames or repeatDelay, so
            // they stay inactive.
            this.keyTimers[i] -= 1;
            if (this.keyTimers[i] < 0) {
              this.keyTimers[i] = 0;
            }
            if (this.keysDown[i]) {
              if (this.keyStates[i] == 0)
                this.keyStates[i] = 2;
              else if (this.keyStates[i] == 2) {
                this.keyStates[i] = 1;
              }
            }
            else this.keyStates[i] = 0;
          }

          if (this.currentScreen != this.selector) {
            this.repeatDelay = this.slowDelay;
            // While paused the screen gets no paint call with key input, so it does not
            // advance. The display blinks instead: steady while (tickCounter / 15) % 3 is 0,
            // giving 15 steady and 30 blinking ticks. The counter restarts at 10, so the first
            // steady run covers counts 11 to 14.
            if (this.paused) {
              this.tickCounter += 1L;
              if (this.tickCounter / 15L % 3L == 0L)
                this.blinking = false;
              else
                this.blinking = true;
            } else {
              this.blinking = false;
              this.currentScreen.paint(this.keyStates, this.keyActive);
            }
          }
          else {
            this.repeatDelay = this.fastDelay;
            this.blinking = false;
            this.currentScreen.paint(this.keyStates, this.keyActive);
          }
        }

        // Repaint and well animation run on every tick, even in the menu or while paused.
        repaint();
        this.renderer.mainWell.advance();
        this.renderer.nextWell.advance();
      }
      catch (Exception e) {
        System.out.println("GoEX: " + e.getMessage());
        e.printStackTrace();
      }
  }

  public final void paint(Graphics graphics)
  {
    try
    {
      // The size is polled here, and the stored values are updated before sizeChanged, so that
      // call returns early.
      if ((this.canvasWidth != getWidth()) || (this.canvasHeight != getHeight())) {
        this.canvasWidth = getWidth();
        this.canvasHeight = getHeight();
        sizeChanged(this.canvasWidth, this.canvasHeight);
      }
      graphics.drawImage(this.resources.getImage(0), 0, 0, Graphics.TOP | Graphics.LEFT);
      if (this.inMenu) {
        graphics.setFont(this.menuFont);
        graphics.drawString("Brick Game Plus", 120, 10, Graphics.TOP | Graphics.HCENTER);
        for (int i = 0; i < this.menuItems.length; i++) {
          // Each menu button image sits at the item's left edge, centred on the item's height.
          graphics.drawImage(this.buttonImages[this.menuItems[i].kind][(this.menuItems[i].active ? 1 : 0)], this.menuItems[i].left, this.menuItems[i].top + this.menuItems[i].height / 2, Graphics.LEFT | Graphics.VCENTER);
          if (this.menuItems[i].label != null)
          {
            // The label starts 5 px right of the button image, and its top is set so the text is
            // centred on the item.
            graphics.drawString(this.menuItems[i].label, this.menuItems[i].left + this.buttonImages[this.menuItems[i].kind][(this.menuItems[i].active ? 1 : 0)].getWidth() + 5, this.menuItems[i].top + this.menuItems[i].height / 2 - this.menuFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
          }
        }
        // The menu hides the game frame and controls completely.
        return;
      }
      graphics.drawImage(this.resources.getImage(1), 31, 23, Graphics.TOP | Graphics.LEFT);

      this.renderer.paint(graphics, 51, 40, this.soundEnabled, this.blinking);

      for (int i = 0; i < this.controls.length; i++) {
        // Kind -1, as set for controls[2], draws nothing.
        if (this.controls[i].kind >= 0) {
          graphics.drawImage(this.buttonImages[this.controls[i].kind][(this.controls[i].active ? 1 : 0)], this.controls[i].left + this.controls[i].width / 2, this.controls[i].top + this.controls[i].height / 2, Graphics.HCENTER | Graphics.VCENTER);
        }

      }

      // An icon sits 2 px below each of controls 5 to 8, centred on it.
      graphics.drawImage(this.resources.getImage(11), this.controls[6].left + this.controls[6].width / 2, this.controls[6].top + this.controls[6].height + 2, Graphics.TOP | Graphics.HCENTER);
      graphics.drawImage(this.resources.getImage(12), this.controls[5].left + this.controls[5].width / 2, this.controls[5].top + this.controls[5].height + 2, Graphics.TOP | Graphics.HCENTER);
      graphics.drawImage(this.resources.getImage(14), this.controls[7].left + this.controls[7].width / 2, this.controls[7].top + this.controls[7].height + 2, Graphics.TOP | Graphics.HCENTER);
      graphics.drawImage(this.resources.getImage(13), this.controls[8].left + this.controls[8].width / 2, this.controls[8].top + this.controls[8].height + 2, Graphics.TOP | Graphics.HCENTER);
    }
    catch (Exception e) {
      System.out.println("Paint ex: " + e.getMessage());
      e.printStackTrace();
    }
  }

  public final void sizeChanged(int width, int height)
  {
    try {
      if ((this.canvasWidth == width) && (this.canvasHeight == height)) return;
      this.canvasWidth = getWidth();
      this.canvasHeight = getHeight();
    }
    catch (Exception e) {
      System.out.println("SizechangedERR: " + e.getMessage()); } 
  }

  protected final void keyPressed(int keyCode) {
    if (keyCode == -1)
      this.keysDown[2] = true;
    else if (keyCode == -2)
      this.keysDown[3] = true;
    else if (keyCode == -3)
      this.keysDown[0] = true;
    else if (keyCode == -4)
      this.keysDown[1] = true;
    else if (keyCode == -5) {
      this.keysDown[4] = true;
    }
    // Loading keyHoldFrames makes the next tick fire at once; pressing again while held restarts
    // the repeat sequence.
    if (keyCode == -1)
      this.keyTimers[2] = this.keyHoldFrames;
    else if (keyCode == -2)
      this.keyTimers[3] = this.keyHoldFrames;
    else if (keyCode == -3)
      this.keyTimers[0] = this.keyHoldFrames;
    else if (keyCode == -4)
      this.keyTimers[1] = this.keyHoldFrames;
    else if (keyCode == -5) {
      this.keyTimers[4] = this.keyHoldFrames;
    }
    // Lights the on-screen button for each held key. An unknown key code changes no key but still
    // refreshes these flags.
    for (int i = 0; i < this.keysDown.length; i++)
      this.controls[i].active = this.keysDown[i];
  }

  protected final void keyReleased(int keyCode)
  {
    if (keyCode == -1)
      this.keysDown[2] = false;
    else if (keyCode == -2)
      this.keysDown[3] = false;
    else if (keyCode == -3)
      this.keysDown[0] = false;
    else if (keyCode == -4)
      this.keysDown[1] = false;
    else if (keyCode == -5) {
      this.keysDown[4] = false;
    }
    for (int i = 0; i < this.keysDown.length; i++)
      this.controls[i].active = this.keysDown[i];
  }

  // maps an on-screen control index to the matching key code
  private static int keyCodeFor(int controlIndex)
  {
    if (controlIndex == 0) return -3;
    if (controlIndex == 1) return -4;
    if (controlIndex == 2) return -1;
    if (controlIndex == 3) return -2;
    if (controlIndex == 4) return -5;
    return 0;
  }

  /**
   * In the menu, item 0 leaves the menu and is relabelled "Continue". In the game, controls 0..4
   * act as keys, 5 toggles pause, 6 sound, 7 returns from a game screen to the selector, and 8
   * opens the menu.
   */
  protected final void pointerPressed(int x, int y)
  {
    if (this.inMenu) {
      for (int i = 0; i < this.menuItems.length; i++)
        if (this.menuItems[i].contains(x, y)) {
          if (i == 0) {
            this.inMenu = false;
            this.menuItems[0].label = "Continue";
          }
          else if (i == 1) {
            this.midlet.showAbout();
          }
          else if (i == 2) {
            this.midlet.showHelp();
          }
          else if (i == 3) {
            this.midlet.showReset();
          }
          else if (i == 4) {
            this.midlet.showExitPrompt();
          }
        }
    }
    else {
      // Clearing first means a tap outside controls 0 to 4 leaves no pointer key for
      // pointerReleased.
      this.pressedKey[0] = -1;

      for (int i = 0; i < this.controls.length; i++) {
        if (this.controls[i].contains(x, y)) {
          // Only the first matching control among 0 to 4 is handled, as a key press.
          if (i < 5) {
            this.pressedKey[0] = i;
            keyPressed(keyCodeFor(i));
            return;
          }
          if (i == 5) {
            this.paused = (!this.paused);
            this.tickCounter = 10L;
          }
          else if (i == 6) {
            GameBase.sfxEnabled = (!GameBase.sfxEnabled);
            this.soundEnabled = GameBase.sfxEnabled;
          }
          else if (i == 7) {
            // Does nothing while the selector is already current.
            if (this.currentScreen != this.selector)
              onUpdate();
          }
          else if (i == 8) this.inMenu = true;
        
        }
      }
    }
  }

  protected final void pointerReleased(int x, int y) {
    // With no pointer key held, keyCodeFor(-1) gives 0, which matches no key, so only the button
    // flags are refreshed.
    keyReleased(keyCodeFor(this.pressedKey[0]));
    this.pressedKey[0] = -1;
  }

  protected final void pointerDragged(int x, int y)
  {
    if (this.inMenu) {
      return;
    }
    // Sliding off the held control releases it, and sliding onto a control presses it. For
    // controls 5 to 8 the index is recorded, but code 0 presses no key.
    if (this.pressedKey[0] != -1) {
      if (!this.controls[this.pressedKey[0]].contains(x, y)) {
        keyReleased(keyCodeFor(this.pressedKey[0]));
        this.pressedKey[0] = -1;
      }
    }
    else for (int i = 0; i < this.controls.length; i++)
        if (this.controls[i].contains(x, y)) {
          this.pressedKey[0] = i;
          keyPressed(keyCodeFor(i));
          return;
        }
  }

  public final void onChange(int screenIndex)
  {
    // An index past the end is clamped; with 7 screens, 9 becomes 6.
    if (screenIndex >= this.screens.length) screenIndex = this.screens.length - 1;
    // The trial version starts only the first two games and offers the full one instead.
    if (Main.trialVersion && screenIndex > 1) {
      this.midlet.showTrial();
      return;
    }
    // Any screen change ends the pause.
    this.paused = false;
    this.currentScreen = this.screens[screenIndex];
    // The new screen is ticked once before the game loop paints it.
    this.currentScreen.tick();
  }

  public final void onUpdate() {
    // The selector is ticked before it becomes current, so it is prepared before the next game
    // tick paints it.
    this.selector.tick();
    this.currentScreen = this.selector;
  }

  public final void resetHighScores() {
    // Also zeros the renderer's score display.
    this.selector.restart();
    this.renderer.scoreDisplay.setValue(0);
  }
}
