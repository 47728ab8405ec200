// Stand-in for the ad SDK's DislikeInfo: the reasons a user can give for disliking an ad.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * Dislike reasons of one ad.
 */
public class DislikeInfo {

    private final List<FilterWord> filterWords;

    DislikeInfo(List<FilterWord> filterWords) {
        this.filterWords = filterWords;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    /**
     * The blank ads carry no personalisation prompt.
     */
    public PersonalizationPrompt getPersonalizationPrompt() {
        return null;
    }
}
