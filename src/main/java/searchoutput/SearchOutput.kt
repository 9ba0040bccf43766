package searchoutput

import app.ui.base.OutputEventSource

/**
 * Carries what a screen's search field asks for to the search results that listen.
 */
class SearchOutput : OutputEventSource()
