/*
 * Exercises the selector through the emulated phone; Phone starts the MIDlet once a JVM, so each
 * test leaves the selector on game A for the next. Games are told apart by the letter the main
 * well shows, scores by the seven-segment readouts, and stored best scores through HighScores and
 * the record stores. eatFood plays game B unaided.
 */
package pl.rennefen.brickgameplus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/** The selector: choosing and starting games, best scores, the trial, pause and sound controls. */
public class SelectorTest
{
  @BeforeClass
  public static void start()
  {
    Phone.startInFrame();
  }

  @Test
  public void gameBScoreIsKeptAsBestShownAndCleared() throws Exception
  {
    String[] letterA = Phone.well();
    Phone.press(Phone.RIGHT);
    assertFalse(Arrays.equals(letterA, Phone.well()));
    Phone.press(Phone.DOWN);
    Phone.press(Phone.DOWN);
    Phone.press(Phone.UP);
    assertEquals(3, Phone.speed());
    assertEquals(2, Phone.level());
    for (int i = 0; i < 7; i++)
      Phone.press(Phone.DOWN);
    assertEquals(1, Phone.speed());
    Phone.press(Phone.FIRE);
    assertEquals(2, Phone.level());
    eatFood();
    assertEquals(2, Phone.score());
    Phone.touch(Phone.RESET);
    Phone.waitFor("B's best score", () -> Phone.hiScore() == 2);
    // getScore(1) reads game B's best back from the store, B being index 1 as at the selector.
    assertEquals(2, new HighScores(7).getScore(1));

    Phone.touch(Phone.MENU);
    Phone.touch(Phone.MENU_ITEM[3]);
    Phone.waitFor("the reset alert", () -> Phone.current() instanceof Alert);
    Phone.command("Yes");
    Phone.waitFor("the canvas", () -> Phone.current() instanceof BrickGameCanvas);
    assertEquals(0, Phone.hiScore());
    // After Yes on the reset alert no record store is left, and HighScores reads 0.
    assertNull(RecordStore.listRecordStores());
    assertEquals(0, new HighScores(7).getScore(1));
    Phone.touch(Phone.MENU_ITEM[0]);
    for (int i = 0; i < 8; i++)
      Phone.press(Phone.UP);
    Phone.press(Phone.LEFT);
    assertArrayEquals(letterA, Phone.well());
  }

  /** Finds the blinking food while the game is paused, then steers the head to it. */
  private static void eatFood()
  {
    Phone.touch(Phone.PAUSE);
    Phone.sleep(200);
    String[] first = Phone.well();
    int foodX = -1, foodY = -1, headY = 20;
    // While paused only the blinking food changes, so ten samples 30 ms apart catch it in its
    // other state.
    for (int sample = 0; sample < 10; sample++, Phone.sleep(30)) {
      String[] now = Phone.well();
      for (int y = 0; y < 20; y++)
        for (int x = 0; x < 10; x++)
          if (now[y].charAt(x) != first[y].charAt(x)) {
            foodX = x;
            foodY = y;
          }
    }
    // Until the first turn the snake climbs column 5, so its head is the top lit cell there.
    for (int y = 19; y >= 0; y--)
      if (first[y].charAt(5) == '#' && !(foodX == 5 && foodY == y)) headY = y;
    assertTrue("food found", foodX >= 0);
    Phone.touch(Phone.PAUSE);
    int x = 5, y = headY, dx = 0, dy = -1;
    // Each pass waits for the head to light its next cell, then closes the column gap first and
    // the row gap after; for example, a head at (5,12) going up with food at (2,7) presses LEFT.
    while (x + dx != foodX || y + dy != foodY) {
      final int nextX = x + dx, nextY = y + dy;
      Phone.waitFor("a step", () -> Phone.well()[nextY].charAt(nextX) == '#');
      x = nextX;
      y = nextY;
      int wantX = x != foodX ? Integer.signum(foodX - x) : 0, wantY = x != foodX ? 0 : Integer.signum(foodY - y);
      // A reverse turn is refused, so a side step is taken: up, or down on row 0, when moving
      // sideways; left, or right on column 0, when moving vertically.
      if (wantX == -dx && wantY == -dy) {
        wantX = dx != 0 ? 0 : (x > 0 ? -1 : 1);
        wantY = dx != 0 ? (y > 0 ? -1 : 1) : 0;
      }
      // A key is pressed only on a change of direction, since each press fires once, on a tick.
      if (wantX != dx || wantY != dy)
        Phone.press(wantX < 0 ? Phone.LEFT : wantX > 0 ? Phone.RIGHT : wantY < 0 ? Phone.UP : Phone.DOWN);
      dx = wantX;
      dy = wantY;
    }
    Phone.waitFor("the food eaten", () -> Phone.score() > 0);
  }

  @Test
  public void gameCShowsTheTrialAlert()
  {
    Phone.press(Phone.RIGHT);
    Phone.press(Phone.RIGHT);
    String[] letterC = Phone.well();
    Phone.press(Phone.FIRE);
    Phone.waitFor("the trial alert", () -> Phone.current() instanceof Alert);
    assertEquals("Trial version", ((Alert) Phone.current()).getTitle());
    Phone.command("Back");
    Phone.waitFor("the canvas", () -> Phone.current() instanceof BrickGameCanvas);
    Phone.sleep(200);
    assertArrayEquals(letterC, Phone.well());
    Phone.press(Phone.LEFT);
    // Back to A for the tests that follow.
    Phone.press(Phone.LEFT);
  }

  @Test
  public void pauseControlHoldsTheGame()
  {
    Phone.press(Phone.FIRE);
    Phone.touch(Phone.PAUSE);
    Phone.sleep(200);
    String[] paused = Phone.well();
    Phone.sleep(1500);
    assertArrayEquals(paused, Phone.well());
    Phone.touch(Phone.PAUSE);
    // A changing well shows the game runs again; RESET then ends it.
    Phone.waitFor("the piece to fall", () -> !Arrays.equals(paused, Phone.well()));
    Phone.touch(Phone.RESET);
  }

  @Test
  public void soundControlFlipsTheSoundIcon()
  {
    int off = Phone.gray(155, 103);
    Phone.touch(Phone.SOUND);
    assertNotEquals(off, Phone.gray(155, 103));
    Phone.touch(Phone.SOUND);
    assertEquals(off, Phone.gray(155, 103));
  }
}
