package com.adsdk.view;

/** The ad server had no ad to give. */
final class EmptyResponse {
}
