/*
 * Gives a presenter the AdChoiceContainer that its ad views are added to.
 */
package com.adsdk.view;

interface AdHost {
    AdChoiceContainer getContainer();
}
