package pl.rennefen.brickgameplus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Game F, tennis, with the trial set aside in test code. */
public class GameFTest
{
  @Test
  public void paddleMovesRightUnderTheTopPaddle()
  {
    Main.trialVersion = false;
    Phone.startInFrame();
    Phone.startGame(5);
    Phone.sleep(200);
    assertEquals("...###....", Phone.well()[0]);
    Phone.press(Phone.RIGHT);
    Phone.sleep(200);
    assertEquals("....###...", Phone.well()[19]);
  }
}
