/*
 * Starts the shooter, moves the cannon left, fires up its middle column, and checks that one brick
 * fewer and a point of score follow only when that column held a brick.
 */
package pl.rennefen.brickgameplus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Game D, shooter, with the trial set aside in test code. */
public class GameDTest
{
  @Test
  public void cannonMovedLeftShootsABrick()
  {
    Main.trialVersion = false;
    Phone.startInFrame();
    Phone.startGame(3);
    Phone.press(Phone.LEFT);
    Phone.sleep(200);
    // The cannon starts at column (10 - 3) / 2 = 3, and one LEFT moves it to 2, so its top cell
    // lies in column 3.
    assertEquals("...#......", Phone.well()[18]);
    int bricks = Phone.bricks(3);
    Phone.press(Phone.FIRE);
    Phone.sleep(200);
    assertEquals(bricks > 0 ? bricks - 1 : 0, Phone.bricks(3));
    assertEquals(bricks > 0 ? 1 : 0, Phone.score());
  }
}
