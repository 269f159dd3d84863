/*
 * Plain holder for a player view's default width and height.
 */
package tv.newtv.cboxtv.bean;

public class PlayerViewConfig {

    public int defaultWidth;
    public int defaultHeight;
}
