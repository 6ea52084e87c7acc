// Stand-in for JZMediaExo, the ExoPlayer media engine of the app's JiaoZi player (not in the jiaozivideoplayer AAR): plays through the platform MediaPlayer, with the shared mute flag.
package cn.jzvd;

public class JZMediaExo extends JZMediaSystem {
    /** Whether the players are muted; the app sets it and restores the volume itself. */
    public static boolean isMute;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}
