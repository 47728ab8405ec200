// Stand-in for the ad SDK's PersonalizationPrompt: the type only; the blank ads have none.
package com.bytedance.sdk.openadsdk;

/**
 * Personalised-ads prompt of a dislike menu; never made by the stand-in.
 */
public class PersonalizationPrompt {

    PersonalizationPrompt() {
    }
}
