package pl.rennefen.brickgameplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Game A, falling blocks, played with keys. */
public class GameATest
{
  @Test
  public void pieceSteeredToTheLeftWallLandsOnTheFloor()
  {
    Phone.startInFrame();
    Phone.startGame(0);
    for (int i = 0; i < 5; i++)
      Phone.press(Phone.LEFT);
    for (int i = 0; i < 25 && Phone.well()[19].indexOf('#') < 0; i++)
      Phone.press(Phone.DOWN);
    // On the floor, one more DOWN lands it.
    Phone.press(Phone.DOWN);
    Phone.sleep(200);
    String[] well = Phone.well();
    // Against the wall: the Z piece touches it a row above the floor.
    assertTrue("at the left wall", well[18].charAt(0) == '#' || well[19].charAt(0) == '#');
    assertEquals("......", well[19].substring(4));
    assertTrue("a new piece at the top", (well[0] + well[1] + well[2]).contains("#"));
    assertEquals(0, Phone.score());
  }
}
