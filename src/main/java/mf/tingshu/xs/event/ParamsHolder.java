package mf.tingshu.xs.event;

import java.util.Map;

/**
 * Login parameters for the config presenter to save.
 */
public class ParamsHolder {

    private Map<String, String> params;

    /**
     * Returns the map itself, so any change a caller makes is seen by all holders of this event.
     */
    public Map<String, String> getParams() {
        return params;
    }
}
