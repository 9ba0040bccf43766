// Stand-in for the Dynamic Yield SDK's page context (not served).
package com.dynamicyield.engine;

import org.json.JSONArray;

public class DYPageContext {
    public final String language;
    public final int type;
    public final JSONArray data;

    public DYPageContext(String language, int type, JSONArray data) {
        this.language = language;
        this.type = type;
        this.data = data;
    }
}
