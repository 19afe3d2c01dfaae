package pl.rennefen.brickgameplus;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Test helper: starts the MIDlet in MicroEmulator's headless host, once a test JVM, and works it
 * as a user would: touches, keys and soft commands go in through the emulator's display, and the
 * screen is read back from what the canvas paints.
 */
public final class Phone
{
  public static final int LEFT = -3, RIGHT = -4, UP = -1, DOWN = -2, FIRE = -5;

  /** Touch points: menu items 0..4, and the frame's pause, sound, reset and menu controls. */
  public static final int[][] MENU_ITEM = { { 50, 80 }, { 50, 140 }, { 50, 200 }, { 50, 260 }, { 50, 320 } };
  public static final int[] PAUSE = { 60, 248 }, SOUND = { 100, 248 }, RESET = { 140, 248 }, MENU = { 180, 248 };

  private static boolean started;

  private Phone() {}

  /** Starts the MIDlet in the menu, and leaves the menu for the game frame at the selector. */
  public static synchronized void startInFrame()
  {
    if (!started) {
      Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", Main.class.getName() });
      waitFor("the canvas", () -> current() instanceof BrickGameCanvas);
      started = true;
      touch(MENU_ITEM[0]);
      waitFor("the frame", () -> !strings().contains("Start"));
    }
  }

  /** Chooses game 0..6 (A..G) at the selector, from A, and starts it with FIRE. */
  public static void startGame(int game)
  {
    for (int i = 0; i < game; i++)
      press(RIGHT);
    press(FIRE);
  }

  /** The lit cells of one column of the main well, from row 0 to row 17, counted. */
  public static int bricks(int column)
  {
    int count = 0;
    String[] rows = well();
    for (int row = 0; row < 18; row++)
      if (rows[row].charAt(column) == '#') count++;
    return count;
  }

  private static DisplayAccess display()
  {
    return MIDletBridge.getMIDletAccess().getDisplayAccess();
  }

  public static Displayable current()
  {
    return display().getCurrent();
  }

  public static BrickGameCanvas canvas()
  {
    return (BrickGameCanvas) current();
  }

  public static void touch(int[] point)
  {
    display().pointerPressed(point[0], point[1]);
    sleep(40);
    display().pointerReleased(point[0], point[1]);
    sleep(100);
  }

  /** Presses and releases a key; it fires once, on the next tick. */
  public static void press(int keyCode)
  {
    display().keyPressed(keyCode);
    sleep(40);
    display().keyReleased(keyCode);
    sleep(100);
  }

  /** Chooses a soft command of the current alert or screen by its label. */
  public static void command(String label)
  {
    Displayable shown = current();
    for (Object item : display().getCurrentUI().getCommandsUI()) {
      Command command = ((CommandUI) item).getCommand();
      if (command.getLabel().equals(label)) {
        display().commandAction(command, shown);
        return;
      }
    }
    fail("no command " + label + " on " + shown);
  }

  /** The strings that the canvas draws now. */
  public static List strings()
  {
    final List drawn = new ArrayList();
    canvas().paint(new Graphics() {
      public void drawString(String text, int x, int y, int anchor) { drawn.add(text); }
      public void drawImage(Image image, int x, int y, int anchor) {}
      public void setFont(Font font) {}
      public void setColor(int red, int green, int blue) {}
      public void drawRect(int x, int y, int width, int height) {}
      public void fillRect(int x, int y, int width, int height) {}
      public void drawLine(int x1, int y1, int x2, int y2) {}
    });
    return drawn;
  }

  private static int[] pixels()
  {
    Image image = Image.createImage(240, 400);
    canvas().paint(image.getGraphics());
    int[] rgb = new int[240 * 400];
    image.getRGB(rgb, 0, 240, 0, 0, 240, 400);
    return rgb;
  }

  /** The grey level, 0 dark to 255 light, at a point of the screen. */
  public static int gray(int x, int y)
  {
    return pixels()[y * 240 + x] & 0xFF;
  }

  /** The cells of the main well that show lit, as rows of '#' and '.'. */
  public static String[] well()
  {
    int[] rgb = pixels();
    String[] rows = new String[20];
    for (int row = 0; row < 20; row++) {
      StringBuffer cells = new StringBuffer();
      for (int column = 0; column < 10; column++)
        cells.append((rgb[(40 + row * 9 + 4) * 240 + 51 + column * 9 + 4] & 0xFF) < 100 ? '#' : '.');
      rows[row] = cells.toString();
    }
    return rows;
  }

  public static int hiScore() { return number(145, 50, 6); }
  public static int score() { return number(145, 80, 6); }
  public static int speed() { return number(161, 164, 2); }
  public static int level() { return number(161, 191, 2); }

  /** Reads a seven-segment display from its lit segments, blank digits skipped. */
  private static int number(int x, int y, int digits)
  {
    int[] rgb = pixels();
    // Segments A F B G E C D, one pixel of each, as SevenSegmentDisplay draws them.
    int[][] spots = { { 3, 0 }, { 0, 3 }, { 6, 3 }, { 3, 7 }, { 0, 10 }, { 6, 10 }, { 3, 14 } };
    int[] table = { 0x77, 0x12, 0x5D, 0x5B, 0x3A, 0x6B, 0x6F, 0x52, 0x7F, 0x7B };
    int value = 0;
    for (int i = 0; i < digits; i++) {
      int segments = 0;
      for (int j = 0; j < 7; j++)
        if ((rgb[(y + spots[j][1]) * 240 + x + 8 * i + spots[j][0]] & 0xFF) < 100) segments |= 0x40 >> j;
      for (int digit = 0; digit < 10; digit++)
        if (segments == table[digit]) value = value * 10 + digit;
    }
    return value;
  }

  public static void waitFor(String what, BooleanSupplier condition)
  {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      assertTrue("waited for " + what, System.currentTimeMillis() < end);
      sleep(20);
    }
  }

  public static void sleep(long millis)
  {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }
}
