/*
 * Boolean enabled state with a getter and setter. The constructor goes through setEnabled, so both
 * ways of setting it store the value the same way.
 */
package offline.music.free.music.trending.iplay.wrapper;

public class EnabledState {
    private boolean enabled;

    public EnabledState(boolean enabled) {
        setEnabled(enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
