package com.rennevan.ui.find.search;

/**
 * View of the search screen; the presenter drives its widgets directly, so it has no callbacks.
 */
public interface SearchView {
}
