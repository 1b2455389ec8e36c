// Stand-in for the showcase library (uk.co.deanwild.materialshowcaseview), which no registry
// here serves: the settings a sequence shows its items with.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {

    private long mDelay = 0;

    /**
     * Milliseconds before each item shows.
     */
    public void setDelay(long delayMillis) {
        mDelay = delayMillis;
    }

    public long getDelay() {
        return mDelay;
    }
}
