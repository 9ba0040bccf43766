// Stand-in for the Dynamic Yield SDK (not served): no personalisation server, so smart variables answer their defaults.
package com.dynamicyield.dyapi;

import com.dynamicyield.engine.DYPageContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYApi {
    private static final DYApi INSTANCE = new DYApi();

    public static DYApi getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String name, JSONObject properties) {
    }

    public void trackPageView(String uniqueId, DYPageContext context) {
    }

    public void setEvaluator(String evaluatorId, JSONArray values, boolean persist) {
    }

    public Object getSmartVariable(String name, Object defaultValue) {
        return defaultValue;
    }
}
