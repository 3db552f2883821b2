package com.rennevan.services;

/**
 * View side of DataProcessPresenter. The data service shows nothing, so there are no callbacks.
 */
public interface DataProcessView {
}
