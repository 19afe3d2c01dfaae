package pl.rennefen.brickgameplus;

import java.util.Arrays;

import org.junit.Test;

/** Game B, snake, turned with a key. */
public class GameBTest
{
  @Test
  public void snakeTurnedLeftMovesLeft()
  {
    Phone.startInFrame();
    Phone.startGame(1);
    Phone.press(Phone.LEFT);
    // Two steps after the turn, three cells of the snake lie in one row, ending in column 5.
    Phone.waitFor("the snake heading left", () -> Arrays.asList(Phone.well()).contains("...###...."));
  }
}
