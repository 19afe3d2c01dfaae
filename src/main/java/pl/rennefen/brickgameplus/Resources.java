package pl.rennefen.brickgameplus;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Encapsulation of some logical joint resources such as gfx, sfx, etc.
 */
public final class Resources {

    private Player[] sounds;
    private Image[] images;

    /**
     * Constructor for resources manager class.
     */
    public Resources() {

        // Array sizes must match the indices loaded below. getSound and getImage do no range
        // check, so other numbers throw ArrayIndexOutOfBoundsException.
        sounds = new Player[5];
        images = new Image[21];

        // One try covers every load. The first failure stops the rest, leaves those entries null,
        // and is only printed.
        try {
            // Paths starting with / are resolved from the JAR root.
            images[0] = Image.createImage("/gfx/bck_400.jpg");

            images[1] = Image.createImage("/gfx/scr.png");
            images[2] = Image.createImage("/gfx/hiscore.png");
            images[3] = Image.createImage("/gfx/score.png");
            images[4] = Image.createImage("/gfx/next.png");
            images[5] = Image.createImage("/gfx/speed.png");
            images[6] = Image.createImage("/gfx/level.png");
            images[7] = Image.createImage("/gfx/pause.png");
            images[8] = Image.createImage("/gfx/sound.png");
            images[9] = Image.createImage("/gfx/sound_ia.png");
            images[10] = Image.createImage("/gfx/pause_ia.png");
            images[11] = Image.createImage("/gfx/sound_label.png");
            images[12] = Image.createImage("/gfx/pause_label.png");
            images[13] = Image.createImage("/gfx/menu_label.png");
            images[14] = Image.createImage("/gfx/reset_label.png");

            images[15] = Image.createImage("/gfx/button_b.png");
            images[16] = Image.createImage("/gfx/button_bp.png");
            images[17] = Image.createImage("/gfx/button_n.png");
            images[18] = Image.createImage("/gfx/button_np.png");
            images[19] = Image.createImage("/gfx/button_s.png");
            images[20] = Image.createImage("/gfx/button_sp.png");

            sounds[0] = Manager.createPlayer(this.getClass().getResourceAsStream("/sfx/go.wav"), "audio/x-wav");
            sounds[1] = Manager.createPlayer(this.getClass().getResourceAsStream("/sfx/eat.wav"), "audio/x-wav");
            sounds[2] = Manager.createPlayer(this.getClass().getResourceAsStream("/sfx/hit.wav"), "audio/x-wav");
            sounds[3] = Manager.createPlayer(this.getClass().getResourceAsStream("/sfx/ping.wav"), "audio/x-wav");
            sounds[4] = Manager.createPlayer(this.getClass().getResourceAsStream("/sfx/pong.wav"), "audio/x-wav");
            // Prefetching acquires the players ahead of time so playback starts with less delay.
            // The bound 5 must match the sounds array.
            for (int i = 0; i < 5; i++) {
                sounds[i].prefetch();
            }
        } catch (Exception ex) {
            System.out.println("Res ex: " + ex);
        }

    }

    /**
     * Get sound player.
     * Numbers: 0=go, 1=eat, 2=hit, 3=ping, 4=pong
     * @param n Sound number
     * @return Sound player
     */
    public final Player getSound(int n) {
        // Each sound is a single shared Player, so callers see its state from earlier plays.
        return sounds[n];
    }

    /**
     * Get image.
     * Numbers: 0=background,
     *
     * 1=scr,
     * 2=hiscore,
     * 3=score,
     * 4=next,
     * 5=speed
     * 6=level,
     * 7=pause,
     * 8=sound,
     *
     * 9=sound - inactive
     * 10=pause - inactive,
     *
     * 11=sound text,
     * 12=pause text,
     * 13=menu text,
     * 14=reset text,
     *
     * 15=button B,
     * 16=button B pressed,
     * 17=button N,
     * 18=button N pressed,
     * 19=button S,
     * 20=button S pressed,
     *
     * @param n Image number
     * @return Image
     */
    public final Image getImage(int n) {
        return images[n];
    }
}
