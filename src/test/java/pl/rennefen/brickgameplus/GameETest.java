package pl.rennefen.brickgameplus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Game E, bricks and ball, with the trial set aside in test code. */
public class GameETest
{
  @Test
  public void paddleMovesLeft()
  {
    Main.trialVersion = false;
    Phone.startInFrame();
    Phone.startGame(4);
    Phone.sleep(200);
    assertEquals("...###....", Phone.well()[19]);
    Phone.press(Phone.LEFT);
    Phone.sleep(200);
    assertEquals("..###.....", Phone.well()[19]);
  }
}
