package pl.rennefen.brickgameplus;

import javax.microedition.lcdui.Graphics;

/**
 * Seven segment display implementation.
 */
public final class SevenSegmentDisplay {

    private int value = 0;
    private int digitCount = 0;
    private int[] digits;
    private byte[] digitBuffer;
    //segment bits from 0x40 down: A F B G E C D
    private static final int[] segmentTable = {
        //0
        0x77,
        //1
        0x12,
        //2
        0x5D,
        //3
        0x5B,
        //4
        0x3A,
        //5
        0x6B,
        //6
        0x6F,
        //7
        0x52,
        //8
        0x7F,
        //9
        0x7B,
        //blank
        0x00
    };

    /**
     * Constructor for seven segment digit class.
     * @param c Number of digits to display
     */
    public SevenSegmentDisplay(int c) {
        digitCount = c;
        //force value update
        value = -1;
        digits = new int[digitCount];
        digitBuffer = new byte[digitCount];
        //blank out display
        for (int i = 0; i < digitCount; i++) {
            // Index 10 of segmentTable is the blank digit.
            digits[i] = segmentTable[10];
            digitBuffer[i] = (byte) '9';
        }
        // value was set to -1, so this call passes the no-change check and the digits get filled.
        setValue(0);
    }

    /**
     * Set display value.
     * @param n New value
     */
    public final void setValue(int n) {

        // Raw input is compared before negation. So -42 is stored and shown as 42, and a later
        // setValue(-42) recomputes.
        if (n == value) {
            return;
        } else {
            value = n;
        }
        //avoid negatives
        if (value < 0) {
            value = -value;
        }
        byte[] str;

        str = String.valueOf(value).getBytes();
        //use default buffer
        if (str.length > digitCount) {
            str = digitBuffer;
        }
        //blank display
        for (int i = 0; i < digits.length; i++) {
            digits[i] = segmentTable[10];
        }
        //fill digit values starting from right most digit
        for (int i = 0; i < str.length; i++) {
            // Digits are right-aligned: 42 on a 6-digit display leaves 4 blanks, then 4 and 2.
            // ASCII '0'..'9' minus 48 gives table indices 0..9.
            digits[digits.length - 1 - i] = segmentTable[str[str.length - 1 - i] - 48];
        }
    }

    /**
     * Get displayed value.
     * @return Displayed static value
     */
    public final int getValue() {
        return value;
    }

    /**
     * Paint current segment contents.
     * @param g Graphics
     * @param x X coordinate for left digit
     * @param y Y coordinate for digit top
     */
    public final void paint(Graphics g, int x, int y) {
        //temps
        int segs, color;
        //for each digit
        for (int i = 0; i < digitCount; i++) {
            //get current digit
            segs = digits[i];
            //for each segment
            for (int j = 0; j < 7; j++) {
                //test segment bit, starting from 0x40
                //A F B G E C D  (0x40 is segment A)
                if ((segs & (0x40 >> j)) != 0) {
                    // Bits are tested from 0x40 downward, so j follows the order A F B G E C D
                    // used by the switch.
                    color = 1;
                } else {
                    color = 0;
                }
                //set color
                if (color == 1) {
                    // Unlit segments are still drawn in light gray, so every digit shows its
                    // outline.
                    g.setColor(10, 10, 10);
                } else {
                    g.setColor(215, 215, 215);
                }
                //draw segment
                //    A
                //  F   B
                //    G
                //  E   C
                //    D
                switch (j) {
                    //A
                    case 0:
                        // Horizontals span x+1..x+5, verticals sit at x and x+6, and rows run
                        // y..y+14. A digit is therefore 7x15 px, and the 8 px step leaves a 1 px
                        // gap.
                        g.drawLine(x + 1, y, x + 1 + 4, y);
                        break;
                    //F
                    case 1:
                        g.drawLine(x, y + 1, x, y + 1 + 5);
                        break;
                    //B
                    case 2:
                        g.drawLine(x + 6, y + 1, x + 6, y + 1 + 5);
                        break;
                    //G
                    case 3:
                        // G at y+7 lies between the upper verticals (y+1..y+6) and the lower ones
                        // (y+8..y+13).
                        g.drawLine(x + 1, y + 7, x + 1 + 4, y + 7);
                        break;
                    //E
                    case 4:
                        g.drawLine(x, y + 7 + 1, x, y + 7 + 1 + 5);
                        break;
                    //C
                    case 5:
                        g.drawLine(x + 6, y + 7 + 1, x + 6, y + 7 + 1 + 5);
                        break;
                    //D
                    case 6:
                        g.drawLine(x + 1, y + 14, x + 1 + 4, y + 14);
                        break;
                }
            }
            //move right
            x += 8;
        }
    }
}
/* end SevenSegmentDisplay class */
