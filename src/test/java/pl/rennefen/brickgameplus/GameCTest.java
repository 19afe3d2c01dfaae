package pl.rennefen.brickgameplus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Game C, racing, with the trial set aside in test code. */
public class GameCTest
{
  @Test
  public void carChangesLane()
  {
    Main.trialVersion = false;
    Phone.startInFrame();
    Phone.startGame(2);
    Phone.sleep(200);
    assertEquals(".#.", Phone.well()[16].substring(2, 5));
    Phone.press(Phone.RIGHT);
    Phone.sleep(200);
    assertEquals(".....#..", Phone.well()[16].substring(1, 9));
  }
}
