/*
 * Holds one intro page's text, which is set once when the page is made.
 */
package splash;

/**
 * One intro page.
 */
public class SplashPageItem {
    public final String text;

    public SplashPageItem(String text) {
        this.text = text;
    }
}
