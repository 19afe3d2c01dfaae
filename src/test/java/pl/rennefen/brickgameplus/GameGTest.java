package pl.rennefen.brickgameplus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Game G, filling shooter, with the trial set aside in test code. */
public class GameGTest
{
  @Test
  public void cannonMovedRightAddsABrick()
  {
    Main.trialVersion = false;
    Phone.startInFrame();
    Phone.startGame(6);
    Phone.press(Phone.RIGHT);
    Phone.sleep(200);
    assertEquals(".....#....", Phone.well()[18]);
    int bricks = Phone.bricks(5);
    Phone.press(Phone.FIRE);
    Phone.sleep(200);
    assertEquals(bricks + 1, Phone.bricks(5));
  }
}
